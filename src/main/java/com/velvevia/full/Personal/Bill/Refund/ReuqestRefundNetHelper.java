/*
 * Network helper for the refund page. It only stores the callback it is given, and that callback
 * interface declares no methods.
 */
package com.velvevia.full.Personal.Bill.Refund;

import android.content.Context;

import com.velvevia.full.Base.Page.Helper.Net.VolleyHelper;

/**
 * 发起退款网络助手
 */
public class ReuqestRefundNetHelper extends VolleyHelper {
    private NetHelperCB netHelperCB;
    public ReuqestRefundNetHelper(Context context, NetHelperCB netHelperCB) {
        super(context);
        this.netHelperCB =netHelperCB;
    }

    public interface NetHelperCB{

    }
}
