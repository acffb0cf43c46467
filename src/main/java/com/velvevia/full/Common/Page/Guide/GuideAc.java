/*
 * Guide page activity: the ContentViewInject annotation supplies the ac_guide layout, setup is
 * delegated to a GuideLayoutHelper built from the activity, its saved state and its intent, and no
 * network helper is supplied.
 */
package com.velvevia.full.Common.Page.Guide;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Helper.Layout.LayoutHelper;
import com.velvevia.full.Base.Page.Helper.Net.NetHelper;
import com.velvevia.full.R;

import velvevia.com.sampleinject.ioc.ContentViewInject;

/** 引导页 **/
@ContentViewInject(R.layout.ac_guide)
public class GuideAc extends BaseAc{

	private static final String PAGE_NAME = "引导页";

    @Override
    protected String getPageName() {
        return PAGE_NAME;
    }

    @Override
    protected LayoutHelper getLayoutHelper(BaseAc baseAc, Bundle savedInstanceState, Intent intent) {
        return new GuideLayoutHelper(baseAc, savedInstanceState, intent);
    }

    @Override
    protected NetHelper getNetHelper(Context context) {
        // Returns null, so this page provides no NetHelper.
        return null;
    }
}
