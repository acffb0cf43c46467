/*
 * Builds the sign-up sheet screen from the ac_activitysignup layout. It follows the same pattern
 * as the other screens: the two factory overrides create a layout helper and a net helper, store
 * them, and pass this screen to each as its callback. The layout helper reports a save through
 * onSaveClick.
 */
package com.velvevia.full.Activity.Signup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.velvevia.full.Activity.Model.ActivityApply;
import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Helper.Layout.LayoutHelper;
import com.velvevia.full.Base.Page.Helper.Net.NetHelper;
import com.velvevia.full.R;

import velvevia.com.sampleinject.ioc.ContentViewInject;

import java.util.List;

@ContentViewInject(R.layout.ac_activitysignup)
public class ActivitySignUpAc extends BaseAc implements ActivitySignUpLayoutHelper.LayoutHelperCB,
        ActivitySignUpNetHelper.NetHelperCB {
    private ActivitySignUpLayoutHelper activitySignUpLayoutHelper;
    private ActivitySignUpNetHelper activitySignUpNetHelper;

    @Override
    protected String getPageName() {
        return getString(R.string.activitysignup_signtable);
    }

    @Override
    protected LayoutHelper getLayoutHelper(BaseAc baseAc, Bundle savedInstanceState, Intent intent) {
        // Passing this as LayoutHelperCB is how the helper reaches onSaveClick.
        this.activitySignUpLayoutHelper = new ActivitySignUpLayoutHelper(baseAc, savedInstanceState, intent, this);
        return activitySignUpLayoutHelper;
    }

    @Override
    protected NetHelper getNetHelper(Context context) {
        this.activitySignUpNetHelper = new ActivitySignUpNetHelper(context, this);
        return activitySignUpNetHelper;
    }


    @Override
    public void onSaveClick(List<ActivityApply> activityApplyList, List<ActivityApply> activityAgentApplyList) {

    }
}
