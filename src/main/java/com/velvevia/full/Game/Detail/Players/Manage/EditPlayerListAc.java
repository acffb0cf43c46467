/*
 * Drives the screen that lists entries signed up for a match. On creation it reads the Match
 * extra, shows the loading indicator and asks the net helper for the player list that fits the
 * game type. The response is reshaped by type and state, stored in teamArrayList and handed to the
 * layout helper; row taps and deletes come back as positions into that same list. A successful
 * quit removes the matching entry and redraws the list. The two factory overrides keep references
 * to the helpers they build, and only the GROUP and MATCH game types are handled.
 */
package com.velvevia.full.Game.Detail.Players.Manage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Helper.Layout.LayoutHelper;
import com.velvevia.full.Base.Page.Helper.Net.NetHelper;
import com.velvevia.full.Common.Toast.ToastManager;
import com.velvevia.full.Game.Detail.Players.Editor.Players.EditTeamAc;
import com.velvevia.full.Game.Model.Match;
import com.velvevia.full.Game.Model.Team;
import com.velvevia.full.Game.Model.TeamMember;
import com.velvevia.full.R;

import velvevia.com.sampleinject.ioc.ContentViewInject;

import java.util.ArrayList;
import java.util.Collections;

@ContentViewInject(R.layout.ac_editplayerlist)
public class EditPlayerListAc extends BaseAc implements EditPlayerListLayoutHelper.LayoutHelperCB, EditPlayerListNetHelper.NetHelperCB {

    private EditPlayerListLayoutHelper editPlayerListLayoutHelper;
    private EditPlayerListNetHelper editPlayerListNetHelper;

    private Match match;
    private int editTeamId;
    private ArrayList<Team> teamArrayList;

    @Override
    protected String getPageName() {
        return getString(R.string.editplayerlist);
    }

    @Override
    protected LayoutHelper getLayoutHelper(BaseAc baseAc, Bundle savedInstanceState, Intent intent) {
        editPlayerListLayoutHelper = new EditPlayerListLayoutHelper(baseAc, savedInstanceState, intent, this);
        return editPlayerListLayoutHelper;
    }

    @Override
    protected NetHelper getNetHelper(Context context) {
        editPlayerListNetHelper = new EditPlayerListNetHelper(context, this);
        return editPlayerListNetHelper;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The indicator stays up until onGetPlayerListResponse dismisses it.
        loading.show();

        // The intent must carry a Match under the key match; its game type selects which list
        // request is sent.
        match = (Match) getIntent().getSerializableExtra("match");
        switch (match.getGameType()) {
            case "GROUP":
                editPlayerListNetHelper.getTeamEventPlayerListSync(match.getId());
                break;
            case "MATCH":
                editPlayerListNetHelper.getQuickPlayerListSync(match.getId());
                break;
        }
    }

    @Override
    public void onItemClick(int position) {
        // Only GROUP entries open the team editor, with intentType 1 and the tapped Team; taps on
        // MATCH entries do nothing.
        switch (match.getGameType()) {
            case "GROUP":
                Intent intent = new Intent(this, EditTeamAc.class);
                intent.putExtra("intentType", 1);
                intent.putExtra("team", teamArrayList.get(position));
                startActivity(intent);
                break;
            case "MATCH":
                break;
        }
    }

    @Override
    public void onItemDelete(int position) {
        // Quitting is allowed for every GROUP game and for MATCH games in state 2. In that MATCH
        // state the list holds the server's teams unreshaped, so the id sent is a real team id.
        // Outside it the list is flattened per member and never reaches the quit call.
        if (match.getGameType().equals("GROUP") || (match.getGameType().equals("MATCH") && match.getState() == 2)) {
            loading.show();
            // Guards against a position past the end of the current list.
            if (position < teamArrayList.size())
                editPlayerListNetHelper.quitGameSync(teamArrayList.get(position).getId());
        } else {
            ToastManager.showShortToast(this, "当前阶段不允许退赛");
        }
    }

    @Override
    public void onGetPlayerListResponse(boolean isSuccess, ArrayList<Team> teamArrayList, String errorMsg) {
        loading.dismiss();
        if (isSuccess) {
            switch (match.getGameType()) {
                case "GROUP":
                    // Team's natural ordering decides the row order for GROUP lists.
                    Collections.sort(teamArrayList);
                    this.teamArrayList = teamArrayList;
                    break;
                case "MATCH":
                    // In state 2 teams stay as teams, but a team with exactly one member is shown
                    // under that member's full name.
                    if (match.getState() == 2) {
                        for (Team team : teamArrayList) {
                            if (team.getMembers() != null && team.getMembers().size() == 1)
                                team.setName(team.getMembers().get(0).getFullName());
                        }
                        this.teamArrayList = teamArrayList;
                    } else {
                        // one entry per member, each keeping its team's id
                        ArrayList<Team> reformedTeamList = new ArrayList<>();
                        // For example, team 7 with members A and B becomes two entries, both with
                        // id 7, named A and B, each holding only its own member; a team with a
                        // null member list adds nothing.
                        for (Team team : teamArrayList) {
                            if (team.getMembers() != null) {
                                for (TeamMember teamMember : team.getMembers()){
                                    Team newTeam = new Team();
                                    newTeam.setId(team.getId());
                                    newTeam.setMembers(new ArrayList<TeamMember>());
                                    newTeam.getMembers().add(teamMember);
                                    newTeam.setName(teamMember.getFullName());
                                    reformedTeamList.add(newTeam);
                                }
                            }
                        }
                        this.teamArrayList = reformedTeamList;
                    }
                    break;
            }

            // An empty result only shows a toast and leaves the layout as it was.
            if (this.teamArrayList.isEmpty()) {
                ToastManager.showShortToast(this, "暂时还没人报名");
            } else
                editPlayerListLayoutHelper.setTeam(this.teamArrayList);
        } else ToastManager.showShortToast(this, errorMsg);
    }

    @Override
    public void onQuitRequest(boolean isSuccess, int quitTeamId, String errorMsg) {
        loading.dismiss();
        if (isSuccess) {
            // Removes the first entry whose id matches. The break right after the removal ends the
            // for-each loop, whose next step could otherwise fail on the changed list.
            for (Team team : teamArrayList) {
                if (team.getId() == quitTeamId) {
                    teamArrayList.remove(team);
                    editPlayerListLayoutHelper.setTeam(teamArrayList);

                    ToastManager.showLongToast(this, "删除队伍成功");
                    break;
                }
            }
        } else ToastManager.showLongToast(this, errorMsg);
    }
}
