/*
 * Club edit screen that wires a layout helper and a network helper to this activity, which serves
 * as the callback for both. The base class gets the helpers through getLayoutHelper and
 * getNetHelper, and each is also kept in a field so other methods can reach it; onBackClick
 * depends on clubEditLayoutHelper already being set.
 */
package com.velvevia.full.Club.Detail.Editor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Helper.Layout.LayoutHelper;
import com.velvevia.full.Base.Page.Helper.Net.NetHelper;
import com.velvevia.full.R;

import velvevia.com.sampleinject.ioc.ContentViewInject;

@ContentViewInject(R.layout.ac_clubedit)
public class ClubEditAc extends BaseAc implements ClubEditLayoutHelper.LayoutHelperCB, ClubEditNetHelper.NetHelperCB {

    private ClubEditLayoutHelper clubEditLayoutHelper;

    private ClubEditNetHelper clubEditNetHelper;

    @Override
    protected String getPageName() {
        return getString(R.string.clubedit);
    }

    @Override
    protected LayoutHelper getLayoutHelper(BaseAc baseAc, Bundle savedInstanceState, Intent intent) {
        clubEditLayoutHelper = new ClubEditLayoutHelper(baseAc, savedInstanceState, intent, this);
        return clubEditLayoutHelper;
    }

    @Override
    public void onBackClick() {
        // Does not call super, so back shows the confirm dialog with the unfinished-submit
        // message; that dialog's two buttons only dismiss it.
        clubEditLayoutHelper.showDialog(getResources().getString(R.string.clubedit_submit_no_finish));
    }

    @Override
    protected NetHelper getNetHelper(Context context) {
        clubEditNetHelper = new ClubEditNetHelper(context, this);
        return clubEditNetHelper;
    }

    @Override
    public void onSelectQymnasium() {
        //选择体育馆

    }

    @Override
    public void onExceptionClauseClick() {
        //查看免责条款

    }

    @Override
    public void onCreateClubClick(String clubName, String location, String descripText, String ruleText, boolean isNeedReview, boolean acceptExceptionClause) {
        //提交

    }
}
