/*
 * Page helper for signing up to an activity, with empty lifecycle hooks and a constructor that
 * only passes the page, saved state and intent to LayoutHelper. Its LayoutHelperCB reports a save
 * with two ActivityApply lists, activityApplyList and activityAgentApplyList. The callback given
 * to the constructor is not kept, so nothing here calls onSaveClick.
 */
package com.velvevia.full.Activity.Signup;

import android.content.Intent;
import android.os.Bundle;

import com.velvevia.full.Activity.Model.ActivityApply;
import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Helper.Layout.LayoutHelper;

import java.util.List;

/**
 * 活动报名页面的LayoutHelper
 */
public class ActivitySignUpLayoutHelper extends LayoutHelper {
    public ActivitySignUpLayoutHelper(BaseAc baseAc, Bundle savedInstanceState, Intent intent, LayoutHelperCB layoutHelperCB) {
        super(baseAc, savedInstanceState, intent);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    public interface LayoutHelperCB {
        void onSaveClick(List<ActivityApply> activityApplyList, List<ActivityApply> activityAgentApplyList);
    }
}
