/*
 * Hosts the fourth step of creating or editing a group match. It reads the Match from the intent
 * extra "match", hands it to the layout helper to fill in the controls, and gets the user's
 * choices back through onNextStep. When every chosen event is present, the match is updated and
 * passed on to MatchEditStepFiveAc. A success result from that step is passed back up and closes
 * this page too.
 */
package com.velvevia.full.Game.Detail.Editor.GroupGame;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Helper.Layout.LayoutHelper;
import com.velvevia.full.Base.Page.Helper.Net.NetHelper;
import com.velvevia.full.Common.Toast.ToastManager;
import com.velvevia.full.Common.Util.ValueGet.ValueGetUtil;
import com.velvevia.full.Game.Detail.Editor.Common.MatchEditStepFiveAc;
import com.velvevia.full.Game.Model.Match;
import com.velvevia.full.R;

import velvevia.com.sampleinject.ioc.ContentViewInject;

/**
 * 添加比赛第4步活动区页面,
 */
@ContentViewInject(R.layout.ac_matchedit_stepfour_teamevent)
public class MatchEditStepFourTeamEventAc extends BaseAc implements MatchEditStepFourTeamEventLayoutHelper.LayoutHelperCB{
    @Override
    protected String getPageName() {
        return getString(R.string.creatematch_group_step_four);
    }

    private Match match;
    private MatchEditStepFourTeamEventLayoutHelper matchEditStepFourTeamEventLayoutHelper;
    @Override
    protected LayoutHelper getLayoutHelper(BaseAc activity, Bundle savedInstanceState, Intent intent) {
        matchEditStepFourTeamEventLayoutHelper = new MatchEditStepFourTeamEventLayoutHelper(activity, savedInstanceState, intent, this);
        return matchEditStepFourTeamEventLayoutHelper;
    }

    @Override
    protected NetHelper getNetHelper(Context context) {
        return null;
    }

    /**
     * The helper field is only set in getLayoutHelper, so setMatch below relies on super.onCreate
     * having already made that call.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        match = (Match) getIntent().getSerializableExtra("match");
        matchEditStepFourTeamEventLayoutHelper.setMatch(match);
    }

    @Override
    public void onNextStep(int setNum, boolean isSingleRound,  boolean isCompatible, int countOfMatchEvent, String[] matchEvents) {
        // The layout helper turns each empty event slot into null. One unfilled slot is enough to
        // show the toast and return before the match is changed.
        for(String str : matchEvents){
            if(str == null){
                ToastManager.showLongToast(this, "请选择比赛项目");
                return;
            }
        }
        match.setSetNum(setNum);
        match.setSingleRound(isSingleRound);
        match.setCompatible(isCompatible);
        match.setItemQty(countOfMatchEvent);
        // The events are joined with a comma separator. The helper's setMatch splits itemDetail on
        // "," to fill the slots back in, so both sides must use the same separator.
        match.setItemDetail(ValueGetUtil.getMutilStr(matchEvents, ","));
        Intent intent = new Intent(this, MatchEditStepFiveAc.class);
        intent.putExtra("match", match);
        // Request code 15 is matched in onActivityResult below.
        startActivityForResult(intent,15);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When step five succeeds, this page reports RESULT_OK and finishes as well. Any other
        // result leaves the user on this step.
        if(requestCode == 15 && resultCode == RESULT_OK){
            setResult(RESULT_OK);
            finish();
        }
    }
}
