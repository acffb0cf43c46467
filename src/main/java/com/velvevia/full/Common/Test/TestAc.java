/*
 * Test screen whose content view is injected from the ac_test layout. It gives the base activity a
 * page title, a TestNetHelper and a TestLayoutHelper, and keeps its own reference to each helper.
 * Once created, it opens PayActivity straight away. showPopup builds a DoubleTimePickupPopup for
 * this activity and shows it.
 */
package com.velvevia.full.Common.Test;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Helper.Layout.LayoutHelper;
import com.velvevia.full.Base.Page.Helper.Net.NetHelper;
import com.velvevia.full.Common.Page.Alipay.PayActivity;
import com.velvevia.full.Common.Popup.DataPickup.DoubleTimePickupPopup.DoubleTimePickupPopup;
import com.velvevia.full.R;

import velvevia.com.sampleinject.ioc.ContentViewInject;

@ContentViewInject(R.layout.ac_test)
public class TestAc extends BaseAc {

    /**
     * Both fields are null until the matching getNetHelper or getLayoutHelper override assigns
     * them.
     */
    private TestLayoutHelper testLayoutHelper;
    private TestNetHelper testNetHelper;


    @Override
    protected String getPageName() {
        return "测试页面";
    }

    @Override
    protected NetHelper getNetHelper(Context context) {
        testNetHelper = new TestNetHelper(this);
        return testNetHelper;
    }

    @Override
    protected LayoutHelper getLayoutHelper(BaseAc baseAc, Bundle savedInstanceState, Intent intent) {
        testLayoutHelper = new TestLayoutHelper(baseAc, savedInstanceState, intent);
        return testLayoutHelper;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate has returned, so PayActivity opens over this screen only after
        // the base creation steps are done.
        startActivity(new Intent(this, PayActivity.class));
    }

    public void showPopup(View  v){
        DoubleTimePickupPopup popup = new DoubleTimePickupPopup(this);
        // The clicked view is passed as the first argument of show, and the other two arguments
        // are null.
        popup.show(v,null,null);
    }
}
