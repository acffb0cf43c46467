/*
 * Builds the activity-management screen from the ac_activitymanage layout and acts as the callback
 * target for both of its helpers. The two factory overrides create the layout helper and the net
 * helper, store them in fields and pass this screen to each. The layout helper then reports tab
 * switches and row button taps back through the LayoutHelperCB methods, each row action carrying
 * the list position read from the tapped view's tag.
 */
package com.velvevia.full.Activity.List.Manage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Helper.Layout.LayoutHelper;
import com.velvevia.full.Base.Page.Helper.Net.NetHelper;
import com.velvevia.full.R;

import velvevia.com.sampleinject.ioc.ContentViewInject;

@ContentViewInject(R.layout.ac_activitymanage)
public class ActivityManageAc extends BaseAc implements ActivityManageLayoutHelper.LayoutHelperCB,
        ActivityManageNetHelper.NetHelperCB {

    /**
     * Set only inside getLayoutHelper, so it stays null until that factory method has run.
     */
    private ActivityManageLayoutHelper activityManageLayoutHelper;
    private ActivityManageNetHelper activityManageNetHelper;


    @Override
    protected String getPageName() {
        return getString(R.string.activitymanage_acmanage_text);
    }

    @Override
    protected LayoutHelper getLayoutHelper(BaseAc baseAc, Bundle savedInstanceState, Intent intent) {
        // Passing this as LayoutHelperCB lets the helper's click and tab listeners call straight
        // back into this screen.
        this.activityManageLayoutHelper = new ActivityManageLayoutHelper(baseAc, savedInstanceState, intent, this);
        return activityManageLayoutHelper;
    }

    @Override
    protected NetHelper getNetHelper(Context context) {
        this.activityManageNetHelper = new ActivityManageNetHelper(context, this);
        return activityManageNetHelper;
    }


    @Override
    public void changeToActivityList() {

    }

    @Override
    public void changeToActivityAppealList() {

    }

    @Override
    public void onActivityDetele(int position) {

    }

    @Override
    public void onActivityMotify(int position) {

    }

    @Override
    public void onActivityApply(int position) {

    }

    @Override
    public void onAppealAgree(int position) {

    }

    @Override
    public void onAppealDisagree(int position) {

    }
}
