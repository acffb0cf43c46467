/*
 * A VolleyHelper subclass that stores the NetHelperCB it is given, whose interface declares no
 * methods.
 */
package com.velvevia.full.Club.Detail.Member.Show;

import android.content.Context;

import com.velvevia.full.Base.Page.Helper.Net.VolleyHelper;

public class ClubMemberNetHelper extends VolleyHelper {

    private NetHelperCB netHelperCB;

    public ClubMemberNetHelper(Context context, NetHelperCB netHelperCB) {
        super(context);
        this.netHelperCB = netHelperCB;
    }

    public interface NetHelperCB {

    }

}
