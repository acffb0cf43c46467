/*
 * Layout helper for the about-us page whose only work is setting the page title from a string
 * resource in the constructor; its lifecycle and save-state hooks do nothing.
 */
package com.velvevia.full.Setting.AboutUs;

import android.content.Intent;
import android.os.Bundle;

import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Helper.Layout.LayoutHelper;
import com.velvevia.full.R;

public class AboutUsLayoutHelper extends LayoutHelper {

    /**
     * Declares no methods, so this helper can report nothing back to its screen.
     */
    public interface LayoutHelperCB {

    }

    public AboutUsLayoutHelper(BaseAc baseAc, Bundle savedInstanceState, Intent intent, LayoutHelperCB layoutHelperCB) {
        super(baseAc, savedInstanceState, intent);
        setTitle(baseAc.getString(R.string.setting_about_us));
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
