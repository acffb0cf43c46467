/*
 * Network helper for the sign-up screen, built on VolleyHelper; it keeps the screen as its
 * callback, whose interface declares no methods.
 */
package com.velvevia.full.Activity.Signup;

import android.content.Context;

import com.velvevia.full.Base.Page.Helper.Net.VolleyHelper;

public class ActivitySignUpNetHelper extends VolleyHelper {

    private ActivitySignUpNetHelper.NetHelperCB netHelperCB;

    public interface NetHelperCB {

    }

    public ActivitySignUpNetHelper(Context context, ActivitySignUpNetHelper.NetHelperCB netHelperCB) {
        super(context);
        this.netHelperCB = netHelperCB;
    }

}
