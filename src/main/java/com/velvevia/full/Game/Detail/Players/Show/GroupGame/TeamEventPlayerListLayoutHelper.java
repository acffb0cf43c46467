/*
 * Shows a list of teams in the activity's layout through a TeamEventPalyerListAdapter and reports
 * row taps and deletions to a caller-supplied callback. A tap sends the row position straight to
 * the callback. When deletion is enabled, a long press stores the row position and opens a
 * TeamOperationPopup that is created once and reused. That popup's delete action then reports the
 * stored position.
 */
package com.velvevia.full.Game.Detail.Players.Show.GroupGame;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Helper.Layout.LayoutHelper;
import com.velvevia.full.Game.Detail.Players.Show.GroupGame.TeamOperationPopup.TeamOperationPopup;
import com.velvevia.full.Game.Model.Team;
import com.velvevia.full.R;

import java.util.List;

public class TeamEventPlayerListLayoutHelper extends LayoutHelper {

    /**
     * Both callbacks receive the list position of the row; no range check is done here.
     */
    public interface LayoutHelperCB {
        public void onItemClick(int index);

        public void onItemDelete(int index);
    }

    private ListView team_listview;
    private LayoutHelperCB layoutHelperCB;
    private TeamEventPalyerListAdapter teamEventPalyerListAdapter;
    private boolean enableDelete;
    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            layoutHelperCB.onItemClick(position);
        }
    };

    private AdapterView.OnItemLongClickListener onItemLongClickListener = new AdapterView.OnItemLongClickListener() {

        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            // Returning true consumes the long press; returning false when deletion is off leaves
            // the press to the list's default handling.
            if (enableDelete) {
                showPopup(view, position);
                return true;
            }
            return false;
        }
    };
    /**
     * Shared between showPopup and onOperationListener, so a delete always reports the most
     * recently long-pressed row.
     */
    private int operationItemIndex;
    private TeamOperationPopup teamOperationPopup;
    private TeamOperationPopup.OnOperationListener onOperationListener = new TeamOperationPopup.OnOperationListener() {

        @Override
        public void onDelete() {
            // Only the index is reported; nothing in this class removes the row, so the list
            // changes only if new data is passed to setTeam.
            layoutHelperCB.onItemDelete(operationItemIndex);
        }
    };

    public TeamEventPlayerListLayoutHelper(BaseAc baseAc, Bundle savedInstanceState, Intent intent,
                                           LayoutHelperCB layoutHelperCB) {
        super(baseAc, savedInstanceState, intent);
        this.layoutHelperCB = layoutHelperCB;
        setTitle(baseAc.getString(R.string.playerlist));

        // view
        team_listview = (ListView) baseAc.findViewById(R.id.team_listview);

        // data
        teamEventPalyerListAdapter = new TeamEventPalyerListAdapter(baseAc);
        teamEventPalyerListAdapter.setEnableWaiting(true);
        team_listview.setAdapter(teamEventPalyerListAdapter);

        // event
        team_listview.setOnItemClickListener(onItemClickListener);
        team_listview.setOnItemLongClickListener(onItemLongClickListener);

    }

    /**
     * Checked on every long press, so it can be toggled at any time after construction.
     */
    public void setEnableDelete(boolean enableDelete) {
        this.enableDelete = enableDelete;
    }

    public void setTeam(List<Team> teamList) {
        teamEventPalyerListAdapter.setData(teamList);
    }

    private void showPopup(View view, int position) {
        operationItemIndex = position;
        // Built on first use and reused afterwards; later long presses only update
        // operationItemIndex before showing it again.
        if (teamOperationPopup == null) {
            teamOperationPopup = new TeamOperationPopup(baseAc, onOperationListener);
        }
        // The offsets come from dimension resources in pixels, and the last one is negated.
        teamOperationPopup.showAsDropDown(view, baseAc.getResources().getDimension(R.dimen.dp127), baseAc
                .getResources().getDimension(R.dimen.dp38), 0, -baseAc.getResources().getDimension(R.dimen.dp8));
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

    /**
     * Nothing is written to outState, so enableDelete and operationItemIndex are not kept across
     * recreation by this class.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {

    }
}
