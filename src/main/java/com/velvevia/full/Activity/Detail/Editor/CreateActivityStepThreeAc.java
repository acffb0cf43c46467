/*
 * Third creation step. The screen creates a layout helper and a network helper and passes itself
 * as callback to both. The layout helper forwards a tap on the show text through onFightCapClick
 * and a tap on the finish button through onFinish. Both have empty bodies here, and the network
 * callback interface declares no methods.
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

@ContentViewInject(R.layout.ac_createactivity_step_three)
public class CreateActivityStepThreeAc extends BaseAc implements CreateActivityStepThreeLayoutHelper.LayoutHelperCB, CreateActivityStepThreeNetHelper.NetHelperCB {

    private CreateActivityStepThreeLayoutHelper createActivityStepThreeLayoutHelper;
    private CreateActivityStepThreeNetHelper createActivityStepThreeNetHelper;

    @Override
    protected String getPageName() {
        return getString(R.string.activitycreate_step_three);
    }

    @Override
    protected LayoutHelper getLayoutHelper(BaseAc baseAc, Bundle bundle, Intent intent) {
        createActivityStepThreeLayoutHelper = new CreateActivityStepThreeLayoutHelper(baseAc,bundle, intent, this);
        return createActivityStepThreeLayoutHelper;
    }

    @Override
    protected NetHelper getNetHelper(Context context) {
        createActivityStepThreeNetHelper = new CreateActivityStepThreeNetHelper(context, this);
        return createActivityStepThreeNetHelper;
    }

    @Override
    public void onFightCapClick() {

    }

    /**
     * activityId comes from the layout helper's finish button, which always passes the constant 0.
     */
    @Override
    public void onFinish(int activityId) {

    }
}
