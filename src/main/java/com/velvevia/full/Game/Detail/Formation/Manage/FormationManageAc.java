/*
 * Screen that lists every team entered in a match so its formation can be opened or locked.
 * onCreate reads the Match extra and loads the teams through FormationManageNetHelper, choosing
 * the endpoint by game type. The response is flattened from groups into teamArrayList, which
 * FormationManageLayoutHelper shows, so list positions index that field. A row tap opens the group
 * or match formation editor with the match, team id and team name, and a lock toggle goes to the
 * server and then triggers a full reload.
 */
package com.velvevia.full.Game.Detail.Formation.Manage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.velvevia.full.Base.Net.netbean.TeamEventPlayerListResponse;
import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Helper.Layout.LayoutHelper;
import com.velvevia.full.Base.Page.Helper.Net.NetHelper;
import com.velvevia.full.Common.Toast.ToastManager;
import com.velvevia.full.Game.Detail.Formation.Editor.GroupGame.EditFormationTeamEventAc;
import com.velvevia.full.Game.Detail.Formation.Editor.MatchGame.EditFormationSpeedEventAc;
import com.velvevia.full.Game.Model.Group;
import com.velvevia.full.Game.Model.Match;
import com.velvevia.full.Game.Model.Team;
import com.velvevia.full.R;

import velvevia.com.sampleinject.ioc.ContentViewInject;

import java.util.ArrayList;

@ContentViewInject(R.layout.ac_formationmanage)
public class FormationManageAc extends BaseAc  implements FormationManageLayoutHelper.LayoutHelperCB, FormationManageNetHelper.NetHelperCB {

    private FormationManageLayoutHelper formationManageLayoutHelper;
    private FormationManageNetHelper formationManageNetHelper;

    private Match match;
    private ArrayList<Team> teamArrayList;

    @Override
    protected String getPageName() {
        return getString(R.string.formation_manage);
    }

    @Override
    protected LayoutHelper getLayoutHelper(BaseAc baseAc, Bundle savedInstanceState, Intent intent) {
        formationManageLayoutHelper = new FormationManageLayoutHelper(baseAc, savedInstanceState, intent, this);
        return formationManageLayoutHelper;
    }

    @Override
    protected NetHelper getNetHelper(Context context) {
        // The created helpers are kept in fields because the callbacks below call them directly.
        formationManageNetHelper = new FormationManageNetHelper(context, this);
        return formationManageNetHelper;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        match = (Match) getIntent().getSerializableExtra("match");

        // The loading indicator stays up until onGetTeamListResponse hides it, whether the load
        // succeeds or fails.
        loading.show();
        reloadTeamList();
    }

    private void reloadTeamList() {
        switch (match.getGameType()) {
            case "GROUP":
                formationManageNetHelper.getGroupEventTeamListSync(match.getId());
                break;

            case "MATCH":
                formationManageNetHelper.getMatchEventTeamListSync(match.getId());
                break;
        }
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent();
        intent.putExtra("match", match);

        // position comes from the adapter that is bound to this same list, so it indexes
        // teamArrayList directly.
        Team team = teamArrayList.get(position);
        intent.putExtra("teamId", team.getId());
        intent.putExtra("teamName", team.getName());

        switch (match.getGameType()) {
            case "GROUP":
                intent.setClass(this, EditFormationTeamEventAc.class);
                break;

            case "MATCH":
                intent.setClass(this, EditFormationSpeedEventAc.class);
                break;
        }

        startActivity(intent);
    }

    @Override
    public void onLockClick(int position, boolean isLock) {
        formationManageNetHelper.setTeamLockState(teamArrayList.get(position).getId(), isLock);
    }

    @Override
    public void onGetTeamListResponse(boolean isSuccess, TeamEventPlayerListResponse teamEventPlayerListResponse, String errorMsg) {
        loading.hide();
        if (isSuccess) {
            // When there are no groups, teamArrayList and the shown rows are left unchanged and
            // only a toast appears.
            if (teamEventPlayerListResponse.getGroups().isEmpty()) {
                ToastManager.showShortToast(this, "暂时还没人报名~");
            } else {
                teamArrayList = new ArrayList<>();
                // Teams are appended group by group, so groups of 2 and 3 teams give five rows,
                // and position 3 is the second team of the second group.
                for (Group group : teamEventPlayerListResponse.getGroups()) {
                    teamArrayList.addAll(group.getTeams());
                }

                formationManageLayoutHelper.setTeamList(teamArrayList);
            }
        } else {
            ToastManager.showLongToast(this, errorMsg);
        }
    }

    @Override
    public void onSetTeamLockResponse(boolean isSuccess, String errorMsg) {
        if (!isSuccess) {
            ToastManager.showLongToast(this, errorMsg);
        }

        // Reloading after every outcome brings each row's checkbox back in line with the server's
        // queueLockFlag, which also undoes a toggle the server rejected.
        reloadTeamList();
    }
}
