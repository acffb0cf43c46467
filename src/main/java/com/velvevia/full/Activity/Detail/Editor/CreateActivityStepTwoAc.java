/*
 * Second creation step. The screen builds its layout helper with itself as callback and creates no
 * network helper. onNextStep receives a registration stop value, start and end time strings,
 * minimum and maximum player counts and two flags, and its body here is empty.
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

@ContentViewInject(R.layout.ac_createactivity_step_two)
public class CreateActivityStepTwoAc extends BaseAc implements CreateActivityStepTwoLayoutHelper.LayoutHelperCB {
    private CreateActivityStepTwoLayoutHelper createActivityStepTwoLayoutHelper;
    @Override
    protected String getPageName() {
        return getString(R.string.activitycreate_step_two);
    }

    @Override
    protected LayoutHelper getLayoutHelper(BaseAc baseAc, Bundle bundle, Intent intent) {
        createActivityStepTwoLayoutHelper = new CreateActivityStepTwoLayoutHelper(baseAc, bundle, intent, this);
        return createActivityStepTwoLayoutHelper;
    }

    @Override
    protected NetHelper getNetHelper(Context context) {
        return null;
    }

    /**
     * Callers depend on the parameter order: registTimeStop first, then the two time strings, then
     * the minimum before the maximum player count, then isCircle before isOnlyMemberCanRegist.
     */
    @Override
    public void onNextStep(int registTimeStop, String timeStart, String timeEnd, int minPlayerQty, int maxPlayerQty,boolean isCircle,boolean isOnlyMemberCanRegist) {

    }
}
