/*
 * Connects the score-list screen's views to its owner. The constructor finds the pull-to-refresh
 * layout and the list view in the activity's layout, attaches an adapter, and forwards row taps
 * and pull gestures to a LayoutHelperCB. The owner then pushes data in through setAganistItems and
 * ends the spinner through setRefreshing. The adapter and the callback are the only state kept
 * here, and the lifecycle hooks do nothing.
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

public class ScoreManageSpeedEventLayoutHelper extends LayoutHelper {

    private SwipeRefreshLayout swipeRefreshLayout;

    private ListView scoremanage_team_event_listview;
    private ScoreManageSpeedEventAdapter scoreManageSpeedEventAdapter;


    private LayoutHelperCB layoutHelperCB;

    /**
     * The title set here is only a default. Both views are looked up with findViewById on baseAc,
     * so its content view must already contain both ids; otherwise the listener calls below run on
     * null.
     */
    public ScoreManageSpeedEventLayoutHelper(BaseAc baseAc, Bundle savedInstanceState, Intent intent, LayoutHelperCB layoutHelperCB) {
        super(baseAc, savedInstanceState, intent);
        this.layoutHelperCB = layoutHelperCB;
        setTitle(baseAc.getString(R.string.score_manage));

            swipeRefreshLayout = (SwipeRefreshLayout) baseAc.findViewById(R.id.SwipeRefreshLayout);

            scoremanage_team_event_listview = (ListView) baseAc.findViewById(R.id.scoremanage_team_event_listview);

            scoreManageSpeedEventAdapter = new ScoreManageSpeedEventAdapter(baseAc);
            scoremanage_team_event_listview.setAdapter(scoreManageSpeedEventAdapter);
            scoremanage_team_event_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Only the row position is forwarded; the view and id arguments are dropped.
                    ScoreManageSpeedEventLayoutHelper.this.layoutHelperCB.onItemClick(position);
                }
            });


        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                ScoreManageSpeedEventLayoutHelper.this.layoutHelperCB.onRefresh();
            }
        });
    }

    /**
     * A null list hides the list with INVISIBLE, which keeps its space in the layout, and leaves
     * the adapter's previous rows in place. Any non-null list, even an empty one, makes the list
     * visible and replaces its rows.
     */
    public void setAganistItems(List<MatchAgainstItem> matchAgainstItemList,
                                String thisTeamName, String otherTeamName) {
        if (matchAgainstItemList != null){
            scoremanage_team_event_listview.setVisibility(View.VISIBLE);
            scoreManageSpeedEventAdapter.setData(matchAgainstItemList, thisTeamName, otherTeamName);

        }else {
            scoremanage_team_event_listview.setVisibility(View.INVISIBLE);
        }
    }



    public void setRefreshing(boolean refreshing) {
        swipeRefreshLayout.setRefreshing(refreshing);
    }


    /**
     * Lifecycle overrides are left empty because this helper holds nothing that needs starting,
     * pausing or saving.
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
     * Implemented by the screen that owns this helper. Both methods are called on the UI thread
     * from the list and refresh listeners.
     */
    public interface LayoutHelperCB{
        void onItemClick(int position);

        void onRefresh();
    }
}
