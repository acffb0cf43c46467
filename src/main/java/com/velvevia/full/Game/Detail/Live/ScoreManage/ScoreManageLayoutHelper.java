/*
 * Binds the score-management screen's views and forwards each user action to a LayoutHelperCB
 * supplied by the owner. Those actions are a confirm tap, a round tab change, a match row tap and
 * a pull-to-refresh. The owner pushes data back in through setRoundQty, setAgainst, setRefreshing
 * and the visibility setters. The constructor looks up every view and wires its listener, so the
 * activity's layout must already be set when it runs. Round tabs list circle-stage rounds first
 * and knockout rounds after them, so a tab index reported through onRoundChange counts across both
 * stages.
 */
package com.velvevia.full.Game.Detail.Live.ScoreManage;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Helper.Layout.LayoutHelper;
import com.velvevia.full.Common.Widget.ScorllTab.ScrollTab;
import com.velvevia.full.Game.Model.MatchAgainst;
import com.velvevia.full.R;

import java.util.ArrayList;
import java.util.List;

public class ScoreManageLayoutHelper extends LayoutHelper {
    /**
     * Knockout labels ordered from the largest bracket down to the final; setRoundQty takes a run
     * of this array whose start depends on the bracket size.
     */
    private static final String[] KNOCKOUT_ROUND_STRS = new String[]{"32强", "16强", "8强", "4强", " 3/4名", "决赛"};

    /**
     * Implemented by the page owner; the int arguments are list row positions or round tab indices
     * as built by setRoundQty.
     */
    public interface LayoutHelperCB {
        void onConfirm();

        void onRoundChange(int position);

        void onAgainstClick(int position);

        void onRefresh();
    }

    private LayoutHelperCB layoutHelperCB;

    private Button button_comfirm;
    private View view_contentView;
    private SwipeRefreshLayout swipeRefreshLayout;

    private ScrollTab scroll_tab;
    private ListView scoremanage_listview;

    private ScoreManageAdapter scoreManageAdapter;

    public ScoreManageLayoutHelper(BaseAc baseAc, Bundle savedInstanceState, Intent intent, LayoutHelperCB layoutHelperCB) {
        super(baseAc, savedInstanceState, intent);
        this.layoutHelperCB = layoutHelperCB;
        button_comfirm = (Button) baseAc.findViewById(R.id.Button_comfirm);
        view_contentView = baseAc.findViewById(R.id.View_contentView);
        swipeRefreshLayout = (SwipeRefreshLayout) baseAc.findViewById(R.id.SwipeRefreshLayout);
        scroll_tab = (ScrollTab) baseAc.findViewById(R.id.scroll_tab);
        scoremanage_listview = (ListView) baseAc.findViewById(R.id.scoremanage_listview);

        scoreManageAdapter = new ScoreManageAdapter(baseAc);

        scoremanage_listview.setAdapter(scoreManageAdapter);

        // The shared click listener still checks the view id, so it reacts only to the confirm
        // button.
        button_comfirm.setOnClickListener(onClickListener);
        scroll_tab.setOnTabChangeListener(onTabChangeListener);
        scoremanage_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                layoutHelperCB.onAgainstClick(position);
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                layoutHelperCB.onRefresh();
            }
        });
    }

    /**
     * Uses INVISIBLE rather than GONE, so the content keeps its space in the layout while hidden.
     */
    public void setVisibility(boolean b) {
        view_contentView.setVisibility(b ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Uses GONE, so the rest of the layout closes up over the button while it is hidden.
     */
    public void setConfirmButtonVisibility(boolean b) {
        button_comfirm.setVisibility(b ? View.VISIBLE : View.GONE);
    }

    /**
     * Rebuilds the round tabs: circleRoundQty circle-round labels numbered from 1, then up to
     * knockoutRoundQty knockout labels, and finally selects initTabIndex.
     */
    public void setRoundQty(int circleRoundQty, int knockoutRoundQty, int totalOutletCount, int initTabIndex) {
        ArrayList<String> sl = new ArrayList<>();
        int i;
        for (i = 0; i < circleRoundQty; i++) {
            sl.add("循环赛\r\n" + "第" + (i + 1) + "轮");
        }

        // The bracket size decides how many knockout stages exist; any count other than 4, 8, 16
        // or 32 is treated like 4.
        int maxRound;
        switch (totalOutletCount) {
            case 4:
                maxRound = 3;
                break;
            case 8:
                maxRound = 4;
                break;
            case 16:
                maxRound = 5;
                break;
            case 32:
                maxRound = 6;
                break;
            default:
                maxRound = 3;
                break;
        }
        // Start index into KNOCKOUT_ROUND_STRS: for 8 outlets maxRound is 4, so i = 6 - 4 = 2 and
        // labels begin at the round of 8; with knockoutRoundQty 2 the loop adds indices 2 and 3.
        i = KNOCKOUT_ROUND_STRS.length - maxRound;
        int currentMaxRound = i + knockoutRoundQty;
        // The second bound stops at the end of the array, so an oversized knockoutRoundQty adds
        // only what is left; 4 outlets start at index 3 and add at most three labels.
        for (; i < currentMaxRound && i < KNOCKOUT_ROUND_STRS.length; i++) {
            sl.add(KNOCKOUT_ROUND_STRS[i]);
        }

        ScoreManageTabsAdapter tab = new ScoreManageTabsAdapter(baseAc, sl);
        // The listener is detached while the adapter is swapped and the initial tab is selected,
        // so this setup reports no round change to the callback; it is reattached afterwards.
        scroll_tab.setOnTabChangeListener(null);
        scroll_tab.setAdapter(tab);
        scroll_tab.selectedTab(initTabIndex, false);
        scroll_tab.setOnTabChangeListener(onTabChangeListener);
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.Button_comfirm) {
                layoutHelperCB.onConfirm();
            }
        }
    };

    private ScrollTab.OnTabChangeListener onTabChangeListener = new ScrollTab.OnTabChangeListener() {
        @Override
        public void onTabChange(int index) {
            layoutHelperCB.onRoundChange(index);
        }
    };

    /**
     * Replaces the rows shown in the list; positions reported through onAgainstClick refer to this
     * list.
     */
    public void setAgainst(List<MatchAgainst> matchAgainsts) {
        scoreManageAdapter.setData(matchAgainsts);
    }

    public void setRefreshing(boolean b) {
        swipeRefreshLayout.setRefreshing(b);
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
