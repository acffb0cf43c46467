/*
 * Drives the team registration list: it fills a ListView through TeamMatchRegistAdapter, with an
 * add-team row placed as a footer, and forwards user actions to the host through LayoutHelperCB. A
 * tap on the footer asks for a new team, and a long press on a team row opens a popup whose delete
 * action names that row. The row's edit button asks to edit that team, and the confirm button
 * hands over the adapter's list of typed names. The host changes the rows through addTeam,
 * removeTeam and setTeamList.
 */
package com.velvevia.full.Game.Detail.Apply.TeamManage;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Helper.Layout.LayoutHelper;
import com.velvevia.full.Game.Detail.Apply.TeamManage.TeamOperationPopup.TeamOperationPopup;
import com.velvevia.full.Game.Model.Team;
import com.velvevia.full.R;

import java.util.ArrayList;

public class TeamMatchRegistLayoutHelper extends LayoutHelper implements TeamMatchRegistAdapter.OnItemOperationListener {

    private ListView listView;
    private TeamMatchRegistAdapter teamMatchRegistAdapter;


    /**
     * The row the popup was opened for, read when delete is chosen.
     */
    private int operationItemIndex;
    private TeamOperationPopup teamOperationPopup;

    public interface LayoutHelperCB {
        void onAddTeamClick();
        void onTeamClick(int position, String teamName);
        void onTeamDetele(int position);
        void onComfirmRegist(ArrayList<Team> teamList);
    }
    private LayoutHelperCB layoutHelperCB;

    public TeamMatchRegistLayoutHelper(BaseAc baseAc, Bundle bundle, Intent intent,
                                       LayoutHelperCB layoutHelperCB) {
        super(baseAc, bundle, intent);

        this.layoutHelperCB = layoutHelperCB;

        this.setTitle(baseAc.getString(R.string.app_name));

        this.listView = (ListView)baseAc.findViewById(R.id.listView);
        // This row is added as a footer, so it sits after every team row and counts toward
        // listView.getCount().
        View headerView = LayoutInflater.from(baseAc).inflate(R.layout.item_teammatchregist_add, null, true);
        this.listView.addFooterView(headerView);
        this.teamMatchRegistAdapter = new TeamMatchRegistAdapter(baseAc, this);
        this.listView.setAdapter(this.teamMatchRegistAdapter);
        this.listView.setOnItemClickListener(this.onItemClickListener);
        this.listView.setOnItemLongClickListener(this.onItemLongClickListener);

        baseAc.findViewById(R.id.Button_confirm).setOnClickListener(this.onClickListener);
    }

    public void setTeamList(ArrayList<Team> teamList) {
        this.teamMatchRegistAdapter.setData(teamList);
    }

    /**
     * Appends a blank row; the host adds the matching Team on its own side.
     */
    public void addTeam() {
        this.teamMatchRegistAdapter.addData(null);
    }

    public void removeTeam(int position) {
        this.teamMatchRegistAdapter.removeData(position);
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
    public void onSaveInstanceState(Bundle bundle) {

    }


    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            layoutHelperCB.onComfirmRegist(teamMatchRegistAdapter.getData());
        }
    };

    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // With the footer counted, the last position is the add row. For example, two teams
            // give a count of 3, so position 2 adds a team and team rows do nothing on a plain
            // tap.
            if (position == listView.getCount() - 1) {
                layoutHelperCB.onAddTeamClick();
            }
        }
    };

    private AdapterView.OnItemLongClickListener onItemLongClickListener = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            // the footer ("add team") is not a team and cannot be deleted
            if (position == listView.getCount() - 1) {
                return false;
            }
            TeamMatchRegistLayoutHelper.this.showPopup(view, position);
            // Returning true consumes the press, so no plain click follows it.
            return true;
        }
    };

    private void showPopup(View itemView, int position) {
        this.operationItemIndex = position;

        // The popup is created once and reused; only the stored index changes between uses.
        if (this.teamOperationPopup == null) {
            this.teamOperationPopup = new TeamOperationPopup(baseAc, this.onOperationListener);
        }
        this.teamOperationPopup.showAsDropDown(itemView,
                baseAc.getResources().getDimension(R.dimen.dp127),
                baseAc.getResources().getDimension(R.dimen.dp38),
                0,
                -baseAc.getResources().getDimension(R.dimen.dp8));
    }

    private TeamOperationPopup.OnOperationListener onOperationListener = new TeamOperationPopup.OnOperationListener() {

        @Override
        public void onDelete() {
            // Deletion goes through the host, which decides whether the row is removed.
            TeamMatchRegistLayoutHelper.this.layoutHelperCB.onTeamDetele(operationItemIndex);
        }
    };

    @Override
    public void onEditTeam(int position) {
        // The name comes from the adapter, so the edit screen gets the name as currently typed.
        Team team = this.teamMatchRegistAdapter.getData().get(position);
        this.layoutHelperCB.onTeamClick(position, team.getName());
    }
}
