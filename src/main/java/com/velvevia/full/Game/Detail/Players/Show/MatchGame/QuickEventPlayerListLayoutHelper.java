/*
 * Builds the player list screen inside its host activity. The constructor sets the title, finds
 * the views in the activity's layout and attaches a QuickEventPlayerListAdapter that calls back
 * into this helper. setTeamOfGradeList forwards rows to that adapter, and player clicks coming
 * from the adapter are relayed to the LayoutHelperCB. The lifecycle overrides are empty.
 */
package com.velvevia.full.Game.Detail.Players.Show.MatchGame;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Helper.Layout.LayoutHelper;
import com.velvevia.full.Game.Detail.Players.Show.Bean.TeamOfGrade;
import com.velvevia.full.Game.Model.TeamMember;
import com.velvevia.full.R;

import java.util.ArrayList;

public class QuickEventPlayerListLayoutHelper extends LayoutHelper implements QuickEventPlayerListAdapter.OnClickPlayerListener {

    public interface LayoutHelperCB {
        void onClickPlayer(TeamMember teamMember);
    }

    private LayoutHelperCB layoutHelperCB;

    private TextView textView_position;
    private ListView quick_listview;
    private QuickEventPlayerListAdapter quickEventPlayerListAdapter;

    public QuickEventPlayerListLayoutHelper(BaseAc baseAc, Bundle savedInstanceState, Intent intent, LayoutHelperCB layoutHelperCB) {
        super(baseAc, savedInstanceState, intent);

        this.layoutHelperCB = layoutHelperCB;

        setTitle(baseAc.getString(R.string.matchdetail_more_playerlist));

        // findViewById returns null unless the activity's content view is already set, so this
        // helper must be built after the layout is inflated.
        textView_position = (TextView) baseAc.findViewById(R.id.TextView_position);
        quick_listview = (ListView) baseAc.findViewById(R.id.quick_listview);
        quickEventPlayerListAdapter = new QuickEventPlayerListAdapter(baseAc, this);
        quick_listview.setAdapter(quickEventPlayerListAdapter);
    }

    /**
     * Nothing is saved, and the activity fetches the list again in onCreate when it is recreated.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {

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

    public void setTeamOfGradeList(ArrayList<TeamOfGrade> teamOfGradeList) {
        // The activity passes null here before a response arrives and when the team list is empty.
        quickEventPlayerListAdapter.setData(teamOfGradeList);
    }

    @Override
    public void onClickPlayer(TeamMember teamMember) {
        // The callback comes from the constructor and is not null-checked.
        layoutHelperCB.onClickPlayer(teamMember);
    }
}
