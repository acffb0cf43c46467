/*
 * Shows the scores of one match-against record and keeps them current. onResume starts a fetch
 * through the net helper. onResponse hides the loading indicator and the spinner, then either
 * fills the list or shows the error as a toast. It then schedules the next fetch 20 seconds later,
 * but only while the match's state equals 6. Handler message 0 is the single timer: refresh,
 * onRefresh and onPause remove it first, so at most one is ever pending. Tapping a row opens
 * LiveTeamEventAc with the same extras plus the tapped item's id.
 */
package com.velvevia.full.Game.Detail.Live.ScoreManage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Helper.Layout.LayoutHelper;
import com.velvevia.full.Base.Page.Helper.Net.NetHelper;
import com.velvevia.full.Common.Toast.ToastManager;
import com.velvevia.full.Game.Detail.Live.Live.LiveTeamEventAc;
import com.velvevia.full.Game.Model.Match;
import com.velvevia.full.Game.Model.MatchAgainst;
import com.velvevia.full.Game.Model.MatchAgainstItem;
import com.velvevia.full.R;

import velvevia.com.sampleinject.ioc.ContentViewInject;

@ContentViewInject(R.layout.ac_scoremanageteamevent)
public class ScoreManageTeamEventAc extends BaseAc implements ScoreManageTeamEventLayoutHelper.LayoutHelperCB
        , ScoreManageTeamEventNetHelper.NetHelperCB{

    private int intentType;
    private String flashBackNotice;
    private Match match;
    private int againstId;
    private String thisTeamName, otherTeamName;

    private MatchAgainst matchAgainst;

    private ScoreManageTeamEventNetHelper scoreManageTeamEventNetHelper ;
    private ScoreManageTeamEventLayoutHelper scoreManageTeamEventLayoutHelper;

    //自动刷新，间隔20秒
    private static final int REFRESH_DELTA = 20 * 1000;

    /**
     * Ignores msg.what and calls refresh; this class only ever posts and removes what 0.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            refresh();
        }
    };

    @Override
    protected String getPageName() {
        return getString(R.string.score_manage);
    }

    @Override
    protected LayoutHelper getLayoutHelper(BaseAc baseAc, Bundle savedInstanceState, Intent intent) {
        scoreManageTeamEventLayoutHelper = new ScoreManageTeamEventLayoutHelper(baseAc, savedInstanceState, intent, this);
        return scoreManageTeamEventLayoutHelper;
    }

    @Override
    protected NetHelper getNetHelper(Context context) {
        scoreManageTeamEventNetHelper = new ScoreManageTeamEventNetHelper(context, this);
        return scoreManageTeamEventNetHelper;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // intentType and againstId fall back to 0 when their extras are absent, while match and
        // the team names may be null.
        intentType = getIntent().getIntExtra("intentType", 0);
        flashBackNotice = getIntent().getStringExtra("flashBackNotice");
        match = (Match) getIntent().getSerializableExtra("match");

        againstId = getIntent().getIntExtra("againstId", 0);
        thisTeamName = getIntent().getStringExtra("thisTeamName");
        otherTeamName = getIntent().getStringExtra("otherTeamName");

        // Type 1 keeps the management title and any other value shows the live title, replacing
        // the default set by the layout helper's constructor. The helper field must already have
        // been set by getLayoutHelper at this point.
        if (intentType == 1){
            scoreManageTeamEventLayoutHelper.setTitle(getString(R.string.score_manage));
        } else {
            scoreManageTeamEventLayoutHelper.setTitle(getString(R.string.score_live));

        }

        // The indicator stays up until the first onResponse, whether it succeeds or fails.
        loading.show();
    }

    /**
     * Clears the pending timer before fetching, so a resume or a pull does not also leave an
     * earlier timer to fire a second fetch.
     */
    private void refresh(){
        stopAutoRefresh();
        scoreManageTeamEventNetHelper.getScoreSync(againstId);
    }


    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        stopAutoRefresh();
    }

    @Override
    public void onRefresh() {
        stopAutoRefresh();
        refresh();
    }

    /**
     * Returns -1 when no match extra was passed.
     */
    public int getGameId(){
        return match != null ? match.getId() : -1;
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(this, LiveTeamEventAc.class);
        intent.putExtra("intentType", intentType);
        intent.putExtra("flashBackNotice", flashBackNotice);
        intent.putExtra("match", match);
        intent.putExtra("thisTeamName", thisTeamName);
        intent.putExtra("otherTeamName", otherTeamName);
        // The position indexes the last successfully loaded item list, so it relies on the list
        // view showing exactly those items.
        intent.putExtra("itemId", ((MatchAgainstItem) matchAgainst.getItems().get(position)).getId());
        startActivity(intent);

    }

    @Override
    public void onResponse(boolean isSuccess, MatchAgainst matchAgainst, String errorMsg) {
        loading.hide();
        scoreManageTeamEventLayoutHelper.setRefreshing(false);

        if (isSuccess){
            this.matchAgainst = matchAgainst;
            scoreManageTeamEventLayoutHelper.setAganistItems(matchAgainst.getItems(), thisTeamName, otherTeamName);
        }else {
            ToastManager.showLongToast(this, errorMsg);
        }
        // This runs after failures too, so a match whose state is 6 keeps polling after an error.
        startAutoRefresh();

    }

    private boolean isMatchPlaying(){
        return match.getState() == 6;
    }

    private void startAutoRefresh(){
        stopAutoRefresh();
        //比赛中则进行轮询
        if (isMatchPlaying()){
            handler.sendEmptyMessageDelayed(0, REFRESH_DELTA);
        }
    }

    private void stopAutoRefresh(){
        handler.removeMessages(0);
    }
}
