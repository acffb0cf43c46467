/*
 * Hosts the third step of creating a group match. The layout helper collects the scoring, field,
 * group and team numbers and reports them through onNextStep, where they are checked in a fixed
 * order. The first check that fails shows a toast and stops. Only when all checks pass are the
 * values written into the Match and the match sent to MatchEditStepFourTeamEventAc, whose success
 * result closes this page as well.
 */
package com.velvevia.full.Game.Detail.Editor.GroupGame;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Helper.Layout.LayoutHelper;
import com.velvevia.full.Base.Page.Helper.Net.NetHelper;
import com.velvevia.full.Common.Toast.ToastManager;
import com.velvevia.full.Game.Model.Match;
import com.velvevia.full.R;

import velvevia.com.sampleinject.ioc.ContentViewInject;

/**
 * 添加比赛第3步活动区页面,
 */
@ContentViewInject(R.layout.ac_matchedit_stepthree_teamevent)
public class MatchEditStepThreeTeamEventAc extends BaseAc implements MatchEditStepThreeTeamEventLayoutHelper.LayoutHelperCB{
    @Override
    protected String getPageName() {
        return getString(R.string.creatematch_group_step_three);
    }

    private Match match;
    private MatchEditStepThreeTeamEventLayoutHelper matchEditStepThreeTeamEventLayoutHelper;
    @Override
    protected LayoutHelper getLayoutHelper(BaseAc activity, Bundle savedInstanceState, Intent intent) {
        matchEditStepThreeTeamEventLayoutHelper = new MatchEditStepThreeTeamEventLayoutHelper(activity, savedInstanceState, intent, this);
        return matchEditStepThreeTeamEventLayoutHelper;
    }

    @Override
    protected NetHelper getNetHelper(Context context) {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This needs super.onCreate to have run getLayoutHelper, because that is the only place
        // the helper field is set.
        match = (Match) getIntent().getSerializableExtra("match");
        matchEditStepThreeTeamEventLayoutHelper.setMatch(match);
    }

    @Override
    public void onNextStep(int score, int maxScore, int countOfField, int countOfGroup, int countOfTeamEveryGroup, int countOfPlayerEveryTeam, int outCount) {
        // Each branch checks one rule, so only the first failure is reported and the match stays
        // unchanged. For example, score 21 with maxScore 20 fails the max-score check, and score
        // 21 with maxScore 30 moves on to the field count. countOfGroup is stored but not checked.
        if(score == 0){
            ToastManager.showLongToast(this, "请填写比分制");
        }else if(score < 11 || score > 30){
            ToastManager.showShortToast(this, "请填写在11~30范围内的比分");
        }else if(maxScore == 0){
            ToastManager.showLongToast(this, "请填写最大比分");
        }else if(maxScore < score){
            ToastManager.showShortToast(this, "请填写大于或等于比分制的最大比分");
        }else if(countOfField == 0){
            ToastManager.showLongToast(this, "请填写场地数量");
        }else if(countOfField < 0){
            ToastManager.showLongToast(this, "请填写正确的场地数量");
        }else if(countOfTeamEveryGroup == 0){
            ToastManager.showLongToast(this, "请填写每组队伍数量");
        }else if(countOfTeamEveryGroup < 3 || countOfTeamEveryGroup > 7){
            ToastManager.showShortToast(this, "请填写在3~7范围内的每组队伍数量");
        }else if(countOfTeamEveryGroup < outCount){
            ToastManager.showShortToast(this, "请保证有足够的队伍能够出线");
        }else if(countOfPlayerEveryTeam == 0){
            ToastManager.showLongToast(this, "请填写每队人数");
        }else if(countOfPlayerEveryTeam > 18){
            ToastManager.showShortToast(this, "请填写在1~18范围内的每队人数");
        }else{
            match.setScoreSystem(score);
            match.setMaxScore(maxScore);
            match.setSpaceQty(countOfField);
            match.setGroupQty(countOfGroup);
            match.setTeamQty(countOfTeamEveryGroup);
            match.setPeopleQty(countOfPlayerEveryTeam);
            match.setOutletQty(outCount);
            Intent intent = new Intent(this, MatchEditStepFourTeamEventAc.class);
            intent.putExtra("match", match);
            // Request code 14 is matched in onActivityResult below.
            startActivityForResult(intent, 14);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A success from step four is passed up to this page's caller, and this page closes, so
        // the whole chain of steps unwinds together.
        if(requestCode == 14 && resultCode == RESULT_OK){
            setResult(RESULT_OK);
            finish();
        }
    }
}
