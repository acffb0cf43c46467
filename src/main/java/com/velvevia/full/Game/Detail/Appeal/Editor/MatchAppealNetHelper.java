/*
 * Network helper for the appeal editor, which keeps the callback it is given.
 */
package com.velvevia.full.Game.Detail.Appeal.Editor;

import android.content.Context;

import com.velvevia.full.Base.Page.Helper.Net.VolleyHelper;

public class MatchAppealNetHelper extends VolleyHelper {
    private NetHelperCB netHelperCB;

    public interface NetHelperCB {

    }

    public MatchAppealNetHelper(Context context, NetHelperCB netHelperCB) {
        super(context);
        this.netHelperCB = netHelperCB;
    }
}
