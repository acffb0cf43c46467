/*
 * Activity detail screen that pairs a layout helper with a network helper, both built in the
 * overridden factory methods with this activity as their callback. The layout helper turns view
 * taps and popup menu picks into calls on the LayoutHelperCB methods implemented here, and the
 * network helper's callback interface declares no methods. The two helper fields are assigned only
 * when their factory methods run, so they stay null before that.
 */
package com.velvevia.full.Activity.Detail.Detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Helper.Layout.LayoutHelper;
import com.velvevia.full.Base.Page.Helper.Net.NetHelper;
import com.velvevia.full.R;

import velvevia.com.sampleinject.ioc.ContentViewInject;

@ContentViewInject(R.layout.ac_activitydetail)
public class ActivityDetailAc extends BaseAc implements ActivityDetailLayoutHelper.LayoutHelperCB, ActivityDetailNetHelper.NetHelperCB {
    private ActivityDetailLayoutHelper activityDetailLayoutHelper;
    private ActivityDetailNetHelper activityDetailNetHelper;

    @Override
    protected String getPageName() {
        return getString(R.string.activitydetail);
    }

    @Override
    protected LayoutHelper getLayoutHelper(BaseAc baseAc, Bundle bundle, Intent intent) {
        // The helper gets this activity as its callback, so every tap it forwards arrives in one
        // of the methods below, each of which has an empty body.
        activityDetailLayoutHelper = new ActivityDetailLayoutHelper(baseAc, bundle, intent, this);
        return activityDetailLayoutHelper;
    }


    @Override
    protected NetHelper getNetHelper(Context context) {
        activityDetailNetHelper = new ActivityDetailNetHelper(context, this);
        return activityDetailNetHelper;
    }

    @Override
    public void onActivityManageClick() {

    }

    @Override
    public void onAgentRegistClick() {

    }

    @Override
    public void onSignUpFormClick() {

    }

    @Override
    public void onShareClick() {

    }

    @Override
    public void onCallClick() {

    }

    @Override
    public void onLocalClick() {

    }

    @Override
    public void onClubMemberClick() {

    }

    @Override
    public void onClubClick() {

    }
}
