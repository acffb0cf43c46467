/*
 * Network helper for member management; it keeps the activity callback, whose NetHelperCB
 * interface declares no methods, and adds nothing to VolleyHelper.
 */
package com.velvevia.full.Club.Detail.Member.Manage;

import android.content.Context;

import com.velvevia.full.Base.Page.Helper.Net.VolleyHelper;

public class ClubMemberManageNetHelper extends VolleyHelper {

    private NetHelperCB netHelperCB;


    public ClubMemberManageNetHelper(Context context, NetHelperCB netHelperCB) {
        super(context);
        this.netHelperCB = netHelperCB;
    }

    public interface NetHelperCB {

    }

}
