/*
 * Shows the teams of a game and sends each tap to one of five actions chosen by the "intent"
 * extra: viewing players, editing a team, editing a formation, drawing lots or quitting. onCreate
 * reads the mode and the serialized match, sets the title and asks the net helper for a team list.
 * The net callbacks sort the result, keep it in teamArrayList and hand it to the layout helper.
 * Tap and delete positions index into that kept list, so it must be loaded before they arrive. A
 * successful quit removes the team locally, and a successful team edit reloads the list.
 */
package com.velvevia.full.Game.Detail.Players.Show.GroupGame;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Helper.Layout.LayoutHelper;
import com.velvevia.full.Base.Page.Helper.Net.NetHelper;
import com.velvevia.full.Common.Toast.ToastManager;
import com.velvevia.full.Game.Detail.Formation.Editor.GroupGame.EditFormationTeamEventAc;
import com.velvevia.full.Game.Detail.Formation.Editor.MatchGame.EditFormationSpeedEventAc;
import com.velvevia.full.Game.Detail.Lot.Lot.DrawAc;
import com.velvevia.full.Game.Detail.Players.Editor.Players.EditTeamAc;
import com.velvevia.full.Game.Detail.Players.Show.PlayersInTeam.PlayerListAc;
import com.velvevia.full.Game.Model.Match;
import com.velvevia.full.Game.Model.Team;
import com.velvevia.full.R;

import velvevia.com.sampleinject.ioc.ContentViewInject;

import java.util.ArrayList;
import java.util.Collections;

