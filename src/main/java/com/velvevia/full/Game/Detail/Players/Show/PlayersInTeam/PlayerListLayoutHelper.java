/*
 * Sets up the team-members screen: it finds player_listview, attaches a PlayerListAdapter, and
 * passes the members from setTeamMembers to that adapter. The callback interface declares no
 * methods and the constructor does not keep its layoutHelperCB argument, so the screen reports no
 * events back. The lifecycle overrides do nothing.
 */
package com.velvevia.full.Game.Detail.Players.Show.PlayersInTeam;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Helper.Layout.LayoutHelper;
import com.velvevia.full.Game.Model.TeamMember;
import com.velvevia.full.R;

import java.util.ArrayList;

/**
 * 队伍成员列表; the activity sets the title to the team's name.
 */
public class PlayerListLayoutHelper extends LayoutHelper {

    public interface LayoutHelperCB {
    }

    private ListView player_listview;
    private PlayerListAdapter playerListAdapter;

    /**
     * The activity's content view must already contain player_listview, because it is looked up
     * immediately.
     */
    public PlayerListLayoutHelper(BaseAc baseAc, Bundle savedInstanceState, Intent intent, LayoutHelperCB layoutHelperCB) {
        super(baseAc, savedInstanceState, intent);

        player_listview = (ListView) baseAc.findViewById(R.id.player_listview);
        playerListAdapter = new PlayerListAdapter(baseAc);
        player_listview.setAdapter(playerListAdapter);
    }

    /**
     * Valid only after construction, since it delegates to the adapter created in the constructor.
     */
    public void setTeamMembers(ArrayList<TeamMember> teamMembers) {
        playerListAdapter.setData(teamMembers);
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }
}
