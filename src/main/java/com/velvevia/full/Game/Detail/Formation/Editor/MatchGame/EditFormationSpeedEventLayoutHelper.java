/*
 * Wires up the formation editing screen: it sets the title from the team name, fills the list
 * through the adapter, and opens a member picker when a player slot is tapped. The tapped slot is
 * remembered in fields. The picker's callback then hands the inning position, the slot and the
 * member index to the LayoutHelperCB host, which also receives finish taps and supplies the member
 * list.
 */
package com.velvevia.full.Game.Detail.Formation.Editor.MatchGame;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Helper.Layout.LayoutHelper;
import com.velvevia.full.Game.Detail.Formation.Editor.MatchGame.TeamMemberChoosePopup.TeamMemberChoosePopup;
import com.velvevia.full.Game.Model.TeamMatchFormation;
import com.velvevia.full.Game.Model.TeamMember;
import com.velvevia.full.R;

import java.util.ArrayList;

public class EditFormationSpeedEventLayoutHelper extends LayoutHelper implements EditFormationSpeedEventAdapter.OnItemOperationListener {

    private Button button_finish;
    private ListView editformationspeedevent_listview;
    private EditFormationSpeedEventAdapter editFormationSpeedEventAdapter;
    private TeamMemberChoosePopup teamMemberChoosePopup;

    /**
     * Slot and row of the latest tap; the single picker listener reads these when a member is
     * chosen.
     */
    private boolean isSelectFirst;
    private int selectPosition;

    private LayoutHelperCB layoutHelperCB;

    public EditFormationSpeedEventLayoutHelper(BaseAc baseAc, Bundle savedInstanceState, Intent intent, LayoutHelperCB layoutHelperCB) {
        super(baseAc, savedInstanceState, intent);
        this.layoutHelperCB = layoutHelperCB;

        // The title appends the teamName intent extra after the page name.
        setTitle(baseAc.getString(R.string.formation_edit) + "-" + intent.getStringExtra("teamName"));

        button_finish = (Button) baseAc.findViewById(R.id.Button_finish);
        editformationspeedevent_listview = (ListView) baseAc.findViewById(R.id.editformationspeedevent_listview);

        editFormationSpeedEventAdapter = new EditFormationSpeedEventAdapter(baseAc, this);
        editformationspeedevent_listview.setAdapter(editFormationSpeedEventAdapter);

        button_finish.setOnClickListener(onClickListener);
    }

    public void setItem(ArrayList<TeamMatchFormation> teamMatchFormationList) {
        editFormationSpeedEventAdapter.setData(teamMatchFormationList);
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ArrayList<String> positionList = new ArrayList<>();

            layoutHelperCB.onFinish();
        }
    };

    @Override
    public void onPlayer1Click(View view, int position) {
        showDistrictPickupPopup(view, position, true);
    }

    @Override
    public void onPlayer2Click(View view, int position) {
        showDistrictPickupPopup(view, position, false);
    }

    /**
     * The picker is built on first use and is given the host's member list only then. Members must
     * therefore be loaded before the first tap, and later changes to the list do not reach the
     * picker. Each tap overwrites the remembered slot and row before the picker is shown.
     */
    public void showDistrictPickupPopup(View view, int selectPosition, boolean isSelectFirst) {
        this.selectPosition = selectPosition;
        this.isSelectFirst = isSelectFirst;
        if (teamMemberChoosePopup == null) {
            teamMemberChoosePopup = new TeamMemberChoosePopup(baseAc, new TeamMemberChoosePopup.OnTeamMemberSelectListener() {
                @Override
                public void onTeamMemberSelect(int selectTeamMemberPosition) {
                    // Reads the fields at pick time rather than capturing them, because the same
                    // listener serves every later tap.
                    layoutHelperCB.onTeamMemberSelect(EditFormationSpeedEventLayoutHelper.this.selectPosition, EditFormationSpeedEventLayoutHelper.this.isSelectFirst, selectTeamMemberPosition);
                }
            });
            teamMemberChoosePopup.setTeamMemberList(layoutHelperCB.getTeamMember());
        }
        teamMemberChoosePopup.show(view, 0, 0);
    }

    /**
     * The lifecycle hooks from LayoutHelper are left empty here.
     */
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

    /**
     * Implemented by the activity: getTeamMember supplies the picker rows, onTeamMemberSelect
     * writes the pick into the formation, and onFinish validates and saves the lineup.
     */
    public interface LayoutHelperCB {
        public ArrayList<TeamMember> getTeamMember();

        public void onTeamMemberSelect(int selectItemPosition, boolean isSelectFirst, int selectTeamMemberPosition);

        public void onFinish();
    }
}
