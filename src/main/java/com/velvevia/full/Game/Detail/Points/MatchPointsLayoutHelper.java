/*
 * Builds and drives a points-table screen inside the host activity. The constructor looks up the
 * views, gives the team-name list a vertical layout and the score grid a horizontal one, and
 * attaches three adapters, so setGroups and setData are meant to be called after construction.
 * setGroups fills the group tabs and shows or hides the content area. setData then pushes one
 * group's team names, score columns and points rows into those adapters and sizes the form to fit.
 * User actions go back to the owner only through LayoutHelperCB: a tab change reports its tab
 * position and a tap on a points row reports its row position.
 */
package com.velvevia.full.Game.Detail.Points;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Helper.Layout.LayoutHelper;
import com.velvevia.full.Common.Widget.ScorllTab.ScrollTab;
import com.velvevia.full.Game.Detail.Points.bean.MatchPointScore;
import com.velvevia.full.Game.Detail.Points.bean.MatchPointsItem;
import com.velvevia.full.Game.Model.Team;
import com.velvevia.full.R;

import java.util.ArrayList;

public class MatchPointsLayoutHelper extends LayoutHelper {
    /**
     * Holds a dimension resource id, not a pixel size; setData turns it into pixels each time it
     * runs.
     */
    private static final int FORM_UNIT_HEIGHT = R.dimen.score_unit_height;

    private ScrollTab scrollTab;
    private View view_scoreForm;
    private TextView textView_group;
    private RecyclerView recyclerView_teamName;
    private RecyclerView recyclerView_score;
    private ListView listView_points;
    private MatchPointsTeamNameAdapter matchPointsTeamNameAdapter;
    private MatchPointsScoreAdapter matchPointsScoreAdapter;
    private MatchPointsAdapter matchPointsAdapter;

    private LayoutHelperCB layoutHelperCB;

    /**
     * Implemented by the owner; both methods receive positions (a tab index or a list row index),
     * not ids or names.
     */
    public interface LayoutHelperCB {
        void onGroupChange(int group);
        void onTeamClick(int team);
    }

    public MatchPointsLayoutHelper(BaseAc baseAc, Bundle bundle, Intent
            intent, LayoutHelperCB cb) {
        super(baseAc, bundle, intent);
        layoutHelperCB = cb;

        setTitle(baseAc.getString(R.string.matchdetail_more_points));
        scrollTab = (ScrollTab) baseAc.findViewById(R.id.ScrollTab);
        view_scoreForm = baseAc.findViewById(R.id.View_socre_form);
        textView_group = (TextView) baseAc.findViewById(R.id
                .TextView_group);
        recyclerView_teamName = (RecyclerView) baseAc.findViewById(R.id.RecyclerView_teamName);
        recyclerView_score = (RecyclerView) baseAc.findViewById(R.id.RecyclerView_socre);
        listView_points = (ListView) baseAc.findViewById(R.id.ListView_points);

        LinearLayoutManager layoutManager = new LinearLayoutManager(baseAc);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView_teamName.setLayoutManager(layoutManager);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(baseAc);
        // Horizontal, so each MatchPointScore becomes one column placed side by side with the
        // others, while team names run down their own vertical list.
        layoutManager1.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView_score.setLayoutManager(layoutManager1);

        matchPointsTeamNameAdapter = new MatchPointsTeamNameAdapter(baseAc);
        recyclerView_teamName.setAdapter(matchPointsTeamNameAdapter);
        matchPointsScoreAdapter = new MatchPointsScoreAdapter(baseAc);
        recyclerView_score.setAdapter(matchPointsScoreAdapter);
        matchPointsAdapter = new MatchPointsAdapter(baseAc);
        listView_points.setAdapter(matchPointsAdapter);
        listView_points.setOnItemClickListener(onMatchPointsClickListener);
    }

    public void setGroups(ArrayList<String> groups) {
        // A null list hides the content area with INVISIBLE, which keeps its layout space, and
        // leaves the existing tabs and listener as they were.
        if (groups == null) {
            baseAc.findViewById(R.id.View_content).setVisibility(View.INVISIBLE);
        }else {
            baseAc.findViewById(R.id.View_content).setVisibility(View.VISIBLE);
            MatchPointsTabAdapter groupTabsAdapter = new MatchPointsTabAdapter(baseAc, groups);
            // The listener is detached while the adapter is replaced and tab 0 is selected, then
            // reattached, so this reset cannot reach onGroupChange; the owner has to load the
            // first group itself.
            scrollTab.setOnTabChangeListener(null);
            scrollTab.setAdapter(groupTabsAdapter);
            scrollTab.selectedTab(0, false);
            scrollTab.setOnTabChangeListener(onTabChangeListener);
        }
    }

    /**
     * teamNames must be non-null because its size sets the form height. The lists are passed to
     * the adapters by reference, and each adapter refreshes itself as soon as it receives its
     * list.
     */
    public void setData(String group, ArrayList<Team> teamNames, ArrayList<MatchPointScore>
            pointScores, ArrayList<MatchPointsItem> matchPointss) {
        textView_group.setText(group);

        ViewGroup.LayoutParams lp = view_scoreForm.getLayoutParams();
        int unit = baseAc.getResources().getDimensionPixelSize(FORM_UNIT_HEIGHT);
        // One unit per team plus one extra unit; for example, with 4 teams and a 40px unit the
        // form becomes 200px tall.
        lp.height = unit * (teamNames.size() + 1);
        view_scoreForm.setLayoutParams(lp);

        matchPointsTeamNameAdapter.setData(teamNames);
        matchPointsScoreAdapter.setData(pointScores);
        matchPointsAdapter.setData(matchPointss);
    }

    private ScrollTab.OnTabChangeListener onTabChangeListener = new ScrollTab.OnTabChangeListener() {
        @Override
        public void onTabChange(int position) {
            layoutHelperCB.onGroupChange(position);
        }
    };

    private AdapterView.OnItemClickListener onMatchPointsClickListener = new AdapterView
            .OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Reports the tapped ListView row index, which the owner maps back to its own points
            // data.
            layoutHelperCB.onTeamClick(position);
        }
    };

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
