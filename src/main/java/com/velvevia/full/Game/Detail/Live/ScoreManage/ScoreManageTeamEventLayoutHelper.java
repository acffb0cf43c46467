/*
 * Binds the team-event score screen's views. The constructor finds the pull-to-refresh layout and
 * the list view in the activity's layout, installs a ScoreManageTeamEventAdapter, and relays row
 * taps and pull gestures to the LayoutHelperCB passed in. ScoreManageTeamEventAc implements that
 * callback, pushes fetched items back through setAganistItems, and clears the spinner with
 * setRefreshing. The lifecycle hooks are empty.
 */
package com.velvevia.full.Game.Detail.Live.ScoreManage;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Helper.Layout.LayoutHelper;
import com.velvevia.full.Game.Model.MatchAgainstItem;
import com.velvevia.full.R;

import java.util.List;

public class ScoreManageTeamEventLayoutHelper extends LayoutHelper {


    private SwipeRefreshLayout swipeRefreshLayout;

    private ListView scoremanage_team_event_listview;
    private ScoreManageTeamEventAdapter scoreManageTeamEventAdapter;

    private LayoutHelperCB layoutHelperCB;

    /**
     * Both views are looked up on baseAc, so its content view must hold both ids before this
     * constructor runs. The title set here is only a default, which the owner may replace.
     */
    public ScoreManageTeamEventLayoutHelper(BaseAc baseAc, Bundle savedInstanceState, Intent intent, LayoutHelperCB layoutHelperCB) {
        super(baseAc, savedInstanceState, intent);
        this.layoutHelperCB = layoutHelperCB;
        setTitle(baseAc.getString(R.string.score_manage));
        swipeRefreshLayout = (SwipeRefreshLayout) baseAc.findViewById(R.id.SwipeRefreshLayout);

        scoremanage_team_event_listview = (ListView) baseAc.findViewById(R.id.scoremanage_team_event_listview);

        scoreManageTeamEventAdapter = new ScoreManageTeamEventAdapter(baseAc);
            scoremanage_team_event_listview.setAdapter(scoreManageTeamEventAdapter);
            scoremanage_team_event_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Only the position is forwarded; the owner uses it to index its own item
                    // list.
                    ScoreManageTeamEventLayoutHelper.this.layoutHelperCB.onItemClick(position);
                }
            });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                ScoreManageTeamEventLayoutHelper.this.layoutHelperCB.onRefresh();
            }
        });
    }

    /**
     * Null hides the list with INVISIBLE, so it still takes up its space, and keeps the old rows
     * in the adapter. A non-null list, including an empty one, shows the list and replaces its
     * rows.
     */
    public void setAganistItems(List<MatchAgainstItem> matchAgainstItemList,
                                String thisTeamName, String otherTeamName) {
        if (matchAgainstItemList != null){
            scoremanage_team_event_listview.setVisibility(View.VISIBLE);
            scoreManageTeamEventAdapter.setData(matchAgainstItemList, thisTeamName, otherTeamName);

        }else {
            scoremanage_team_event_listview.setVisibility(View.INVISIBLE);
        }
    }



    /**
     * Passing false stops the pull-to-refresh spinner; the owner does this on every network reply.
     */
    public void setRefreshing(boolean refreshing) {
        swipeRefreshLayout.setRefreshing(refreshing);
    }


    /**
     * Empty lifecycle overrides, because this helper has no resources to manage across them.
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
     * Callback implemented by the owning screen, called on the UI thread from the list and refresh
     * listeners.
     */
    public interface LayoutHelperCB{
        void onItemClick(int position);

        void onRefresh();
    }
}
