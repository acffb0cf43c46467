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
import com.velvevia.full.Game.Detail.Live.Live.LiveQuickEventAc;
import com.velvevia.full.Game.Model.Match;
import com.velvevia.full.Game.Model.MatchAgainst;
import com.velvevia.full.R;

import velvevia.com.sampleinject.ioc.ContentViewInject;

/**
 * Shows the item scores of one match, identified by againstId, in score-management or recording
 * mode as chosen by the intentType extra, and keeps them current by polling. onResume marks the
 * page resumed and fetches at once. Each response updates the list and, while the page is still
 * resumed and the match state is 6, schedules the next fetch REFRESH_DELTA later through the
 * handler. onPause clears the flag and drops any queued fetch. Tapping an item opens
 * LiveQuickEventAc with the same game, team names and mode, plus the id of the match data from the
 * last successful fetch.
 */
@ContentViewInject(R.layout.ac_scoremanagespeedevent)
public class ScoreManageSpeedEventAc extends BaseAc implements ScoreManageSpeedEventLayoutHelper.LayoutHelperCB,
        ScoreManageSpeedEventNetHelper.NetHelperCB {
    /**
     * Polling interval in milliseconds: 20 * 1000 = 20 seconds.
     */
    private static final int REFRESH_DELTA = 20 * 1000;

    private ScoreManageSpeedEventLayoutHelper scoreManageSpeedEventLayoutHelper;
    private ScoreManageSpeedEventNetHelper scoreManageSpeedEventNetHelper;

    private int intentType;//0 用来录像，1用来管理记分
    private Match match;
    private int againstId;
    private String thisTeamName;
    private String otherTeamName;
    private MatchAgainst matchAgainst;
    /**
     * True between onResume and onPause; onResponse checks it so that a reply arriving after a
     * pause does not restart polling.
     */
    private boolean resumed;

    /**
     * Any message triggers a fetch whatever its content; message 0 is the only one sent, by
     * startAutoRefresh.
     */
    private Handler handler = new Handler() {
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
        scoreManageSpeedEventLayoutHelper = new ScoreManageSpeedEventLayoutHelper(baseAc, savedInstanceState, intent, this);
        return scoreManageSpeedEventLayoutHelper;
    }

    @Override
    protected NetHelper getNetHelper(Context context) {
        scoreManageSpeedEventNetHelper = new ScoreManageSpeedEventNetHelper(context, this);
        return scoreManageSpeedEventNetHelper;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing extras fall back to mode 0 and againstId 0, and to null for match and both team
        // names.
        intentType = getIntent().getIntExtra("intentType", 0);
        match = (Match) getIntent().getSerializableExtra("match");
        againstId = getIntent().getIntExtra("againstId", 0);
        thisTeamName = getIntent().getStringExtra("thisTeamName");
        otherTeamName = getIntent().getStringExtra("otherTeamName");

        if (intentType == 1) {//记分
            scoreManageSpeedEventLayoutHelper.setTitle(getString(R.string.score_manage));
        } else {//录像
            scoreManageSpeedEventLayoutHelper.setTitle(getString(R.string.score_live));
        }

        // The loading indicator stays up until the first response, success or failure, reaches
        // onResponse.
        loading.show();
    }

    /**
     * Cancels a queued poll before fetching, so a manual or resume-triggered fetch does not leave
     * a second timer running beside the one onResponse starts.
     */
    private void refresh() {
        stopAutoRefresh();
        scoreManageSpeedEventNetHelper.getScoreSync(againstId);
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        refresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
        stopAutoRefresh();
    }

    /**
     * Pull-to-refresh entry; the spinner is cleared in onResponse once the fetch answers.
     */
    @Override
    public void onRefresh() {
        stopAutoRefresh();
        refresh();
    }

    /**
     * 有可能为-1，用来判断是否存在非法的情况
     */
    public int getGameId() {
        return match != null ? match.getId() : -1;
    }

    /**
     * Passes the id of the match data stored by the last successful fetch; position is the tapped
     * row, handed on unchanged.
     */
    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(this, LiveQuickEventAc.class);
        intent.putExtra("intentType", intentType);
        intent.putExtra("match", match);
        intent.putExtra("position", position);
        intent.putExtra("thisTeamName", thisTeamName);
        intent.putExtra("otherTeamName", otherTeamName);
        intent.putExtra("matchAgainstId", matchAgainst.getId());
        startActivity(intent);
    }

    /**
     * While the page is resumed, polling restarts whether the fetch succeeded or failed.
     */
    @Override
    public void onResponse(boolean success, MatchAgainst matchAgainst, String msg) {
        loading.hide();
        scoreManageSpeedEventLayoutHelper.setRefreshing(false);
        if (success) {
            this.matchAgainst = matchAgainst;
            scoreManageSpeedEventLayoutHelper.setAganistItems(matchAgainst.getItems(), thisTeamName, otherTeamName);
        } else {
            ToastManager.showLongToast(this, msg);
        }
        if (resumed) {
            startAutoRefresh();
        }
    }

    private boolean isMatchPlaying() {
        return match.getState() == 6;
    }

    /**
     * Clears any queued message first, so at most one poll is ever pending; when the match state
     * is not 6 nothing is scheduled and polling waits for the next resume or manual refresh.
     */
    private void startAutoRefresh() {
        stopAutoRefresh();
        if (isMatchPlaying()) {
            handler.sendEmptyMessageDelayed(0, REFRESH_DELTA);
        }
    }

    private void stopAutoRefresh() {
        handler.removeMessages(0);
    }
}
