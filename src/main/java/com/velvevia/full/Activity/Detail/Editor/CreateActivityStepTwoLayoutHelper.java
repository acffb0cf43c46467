/*
 * Page helper for step two of creating an activity. Every lifecycle hook is empty, and the
 * constructor only forwards the page, saved state and intent to LayoutHelper. LayoutHelperCB
 * declares onNextStep, which carries the step's seven values. The callback passed in is not
 * stored, so this class never calls it.
 */
package com.velvevia.full.Activity.Detail.Editor;

import android.content.Intent;
import android.os.Bundle;

import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Helper.Layout.LayoutHelper;

/**
 * 创建活动第二步的LayoutHelper
 */
public class CreateActivityStepTwoLayoutHelper extends LayoutHelper {
    public CreateActivityStepTwoLayoutHelper(BaseAc baseAc, Bundle savedInstanceState, Intent intent, LayoutHelperCB layoutHelperCB) {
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
        void onNextStep(int registTimeStop, String timeStart, String timeEnd, int minPlayerQty, int maxPlayerQty, boolean isCircle, boolean isOnlyMemberCanRegist);
    }
}
