/*
 * Network helper for the management screen, built on VolleyHelper; it holds the screen as its
 * callback.
 */
package com.velvevia.full.Activity.List.Manage;

import android.content.Context;

import com.velvevia.full.Base.Page.Helper.Net.VolleyHelper;

public class ActivityManageNetHelper extends VolleyHelper {

    private NetHelperCB netHelperCB;

    public interface NetHelperCB {

    }

    public ActivityManageNetHelper(Context context, NetHelperCB netHelperCB) {
        super(context);
        this.netHelperCB = netHelperCB;
    }

}
