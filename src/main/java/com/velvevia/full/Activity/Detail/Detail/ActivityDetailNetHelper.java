/*
 * Network helper for the detail screen that extends VolleyHelper and keeps the callback it is
 * given, whose interface declares no methods; it adds no requests of its own.
 */
package com.velvevia.full.Activity.Detail.Detail;

import android.content.Context;

import com.velvevia.full.Base.Page.Helper.Net.VolleyHelper;

public class ActivityDetailNetHelper extends VolleyHelper {

    public interface NetHelperCB{

    }

    private NetHelperCB netHelperCB;

    public ActivityDetailNetHelper(Context context, NetHelperCB netHelperCB) {
        super(context);
        this.netHelperCB = netHelperCB;
    }
}
