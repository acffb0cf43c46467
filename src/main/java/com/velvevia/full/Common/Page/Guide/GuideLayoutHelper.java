/*
 * Page helper for the guide screen: the constructor only forwards the page, saved state and intent
 * to LayoutHelper, and every lifecycle hook is empty, so it adds no behaviour beyond what the base
 * class requires.
 */
package com.velvevia.full.Common.Page.Guide;

import android.content.Intent;
import android.os.Bundle;

import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Helper.Layout.LayoutHelper;

/**
 * 引导页布局帮助类
 */
public class GuideLayoutHelper extends LayoutHelper {

    public GuideLayoutHelper(BaseAc baseAc, Bundle savedInstanceState, Intent intent) {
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
}
