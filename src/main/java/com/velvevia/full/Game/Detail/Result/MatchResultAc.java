/*
 * Loads and shows the teams in one match's result. The class builds its layout and net helpers
 * when the base activity asks for them and keeps both. onCreate then takes the Match passed in the
 * intent and asks the net helper for that match's results. The reply comes back through
 * onGetMatchResultResponse, which either fills the list or shows the error.
 */
package com.velvevia.full.Game.Detail.Result;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Helper.Layout.LayoutHelper;
import com.velvevia.full.Base.Page.Helper.Net.NetHelper;
import com.velvevia.full.Common.Toast.ToastManager;
import com.velvevia.full.Game.Model.Match;
import com.velvevia.full.Game.Model.Team;
import com.velvevia.full.R;

import velvevia.com.sampleinject.ioc.ContentViewInject;

import java.util.ArrayList;

@ContentViewInject(R.layout.ac_matchresult)
public class MatchResultAc extends BaseAc implements
        MatchResultLayoutHelper.LayoutHelperCB,
        MatchResultNetHelper.NetHelperCB{
    private MatchResultLayoutHelper matchResultLayoutHelper;
    private MatchResultNetHelper matchResultNetHelper;

    @Override
    protected String getPageName() {
        return getString(R.string.matchresult);
    }

    @Override
    protected LayoutHelper getLayoutHelper(BaseAc baseAc, Bundle savedInstanceState, Intent intent) {
        matchResultLayoutHelper = new MatchResultLayoutHelper(baseAc,savedInstanceState,intent,this);
        return matchResultLayoutHelper;
    }

    @Override
    protected NetHelper getNetHelper(Context context) {
        matchResultNetHelper = new MatchResultNetHelper(context,this);
        return matchResultNetHelper;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The intent must carry a serializable Match under the key "match", or getId fails on
        // null.
        Match gameInfo = (Match) getIntent().getSerializableExtra("match");
        // matchResultNetHelper is assigned only in getNetHelper, so this line relies on
        // super.onCreate having already called that method.
        matchResultNetHelper.getMatchResultSync(gameInfo.getId());
    }

    @Override
    public void onGetMatchResultResponse(boolean isSuccess, ArrayList<Team> teamList, String errorMsg) {
        if (isSuccess) {
            // A success with no teams means the match has not finished, so the user is told to
            // wait; the empty list is still handed to the layout helper.
            if (teamList.isEmpty()) ToastManager.showShortToast(this,"比赛还未结束，请耐心等待结果");
            matchResultLayoutHelper.setMatchResult(teamList);
        } else {
            ToastManager.showShortToast(this,errorMsg);
        }
    }
}
