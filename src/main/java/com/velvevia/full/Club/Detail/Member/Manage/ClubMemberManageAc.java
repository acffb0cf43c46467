/*
 * Member management screen that creates the layout and network helpers for the base class and
 * receives their callbacks. The layout helper reports review-toggle changes and the end of edit
 * mode; the join accept and reject callbacks are declared by its interface but not invoked by it.
 */
package com.velvevia.full.Club.Detail.Member.Manage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Helper.Layout.LayoutHelper;
import com.velvevia.full.Base.Page.Helper.Net.NetHelper;
import com.velvevia.full.Personal.Model.Customer;
import com.velvevia.full.R;

import velvevia.com.sampleinject.ioc.ContentViewInject;

import java.util.List;

/**
 * 俱乐部成员管理
 */
@ContentViewInject(R.layout.ac_clubmember_manage)
public class ClubMemberManageAc extends BaseAc implements ClubMemberManageLayoutHelper.LayoutHelperCB, ClubMemberManageNetHelper.NetHelperCB {

    private ClubMemberManageLayoutHelper clubMemberManageLayoutHelper;

    private ClubMemberManageNetHelper clubMemberManageNetHelper;

    @Override
    protected String getPageName() {
        return getString(R.string.clubmember_manage);
    }

    @Override
    protected LayoutHelper getLayoutHelper(BaseAc baseAc, Bundle savedInstanceState, Intent intent) {
        // Passing this makes the activity the target of the checkbox and edit-button events.
        clubMemberManageLayoutHelper = new ClubMemberManageLayoutHelper(baseAc, savedInstanceState, intent, this);
        return clubMemberManageLayoutHelper;
    }

    @Override
    protected NetHelper getNetHelper(Context context) {
            clubMemberManageNetHelper = new ClubMemberManageNetHelper(context, this);
            return clubMemberManageNetHelper;
    }

    @Override
    public void onNeedReviewChange(boolean isNeedReview) {
        //是否需要审核
    }

    @Override
    public void onAccessJoin(List<Customer> accessMemberList) {
        //同意加入・・

    }

    @Override
    public void onRejectJoin(List<Customer> rejectMemberList) {
        //拒绝加入

    }

    /**
     * Called when edit mode ends via the top-right button; the list passed from the layout helper
     * is always a new empty ArrayList.
     */
    @Override
    public void onDeteleMember(List<Customer> deleteMemberList) {
        //删除成员・・・
    }
}
