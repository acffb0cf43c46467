/*
 * Club detail screen that creates a layout helper and a network helper in its factory overrides
 * and passes itself to both as their callback target. It keeps each helper in a field as well as
 * returning it.
 */
package com.velvevia.full.Club.Detail.Detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Helper.Layout.LayoutHelper;
import com.velvevia.full.Base.Page.Helper.Net.NetHelper;
import com.velvevia.full.R;

import velvevia.com.sampleinject.ioc.ContentViewInject;

/**
 * 俱乐部详情
 */
@ContentViewInject(R.layout.ac_clubdetail)
public class ClubDetailAc extends BaseAc implements ClubDetailLayoutHelper.LayoutHelperCB,ClubDetailNetHelper.NetHelperCB {

    /**
     * Read by ClubDetailLayoutHelper.setStyle. The values are not in declaration order (creator is
     * 1, member is 2), so compare against the names.
     */
    public static final int STYLE_NONE = 0; // 未加入俱乐部时的俱乐部详情
    public static final int STYLE_MEMBER = 2; // 某一个会员的俱乐部详情
    public static final int STYLE_CREATER = 1; // 创建者的俱乐部详情

    private ClubDetailLayoutHelper clubDetailLayoutHelper;
    private ClubDetailNetHelper clubDetailNetHelper;

    @Override
    protected String getPageName() {
        return getString(R.string.clubdetail);
    }

    @Override
    protected LayoutHelper getLayoutHelper(BaseAc baseAc, Bundle savedInstanceState, Intent intent) {
        // The helper's constructor looks up views and attaches listeners immediately. The
        // ac_clubdetail layout must already be set when this runs, or the lookups return null and
        // setting listeners fails.
        clubDetailLayoutHelper = new ClubDetailLayoutHelper(baseAc,savedInstanceState,intent,this);
        return clubDetailLayoutHelper;
    }

    @Override
    protected NetHelper getNetHelper(Context context) {
        // Passing this routes the helper's NetHelperCB callbacks to the activity.
        clubDetailNetHelper = new ClubDetailNetHelper(context,this);
        return clubDetailNetHelper;
    }

    ///////////////////////////////////////////////////////////////////////////
    // 界面回调
    ///////////////////////////////////////////////////////////////////////////
    @Override
    public void onMemberClick(View view) {

    }

    @Override
    public void onJoinHintClick(View view) {

    }

    @Override
    public void onSubmitClick(View view) {

    }
}
