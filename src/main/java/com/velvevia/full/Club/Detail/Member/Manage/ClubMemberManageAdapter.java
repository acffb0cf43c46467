/*
 * Reuses the step-three adapter unchanged, so rows come from a Team list through the inherited
 * setData and getView.
 */
package com.velvevia.full.Club.Detail.Member.Manage;

import android.content.Context;

import com.velvevia.full.Activity.Detail.Editor.CreateActivityStepThreeAdapter;

/**
 * 俱乐部成员管理列表适配器：同创建活动第三步，每行显示名称
 */
public class ClubMemberManageAdapter extends CreateActivityStepThreeAdapter {

    public ClubMemberManageAdapter(Context context) {
        super(context);
    }
}
