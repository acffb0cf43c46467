/*
 * Club detail network helper: a VolleyHelper that also holds the page's callback object, whose
 * interface declares no methods.
 */
package com.velvevia.full.Club.Detail.Detail;

import android.content.Context;

import com.velvevia.full.Base.Page.Helper.Net.VolleyHelper;

public class ClubDetailNetHelper extends VolleyHelper {


    private NetHelperCB netHelperCB;

    public ClubDetailNetHelper(Context context, NetHelperCB netHelperCB) {
        super(context);
        this.netHelperCB = netHelperCB;
    }

    public interface NetHelperCB{

    }
}
