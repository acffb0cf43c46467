/*
 * Network helper for the applicant list screen. It is built on the app's Volley-based helper and
 * holds the screen's callback, whose interface declares no methods.
 */
package com.velvevia.full.Activity.Detail.Players.Manage;

import android.content.Context;

import com.velvevia.full.Base.Page.Helper.Net.VolleyHelper;

public class ActivityApplyListNetHelper extends VolleyHelper {


    private NetHelperCB netHelperCB;

    public interface NetHelperCB {
    }

    public ActivityApplyListNetHelper(Context context, NetHelperCB netHelperCB) {
        super(context);
        this.netHelperCB = netHelperCB;
    }

}
