/*
 * Screen that shows an activity's applicant list for management, with its layout injected from
 * ac_activityapplylist. The base activity asks it for its title, layout helper and network helper.
 * It builds each helper with itself as the callback target and keeps a reference to both. The
 * layout helper reports the end of an edit session back through onFinishClick.
 */
package com.velvevia.full.Activity.Detail.Players.Manage;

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

@ContentViewInject(R.layout.ac_activityapplylist)
public class ActivityApplyListAc extends BaseAc implements ActivityApplyListLayoutHelper.LayoutHelperCB, ActivityApplyListNetHelper.NetHelperCB {

    private ActivityApplyListLayoutHelper activityApplyListLayoutHelper;
    private ActivityApplyListNetHelper activityApplyListNetHelper;

    @Override
    protected String getPageName() {
        return getString(R.string.activity_playerlist_manage);
    }

    @Override
    protected LayoutHelper getLayoutHelper(BaseAc baseAc, Bundle savedInstanceState, Intent intent) {
        // Passing this registers the activity to receive onFinishClick from the layout helper.
        activityApplyListLayoutHelper = new ActivityApplyListLayoutHelper(baseAc, savedInstanceState, intent, this);
        return activityApplyListLayoutHelper;
    }

    @Override
    protected NetHelper getNetHelper(Context context) {
        activityApplyListNetHelper = new ActivityApplyListNetHelper(context, this);
        return activityApplyListNetHelper;
    }



    @Override
    public void onFinishClick(List<ActivityApply> deleteActivityApplyList) {


    }
}
