/*
 * Activity listing the teams signed up for a match. onCreate reads the Match from the "match"
 * intent extra, asks the net helper for that match's team list and clears the list.
 * onGetTeamListResponse then turns the teams into TeamOfGrade rows through ModelUtil and passes
 * them to the layout helper. An empty result or a failed request shows a toast instead. onCreate
 * uses the helper fields, so it depends on super.onCreate having already called getLayoutHelper
 * and getNetHelper.
 */
package com.velvevia.full.Game.Detail.Players.Show.MatchGame;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Helper.Layout.LayoutHelper;
import com.velvevia.full.Base.Page.Helper.Net.NetHelper;
import com.velvevia.full.Common.Toast.ToastManager;
import com.velvevia.full.Common.Util.ValueGet.ModelUtil;
import com.velvevia.full.Game.Detail.Players.Show.Bean.TeamOfGrade;
import com.velvevia.full.Game.Model.Match;
import com.velvevia.full.Game.Model.Team;
import com.velvevia.full.Game.Model.TeamMember;
import com.velvevia.full.R;

import velvevia.com.sampleinject.ioc.ContentViewInject;

import java.util.ArrayList;

@ContentViewInject(R.layout.ac_quickeventplayerlist)
public class QuickEventPlayerListAc extends BaseAc implements QuickEventPlayerListLayoutHelper.LayoutHelperCB, QuickEventPlayerListNetHelper.NetHelperCB {

    private QuickEventPlayerListLayoutHelper quickEventPlayerListLayoutHelper;
    private QuickEventPlayerListNetHelper quickEventPlayerListNetHelper;

    @Override
    protected String getPageName() {
        return getString(R.string.playerlist_match);
    }

    @Override
    protected LayoutHelper getLayoutHelper(BaseAc baseAc, Bundle savedInstanceState, Intent intent) {
        quickEventPlayerListLayoutHelper = new QuickEventPlayerListLayoutHelper(baseAc, savedInstanceState, intent, this);
        return quickEventPlayerListLayoutHelper;
    }

    @Override
    protected NetHelper getNetHelper(Context context) {
        quickEventPlayerListNetHelper = new QuickEventPlayerListNetHelper(context, this);
        return quickEventPlayerListNetHelper;
    }

    private Match match;
    private ArrayList<TeamOfGrade> teamOfGradeList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The extra must be present, because a null match makes the getId call below throw.
        match = (Match) getIntent().getSerializableExtra("match");

        quickEventPlayerListNetHelper.getTeamListSync(match.getId());
        // Null clears the adapter while the team list is being fetched.
        quickEventPlayerListLayoutHelper.setTeamOfGradeList(null);
    }

    @Override
    public void onGetTeamListResponse(boolean isSuccess, ArrayList<Team> teamList, String errorMsg) {
        if (isSuccess) {
            if (!teamList.isEmpty()) {
                // The match is passed along with the teams because ModelUtil builds each
                // TeamOfGrade from both.
                teamOfGradeList = ModelUtil.teamsToTeamOfGrades(match, teamList);

                quickEventPlayerListLayoutHelper.setTeamOfGradeList(teamOfGradeList);
            } else {
                ToastManager.showShortToast(this, "还没人报名呢");

                quickEventPlayerListLayoutHelper.setTeamOfGradeList(null);
            }
        } else {
            // On failure the adapter keeps whatever data it last held; only the error message is
            // shown.
            ToastManager.showLongToast(this, errorMsg);
        }
    }

    /**
     * This is empty, so tapping a player relayed from the layout helper has no effect on this
     * page.
     */
    @Override
    public void onClickPlayer(TeamMember teamMember) {
    }
}
