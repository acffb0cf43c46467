/*
 * Network helper for the third creation step that extends VolleyHelper and keeps the callback it
 * is given; that callback's interface declares no methods.
 */
package com.velvevia.full.Activity.Detail.Editor;

import android.content.Context;

import com.velvevia.full.Base.Page.Helper.Net.VolleyHelper;

public class CreateActivityStepThreeNetHelper extends VolleyHelper {

    public CreateActivityStepThreeNetHelper(Context context, NetHelperCB netHelperCB) {
        super(context);
        this.netHelperCB = netHelperCB;
    }

    private NetHelperCB netHelperCB;

    public interface NetHelperCB{

    }
}
