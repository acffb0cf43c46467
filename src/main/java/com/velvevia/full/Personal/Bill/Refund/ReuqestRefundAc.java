/*
 * Activity for the refund request page. It builds its layout helper and network helper through the
 * base class's factory methods, keeps each in a field, and passes itself to both as their
 * callback.
 */
package com.velvevia.full.Personal.Bill.Refund;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Helper.Layout.LayoutHelper;
import com.velvevia.full.Base.Page.Helper.Net.NetHelper;
import com.velvevia.full.R;

import velvevia.com.sampleinject.ioc.ContentViewInject;

/**
 * 申请退款界面
 */
@ContentViewInject(R.layout.ac_requrstrefund)
public class ReuqestRefundAc extends BaseAc implements ReuqestRefundLayoutHelper.LayoutHelperCB, ReuqestRefundNetHelper.NetHelperCB {
    private ReuqestRefundLayoutHelper reuqestRefundLayoutHelper;
    private ReuqestRefundNetHelper reuqestRefundNetHelper;

    @Override
    protected String getPageName() {
        return getString(R.string.bill_requestrefund);
    }

    @Override
    protected LayoutHelper getLayoutHelper(BaseAc baseAc, Bundle savedInstanceState, Intent intent) {
        // Passing this makes the activity receive onSubmitClick with the trimmed reason text when
        // the submit button is pressed. The helper is stored as well as returned so the activity
        // can reach it later.
        reuqestRefundLayoutHelper=new ReuqestRefundLayoutHelper(baseAc,savedInstanceState,intent,this);
        return reuqestRefundLayoutHelper;
    }

    @Override
    protected NetHelper getNetHelper(Context context) {
        // The activity registers itself as the network callback. The helper is kept in a field
        // alongside the instance handed to the base class.
        reuqestRefundNetHelper =new ReuqestRefundNetHelper(context,this);
        return reuqestRefundNetHelper;
    }

    @Override
    public void onSubmitClick(String s) {

    }


}