@ContentViewInject(R.layout.ac_teameventplayerlist)
public class TeamEventPlayerListAc extends BaseAc implements TeamEventPlayerListLayoutHelper.LayoutHelperCB,
        TeamEventPlayerListNetHelper.NetHelperCB {
    private TeamEventPlayerListLayoutHelper teamEventPlayerListLayoutHelper;
    private TeamEventPlayerListNetHelper teamEventPlayerListNetHelper;

    @Override
    protected String getPageName() {
        return getString(R.string.playerlist_group);
    }

    @Override
    protected LayoutHelper getLayoutHelper(BaseAc baseAc, Bundle savedInstanceState, Intent intent) {
        teamEventPlayerListLayoutHelper = new TeamEventPlayerListLayoutHelper(baseAc, savedInstanceState, intent, this);
        return teamEventPlayerListLayoutHelper;
    }

    @Override
    protected NetHelper getNetHelper(Context context) {
        teamEventPlayerListNetHelper = new TeamEventPlayerListNetHelper(this, this);
        return teamEventPlayerListNetHelper;
    }

    private Match match;
    private ArrayList<Team> teamArrayList;
    /**
     * Page mode, one of the INTENT_ constants below; it sets the title, which list is loaded and
     * what a tap does.
     */
    private int intent;
    public static final int INTENT_DRAW = 0;
    public static final int INTENT_SHOW = 1;
    public static final int INTENT_EDIT_TEAM = 2;
    public static final int INTENT_EDIT_FORMATION = 3;
    public static final int INTENT_QUIT = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra falls back to show mode; a value outside 0 to 4 matches no case, so no
        // list is requested.
        intent = getIntent().getIntExtra("intent", TeamEventPlayerListAc.INTENT_SHOW);
        match = (Match) getIntent().getSerializableExtra("match");

        switch (intent) {
            case INTENT_SHOW:
                teamEventPlayerListLayoutHelper.setTitle(getString(R.string.playerlist));
                // Only show mode calls getTeamListSync with the match id; every other mode calls
                // getMyTeamSync with the game type as well.
                teamEventPlayerListNetHelper.getTeamListSync(match.getId());
                break;
            case INTENT_EDIT_TEAM:
                teamEventPlayerListLayoutHelper.setTitle(getString(R.string.matchdetail_more_editteam));
                // Delete is switched on only in this mode, and onItemDelete likewise acts only in
                // this mode.
                teamEventPlayerListLayoutHelper.setEnableDelete(true);
                teamEventPlayerListNetHelper.getMyTeamSync(match.getGameType(), match.getId());
                break;
            case INTENT_EDIT_FORMATION:
                teamEventPlayerListLayoutHelper.setTitle(getString(R.string.formation_edit));
                teamEventPlayerListNetHelper.getMyTeamSync(match.getGameType(), match.getId());
                break;
            case INTENT_DRAW:
                teamEventPlayerListLayoutHelper.setTitle(getString(R.string.draw));
                teamEventPlayerListNetHelper.getMyTeamSync(match.getGameType(), match.getId());
                break;
            case INTENT_QUIT:
                teamEventPlayerListLayoutHelper.setTitle(getString(R.string.match_i_want_quit));
                teamEventPlayerListNetHelper.getMyTeamSync(match.getGameType(), match.getId());
                break;
        }
    }

    @Override
    public void onItemClick(int position) {
        Intent freshIntent;
        switch (intent) {
            case INTENT_SHOW:
                freshIntent = new Intent(this, PlayerListAc.class);
                freshIntent.putExtra("match", match);
                freshIntent.putExtra("team", teamArrayList.get(position));
                startActivity(freshIntent);
                break;
            case INTENT_EDIT_TEAM:
                freshIntent = new Intent(this, EditTeamAc.class);
                freshIntent.putExtra("intentType", 1);
                freshIntent.putExtra("team", teamArrayList.get(position));
                // Request code 32 is checked in onActivityResult, which reloads the list when the
                // editor returns RESULT_OK.
                startActivityForResult(freshIntent, 32);

                break;
            case INTENT_EDIT_FORMATION:
                freshIntent = new Intent();
                // The game type string picks the formation editor: "MATCH" opens the speed-event
                // editor and "GROUP" opens the team-event editor.
                switch (match.getGameType()) {
                    case "MATCH":
                        freshIntent = new Intent(this, EditFormationSpeedEventAc.class);
                        break;
                    case "GROUP":
                        freshIntent = new Intent(this, EditFormationTeamEventAc.class);
                        break;
                }
                freshIntent.putExtra("match", match);
                Team team = teamArrayList.get(position);
                freshIntent.putExtra("teamId", team.getId());
                freshIntent.putExtra("teamName", team.getName());
                startActivity(freshIntent);
                break;
            case INTENT_DRAW:
                freshIntent = new Intent(this, DrawAc.class);
                freshIntent.putExtra("match", match);
                freshIntent.putExtra("teamId", teamArrayList.get(position).getId());
                startActivity(freshIntent);
                break;
            case INTENT_QUIT:
                // Here a plain tap asks to quit; the list itself changes only in onQuitRequest,
                // after the reply.
                teamEventPlayerListNetHelper.quitSync(teamArrayList.get(position).getId());
                break;
        }
    }

    @Override
    public void onItemDelete(int position) {
        switch (intent) {
            case INTENT_EDIT_TEAM:
                teamEventPlayerListNetHelper.quitSync(teamArrayList.get(position).getId());
                break;
        }
    }

    @Override
    public void onGetTeamListResponse(boolean isSuccess, ArrayList<Team> teamArrayList, String errorMsg) {
        if (isSuccess) {
            // Sorts in place by Team's natural ordering before keeping the list, so row positions
            // and list indexes stay in the same order.
            Collections.sort(teamArrayList);
            this.teamArrayList = teamArrayList;
            // An empty result only shows a toast; the layout helper is not given the empty list.
            if (this.teamArrayList.isEmpty()) {
                ToastManager.showLongToast(this, "还没人报名呢");
            } else {
                teamEventPlayerListLayoutHelper.setTeam(this.teamArrayList);
            }
        } else {
            ToastManager.showLongToast(this, errorMsg);
        }
    }

    @Override
    public void onGetMyTeamResponse(boolean isSuccess, ArrayList<Team> teamArrayList, String errorMsg) {
        if (isSuccess) {
            // The sort runs before the draw filter, so the paid teams keep the sorted order.
            Collections.sort(teamArrayList);
            if (intent == INTENT_DRAW) {
                // only teams that have paid take part in the draw
                this.teamArrayList = new ArrayList<>();
                for (Team t : teamArrayList) {
                    if (t.hasPay()) {
                        this.teamArrayList.add(t);
                    }
                }
            } else {
                this.teamArrayList = teamArrayList;
            }
            // As with the full list, an empty result shows a toast instead of updating the layout.
            if (this.teamArrayList.isEmpty()) {
                ToastManager.showLongToast(this, "还没人报名呢");
            } else {
                teamEventPlayerListLayoutHelper.setTeam(this.teamArrayList);
            }
        } else {
            ToastManager.showLongToast(this, errorMsg);
        }
    }

    @Override
    public void onQuitRequest(boolean isSuccess, int quitTeamId, String errorMsg) {
        if (isSuccess) {
            // Finds the quit team by id. Returning right after remove stops the for-each loop
            // before it iterates a changed list, which would throw
            // ConcurrentModificationException. An id that is not in the list changes nothing and
            // shows no toast.
            for (Team team : teamArrayList) {
                if (team.getId() == quitTeamId) {
                    teamArrayList.remove(team);
                    teamEventPlayerListLayoutHelper.setTeam(teamArrayList);
                    ToastManager.showLongToast(this, "退赛成功");
                    return;
                }
            }
        } else {
            ToastManager.showLongToast(this, errorMsg);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 32) {
            if (resultCode == Activity.RESULT_OK) {
                // Repeats the load used at startup, so changes made in the team editor show up in
                // the list.
                teamEventPlayerListNetHelper.getMyTeamSync(match.getGameType(), match.getId());
            }
        }
    }
}
