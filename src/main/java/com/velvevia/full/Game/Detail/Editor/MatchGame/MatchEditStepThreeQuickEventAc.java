/*
 * Runs the third step of creating or editing a quick-event match. It takes the Match from the
 * "match" extra, or a new one if the extra is absent, and gives it to its layout helper. The
 * helper calls onNextStep with the user's entries. Valid entries are copied into the Match, which
 * is passed to the step-five page under request code 15. When that page returns RESULT_OK, this
 * page also returns RESULT_OK and finishes, so the whole flow closes. The page uses no network
 * helper.
 */
package com.velvevia.full.Game.Detail.Editor.MatchGame;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Helper.Layout.LayoutHelper;
import com.velvevia.full.Base.Page.Helper.Net.NetHelper;
import com.velvevia.full.Common.Toast.ToastManager;
import com.velvevia.full.Game.Detail.Editor.Common.MatchEditStepFiveAc;
import com.velvevia.full.Game.Model.Match;
import com.velvevia.full.R;

import velvevia.com.sampleinject.ioc.ContentViewInject;

/**
 * 创建/编辑比赛页_步骤三_快速赛事页
 */
@ContentViewInject(R.layout.ac_matchedit_stepthree_quickevent)
public class MatchEditStepThreeQuickEventAc extends BaseAc implements MatchEditStepThreeQuickEventLayoutHelper.LayoutHelperCB {
    private Match match;
    private MatchEditStepThreeQuickEventLayoutHelper matchEditStepThreeQuickEventLayoutHelper;

    @Override
    protected String getPageName() {
        return getString(R.string.creatematch_match_step_three);
    }

    @Override
    protected LayoutHelper getLayoutHelper(BaseAc baseAc, Bundle savedInstanceState, Intent intent) {
        // The helper is kept in a field because onCreate later gives it the match, and it calls
        // back into this page through the interface.
        matchEditStepThreeQuickEventLayoutHelper = new MatchEditStepThreeQuickEventLayoutHelper(baseAc, savedInstanceState, intent, this);
        return matchEditStepThreeQuickEventLayoutHelper;
    }

    @Override
    protected NetHelper getNetHelper(Context context) {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        match = (Match) getIntent().getSerializableExtra("match");
        match = match == null ? new Match() : match;

        // This relies on getLayoutHelper having set the helper field by the time super.onCreate
        // returns.
        matchEditStepThreeQuickEventLayoutHelper.setMatch(match);
    }

    @Override
    public void onNextStep(int matchStyle, int score, int minFightCap, int maxFightCap, int countOfField, int countOfGroup,
                           int countOfTeamEveryGroup, int countOfOutletEveryGroup) {
        // Zero is checked before negative, so an empty-looking count asks the user to fill it in
        // and a negative one asks for a correct value.
        if (countOfField == 0) {
            ToastManager.showLongToast(this, "请填写场地数量");
        } else if (countOfField < 0) {
            ToastManager.showLongToast(this, "请填写正确的场地数量");
        } else if (countOfTeamEveryGroup == 0) {
            ToastManager.showLongToast(this, "请填写每组队伍数量");
        } else if (countOfTeamEveryGroup < 3 || countOfTeamEveryGroup > 7) {
            ToastManager.showShortToast(this, "请填写在3~7范围内的每组队伍数量");
        } else {
            match.setGamePersonQty(matchStyle);
            match.setScoreSystem(score);
            // The same score value is written as both the score system and the maximum score.
            match.setMaxScore(score);
            match.setCombatValueMin(minFightCap);
            match.setCombatValueMax(maxFightCap);
            match.setSpaceQty(countOfField);
            match.setGroupQty(countOfGroup);
            match.setTeamQty(countOfTeamEveryGroup);
            match.setOutletQty(countOfOutletEveryGroup);

            Intent intent = new Intent(this, MatchEditStepFiveAc.class);
            intent.putExtra("match", match);
            startActivityForResult(intent, 15);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 15 with RESULT_OK closes this page; any other result keeps it open so the
        // entries can be changed and resubmitted.
        if (requestCode == 15) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
                finish();
            }
        }
    }
}
