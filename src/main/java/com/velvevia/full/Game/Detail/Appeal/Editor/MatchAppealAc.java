/*
 * Page for writing a match appeal. It builds a MatchAppealLayoutHelper and a MatchAppealNetHelper,
 * passing itself as their callback, and keeps both so it can reach them later. The layout helper
 * reports a confirmed appeal text through onSubmitComfirm.
 */
package com.velvevia.full.Game.Detail.Appeal.Editor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Helper.Layout.LayoutHelper;
import com.velvevia.full.Base.Page.Helper.Net.NetHelper;
import com.velvevia.full.R;

import velvevia.com.sampleinject.ioc.ContentViewInject;

@ContentViewInject(R.layout.ac_matchappeal)
public class MatchAppealAc extends BaseAc implements MatchAppealLayoutHelper.LayoutHelperCB, MatchAppealNetHelper.NetHelperCB{
	private MatchAppealLayoutHelper matchAppealLayoutHelper;
	private MatchAppealNetHelper matchAppealNetHelper;
	@Override
	protected String getPageName() {
		return getString(R.string.matchappeal);
	}

	@Override
	protected LayoutHelper getLayoutHelper(BaseAc baseAc, Bundle savedInstanceState, Intent intent) {
		// This activity is passed twice, once as the page and once as the callback for the
		// confirmed text.
		matchAppealLayoutHelper = new MatchAppealLayoutHelper(baseAc,savedInstanceState,intent,this);
		return matchAppealLayoutHelper;
	}

	@Override
	protected NetHelper getNetHelper(Context context) {
		matchAppealNetHelper = new MatchAppealNetHelper(context,this);
		return matchAppealNetHelper;
	}

	@Override
	public void onSubmitComfirm(String Content) {

	}
}
