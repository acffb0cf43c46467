/*
 * Network helper for the club edit screen; it only stores the activity callback, and its
 * NetHelperCB interface declares no methods.
 */
package com.velvevia.full.Club.Detail.Editor;

import android.content.Context;

import com.velvevia.full.Base.Page.Helper.Net.VolleyHelper;

public class ClubEditNetHelper extends VolleyHelper {

    private NetHelperCB netHelperCB;


    public ClubEditNetHelper(Context context, NetHelperCB netHelperCB) {
        super(context);
        this.netHelperCB = netHelperCB;
    }

    public interface NetHelperCB {

    }

}
