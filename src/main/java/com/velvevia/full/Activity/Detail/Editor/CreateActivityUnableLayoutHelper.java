/*
 * Page helper for the screen shown when an activity cannot yet be created. All lifecycle hooks are
 * empty, and the constructor only hands its page, saved state and intent to LayoutHelper. The
 * given LayoutHelperCB is dropped, so onCreateClick is never called from here.
 */
package com.velvevia.full.Activity.Detail.Editor;

import android.content.Intent;
import android.os.Bundle;

import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Helper.Layout.LayoutHelper;

/**
 * 暂不能创建活动页面的LayoutHelper
 */
public class CreateActivityUnableLayoutHelper extends LayoutHelper {
    public CreateActivityUnableLayoutHelper(BaseAc baseAc, Bundle savedInstanceState, Intent intent, LayoutHelperCB layoutHelperCB) {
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
        void onCreateClick();
    }
}
