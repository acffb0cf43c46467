/*
 * First step of activity creation. The screen builds its layout helper with itself as callback and
 * creates no network helper. The helper reports a tap on the address field through
 * onSelectQymnasium, and the name, the parsed male and female fees and the trimmed mobile through
 * onNextStep; both have empty bodies here.
 */
package com.velvevia.full.Activity.Detail.Editor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Helper.Layout.LayoutHelper;
import com.velvevia.full.Base.Page.Helper.Net.NetHelper;
import com.velvevia.full.R;

import velvevia.com.sampleinject.ioc.ContentViewInject;

@ContentViewInject(R.layout.ac_createactivity_step_one)
public class CreateActivityStepOneAc extends BaseAc implements CreateActivityStepOneLayoutHelper.LayoutHelperCB {
    private CreateActivityStepOneLayoutHelper createActivityStepOneLayoutHelper;
    @Override
    protected String getPageName() {
        return getString(R.string.activitycreate_step_one);
    }

    @Override
    protected LayoutHelper getLayoutHelper(BaseAc baseAc, Bundle bundle, Intent intent) {
        createActivityStepOneLayoutHelper = new CreateActivityStepOneLayoutHelper(baseAc, bundle, intent, this);
        return createActivityStepOneLayoutHelper;
    }

    @Override
    protected NetHelper getNetHelper(Context context) {
        // No network helper is created for this step.
        return null;
    }

    @Override
    public void onSelectQymnasium() {

    }

    @Override
    public void onNextStep(String name, double maleFee, double femaleFee, String mobile) {

    }
}
