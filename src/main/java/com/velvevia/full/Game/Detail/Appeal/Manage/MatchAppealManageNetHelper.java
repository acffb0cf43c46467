/*
 * Network helper for appeal management, which keeps the callback it is given.
 */
package com.velvevia.full.Game.Detail.Appeal.Manage;

import android.content.Context;

import com.velvevia.full.Base.Page.Helper.Net.VolleyHelper;

public class MatchAppealManageNetHelper extends VolleyHelper {
	private NetHelperCB netHelperCB;
	
	public interface NetHelperCB{
			
	}

	public MatchAppealManageNetHelper(Context context,NetHelperCB netHelperCB) {
		super(context);
		this.netHelperCB = netHelperCB;
	}
}
