/*
 * Live score screen for one against record. It first loads every item and that item's first inning
 * from the server, one request at a time, and then polls the selected item every ten seconds while
 * the match is playing. LiveQuickEventNetHelper makes the requests and answers through the
 * NetHelperCB methods, while LiveQuickEventLayoutHelper draws the screen and reports user actions
 * through LayoutHelperCB. loadingType decides whether a response continues the first sequential
 * load or belongs to the polling cycle. A score change that reaches the inning maximum leads to a
 * winner prompt, a score submission and an inning-end request, and then the screen moves on to the
 * next inning.
 */
package com.velvevia.full.Game.Detail.Live.Live;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Helper.Layout.LayoutHelper;
import com.velvevia.full.Base.Page.Helper.Net.NetHelper;
import com.velvevia.full.Common.Toast.ToastManager;
import com.velvevia.full.Game.Detail.Formation.Manage.FormationManageAc;
import com.velvevia.full.Game.Detail.Live.Contants.IntentType;
import com.velvevia.full.Game.Model.Match;
import com.velvevia.full.Game.Model.MatchAgainst;
import com.velvevia.full.Game.Model.MatchAgainstItem;
import com.velvevia.full.Game.Model.MatchAgainstsItemInning;
import com.velvevia.full.R;

import velvevia.com.sampleinject.ioc.ContentViewInject;

@ContentViewInject(R.layout.ac_livequickevent)
public class LiveQuickEventAc extends BaseAc implements LiveQuickEventLayoutHelper.LayoutHelperCB,
        LiveQuickEventNetHelper.NetHelperCB {

    // Loading
    private int loadingType;
    
    /**
     * First phase: items are fetched in turn at index loadingPullDown_position. loadingType starts
     * in this phase because its default value is 0.
     */
    private static final int LOADING_PULLDOWN = 0;
    
    /**
     * Polling phase: only the item selected in the layout is fetched again, and then the next poll
     * is scheduled.
     */
    private static final int LOADING_COUNTDOWN = 1;

    // for LOADING_PULLDOWN
    private int loadingPullDown_position = 0;

    /**
     * 自动刷新
     */
    private Handler handler = new Handler() {

        // Every message, whatever its what value, triggers refresh; startAutoRefresh posts these
        // messages with what LOADING_PULLDOWN, and stopAutoRefresh removes those.
        @Override
        public void handleMessage(Message msg) {
            refresh();
        }
    };

    /**
     * Delay between polls in milliseconds, that is 10 seconds.
     */
    private static final int REFRESH_DELTA = 10000;

    // View
    private LiveQuickEventLayoutHelper liveQuickEventLayoutHelper;

    private LiveQuickEventNetHelper liveQuickEventNetHelper;

    // Intent
    private int intentType;

    // Data
    private Match game;

    /**
     * Read from the intent in onCreate; if the extra is missing, the field's default of 0 is used.
     */
    private int matchAgainstId;
    private MatchAgainst matchAgainst;

    private String thisTeamName;

    private String otherTeamName;

    // 本节是否满足结束条件
    private boolean isWinnerScoreUpdata;

    /**
     * Inning from the latest successful poll, which onChangeSpaceClick shows again in the layout;
     * null until the first polling response arrives.
     */
    private MatchAgainstsItemInning lastUpdataingInning;

    // 改分成功后是否结束本节
    private boolean isSetScoreToEndInning;
    
    /**
     * Records which side triggered the latest change; updataWinnerMark reads it, so it must be set
     * before onScoreChange runs.
     */
    private boolean isLeftScoreChange;

    // ---------------------------------------------------- Override Method ----------------------------------------------------//
    @Override
    protected String getPageName() {
        return getString(R.string.live);
    }

    @Override
    protected LayoutHelper getLayoutHelper(BaseAc parent, Bundle savedInstanceState, Intent intent) {
        // onCreate uses this field right after super.onCreate, so the base class setup must
        // already have called this method by then.
        return liveQuickEventLayoutHelper = new LiveQuickEventLayoutHelper(parent, savedInstanceState, intent, this);
    }

    @Override
    protected NetHelper getNetHelper(Context context) {
        return liveQuickEventNetHelper = new LiveQuickEventNetHelper(context, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        intentType = getIntent().getIntExtra("intentType", IntentType.INTENT_NORMAL);
        game = (Match) getIntent().getSerializableExtra("match");
        thisTeamName = getIntent().getStringExtra("thisTeamName");
        otherTeamName = getIntent().getStringExtra("otherTeamName");
        matchAgainstId = getIntent().getIntExtra("matchAgainstId", matchAgainstId);

        // Picks the starting tab from the position extra, defaulting to 0, before any against data
        // has been loaded.
        liveQuickEventLayoutHelper.setCurrIndexWithoutUpdata(getIntent().getIntExtra("position", 0));
        liveQuickEventLayoutHelper.setMatch(game);
        if (intentType == IntentType.INTENT_NORMAL) {
            // 非裁判员
            liveQuickEventLayoutHelper.setIsReferee(false);
        } else {
            // 裁判员
            liveQuickEventLayoutHelper.setIsReferee(true);
        }

        liveQuickEventLayoutHelper.setTeamName(thisTeamName, otherTeamName);

        // Loading
        loading.show();
        // Starts the first load; the chain continues in onGetAgainstResponse.
        liveQuickEventNetHelper.getAgainstInfoSync(matchAgainstId);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips refresh until the against data exists, because refresh reads items out of
        // matchAgainst.
        if (matchAgainst != null) {
            refresh();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels the pending poll while the screen is paused; onResume starts the cycle again.
        stopAutoRefresh();
    }

    private void refresh() {
        // Clearing the pending tick first means at most one poll is scheduled, even when a refresh
        // is started by hand.
        stopAutoRefresh();
        if (loadingType == LOADING_PULLDOWN) {
            liveQuickEventNetHelper.getItemInfoSync(getItem(loadingPullDown_position).getId());
        } else if (loadingType == LOADING_COUNTDOWN) {
            liveQuickEventNetHelper.getItemInfoSync(getCurrentItem().getId());
        }
    }

    private void updataByItem(MatchAgainstsItemInning matchAgainstsItemInning) {
        liveQuickEventLayoutHelper.setMatchAgainstInning(matchAgainstsItemInning);
    }

    private MatchAgainstItem getCurrentItem() {
        return matchAgainst.getItems().get(liveQuickEventLayoutHelper.getCurrIndex());
    }

    private MatchAgainstItem getItem(int position) {
        return matchAgainst.getItems().get(position);
    }

    /**
     * 更新胜负标志
     */
    private boolean updataWinnerMark(int thisScore, int otherScore) {
        // A score pair is accepted only inside the current inning's running-total range, from
        // scoreSystem × index up to scoreSystem × (index + 1). With scoreSystem 11 and index 1 the
        // range is 11 to 22. (22, 15) is accepted and sets isWinnerScoreUpdata. (23, 15) is
        // rejected with a toast. (5, 8) is rejected with no toast because both scores are below
        // 11. (22, 22) is rejected as a tie at the maximum.
        boolean result = false;
        // 本节开始最小分
        int minScore = game.getScoreSystem() * liveQuickEventLayoutHelper.getCurrIndex();
        // 本节结束最大分
        int maxScore = game.getScoreSystem() * (liveQuickEventLayoutHelper.getCurrIndex() + 1);

        // 默认不满足结束条件
        isWinnerScoreUpdata = false;

        // 超过最小分且小于最大分，有意义时才更新
        if (!(thisScore < minScore && otherScore < minScore) && !(thisScore > maxScore || otherScore > maxScore)) {
            result = true;
            if (thisScore > otherScore) {
                // 本队胜
                if (thisScore > maxScore && isLeftScoreChange) {
                    result = false;
                } else {
                    // Only a score of exactly the maximum marks the inning as decided; a lead
                    // below the maximum is accepted but leaves isWinnerScoreUpdata false.
                    if (thisScore == maxScore) {
                        isWinnerScoreUpdata = true;
                    }
                }
            } else if (otherScore > thisScore) {
                // 对方胜利
                if (otherScore > maxScore && !isLeftScoreChange) {
                    result = false;
                } else {
                    if (otherScore == maxScore) {
                        isWinnerScoreUpdata = true;
                    }
                }
            } else if (thisScore == otherScore) {
                // 平局
                if (thisScore == maxScore && otherScore == maxScore) {
                    // 满分平局
                    result = false;
                }
            }
        } else if (!(thisScore < minScore && otherScore < minScore) && (thisScore > maxScore || otherScore > maxScore)) {
            result = false;
            ToastManager.showShortToast(this, "请不要填写超过最大比分的分数");
        }
        return result;
    }

    // ---------------------------------------------------- LayoutHelperCB ---------------------------------------------------//

    @Override
    public void onRefresh() {
        // Pull-to-refresh keeps the current loadingType, so during the first phase it asks again
        // for the item at loadingPullDown_position.
        refresh();
    }

    @Override
    public void onTabChange(int index) {
        // 切换了节
        loading.show();
        // In polling mode this fetches the newly selected item, because getCurrentItem reads the
        // layout's index.
        refresh();
        
        liveQuickEventLayoutHelper.setMatch(game);
        // Needs matchAgainst to be loaded, because getCurrentItem reads from its items.
        liveQuickEventLayoutHelper.setPlayerName(getCurrentItem().getThisPlayingStaffInfo().getFirst(),
                getCurrentItem().getThisPlayingStaffInfo().getSecond(), getCurrentItem().getOtherPlayingStaffInfo()
                        .getFirst(), getCurrentItem().getOtherPlayingStaffInfo().getSecond());
    }

    @Override
    public boolean onLeftScoreChange(int left, int right) {
        isLeftScoreChange = true;
        return onScoreChange(left, right);
    }

    @Override
    public boolean onRightScoreChange(int left, int right) {
        isLeftScoreChange = false;
        return onScoreChange(left, right);
    }

    /**
     * Returns whether the pair was accepted and sent; when updataWinnerMark rejects it, nothing is
     * sent to the server.
     */
    private boolean onScoreChange(int leftScore, int rightScore) {
        boolean isSuccess = false;
        if (updataWinnerMark(leftScore, rightScore)) {
            isSuccess = true;
            // When the change reaches the maximum, the score controls are locked and the local
            // first-inning scores are updated. onSetScoreResponse unlocks the controls and asks
            // for the winner.
            if (isWinnerScoreUpdata) {
                // 禁用改分
                liveQuickEventLayoutHelper.setEnableControlScore(false);
                MatchAgainstsItemInning matchAgainstsItemInning = getCurrentItem().getInningsList().get(0);
                matchAgainstsItemInning.setThisTeamScore(leftScore);
                matchAgainstsItemInning.setOtherTeamScore(rightScore);
            }
            // Every accepted change is sent for the item's first inning, the one at index 0.
            liveQuickEventNetHelper.setScoreSync(getCurrentItem().getInningsList().get(0).getId(), leftScore, rightScore);
        }
        return isSuccess;
    }
    

    @Override
    public void onManageTeamClick() {
        Intent intent = new Intent(this, FormationManageAc.class);
        intent.putExtra("match", game);
        startActivity(intent);
    }

    @Override
    public void onChangeSpaceClick() {
        // Shows the names, players and last polled inning in the layout again without making a
        // request.
        liveQuickEventLayoutHelper.setMatch(game);
        liveQuickEventLayoutHelper.setTeamName(thisTeamName, otherTeamName);
        liveQuickEventLayoutHelper.setPlayerName(getCurrentItem().getThisPlayingStaffInfo().getFirst(),
                getCurrentItem().getThisPlayingStaffInfo().getSecond(), getCurrentItem().getOtherPlayingStaffInfo()
                        .getFirst(), getCurrentItem().getOtherPlayingStaffInfo().getSecond());
        liveQuickEventLayoutHelper.setMatchAgainstInning(lastUpdataingInning);
    }

    @Override
    public boolean hasEnoughScore() {
        // True only after an accepted change has reached the inning maximum; the next
        // updataWinnerMark call or a successful inning end clears it.
        return isWinnerScoreUpdata;
    }

    @Override
    public void onEndMatch() {
        // 结束本节
        liveQuickEventNetHelper.setInningEndSync(getCurrentItem().getInningsList().get(0).getId());
    }

    @Override
    public void onEndMatch(boolean isThisTeamSetWinner) {
        // 构造比分
        isSetScoreToEndInning = false;
        // 本节开始最小分
        int minScore = game.getScoreSystem() * liveQuickEventLayoutHelper.getCurrIndex();
        // 本节结束最大分
        int maxScore = game.getScoreSystem() * (liveQuickEventLayoutHelper.getCurrIndex() + 1);
        
        int leftScore;
        int rightScore;
        
        // Starts from the stored first-inning scores and raises the chosen winner's score to the
        // maximum.
        MatchAgainstsItemInning matchAgainstsItemInning = getCurrentItem().getInningsList().get(0);
        leftScore = matchAgainstsItemInning.getThisTeamScore();
        rightScore = matchAgainstsItemInning.getOtherTeamScore();
     
        // With a maximum of 22, a current score of (15, 18) with this team as winner becomes (22,
        // 18). A current score of (20, 22) becomes (22, 21), so the winner still leads by one.
        if (isThisTeamSetWinner) {
            // 本队胜利
            if (rightScore < maxScore) {
                // 比分未达到最大
                leftScore = maxScore;
            } else {
                // 比分已达到最大
                leftScore = maxScore;
                rightScore = maxScore - 1;
            }
        } else {
            // 客队胜利
            if (leftScore < maxScore) {
                // 比分未达到最大
                rightScore = maxScore;
            } else {
                // 比分已达到最大
                rightScore = maxScore;
                leftScore = maxScore - 1;
            }
        }
        
        // Set before the request so that onSetScoreResponse follows a successful submission with
        // an inning-end request.
        isSetScoreToEndInning = true;
        // Paired with the hideLogin calls in onSetScoreResponse and onSetInningEndResponse.
        liveQuickEventLayoutHelper.showLogin();
        liveQuickEventNetHelper.setScoreSync(getCurrentItem().getInningsList().get(0).getId(), leftScore, rightScore);
    }

    private void toNextInning() {
        // Moves forward only when a later item exists; on the last item the index does not change.
        if (liveQuickEventLayoutHelper.getCurrIndex() < matchAgainst.getItems().size() - 1) {
            liveQuickEventLayoutHelper.setCurrIndex(liveQuickEventLayoutHelper.getCurrIndex() + 1);

            liveQuickEventLayoutHelper.setMatch(game);
            // Loads the newly selected item in the current phase.
            refresh();
        }
    }

    // ----------------------------------------------------- NetHelperCB ----------------------------------------------------//

    @Override
    public void onGetGameStateResponse(boolean isSuccess, int gameState, String errorMsg) {
        if (isSuccess) {
            // Reached only after a failed score submission; the new state decides which
            // explanatory toast is shown.
            game.setState(gameState);
            showControlErrorRecause(gameState);
        }
    }

    @Override
    public void onGetAgainstResponse(boolean isSuccess, MatchAgainst matchAgainst, String errorMsg) {
        if (isSuccess) {
            this.matchAgainst = matchAgainst;

            // Switches to the first phase, starting at item 0; each item response and each inning
            // response moves this chain forward.
            loadingType = LOADING_PULLDOWN;
            loadingPullDown_position = 0;

            refresh();
        } else {
            loading.hide();
            ToastManager.showLongToast(this, errorMsg);
        }
    }

    @Override
    public void onGetItemInfoResponse(boolean isSuccess, MatchAgainstItem matchAgainstItem, String errorMsg) {
        if (loadingType == LOADING_PULLDOWN) {
            if (isSuccess) {
                // Replaces the stored item in place, so list indexes keep matching the layout
                // tabs.
                matchAgainst.getItems().remove(loadingPullDown_position);
                matchAgainst.getItems().add(loadingPullDown_position, matchAgainstItem);
                // Requests only the item's first inning, which the rest of this class reads as
                // getInningsList().get(0).
                liveQuickEventNetHelper.getInningInfoSync(matchAgainstItem.getInningsList().get(0).getId());
            } else {
                loading.hide();
                ToastManager.showShortToast(this, errorMsg);
            }
        } else if (loadingType == LOADING_COUNTDOWN) {
            if (isSuccess) {
                // In polling mode the returned item itself is not stored; only its first inning is
                // fetched, and the next callback keeps it.
                liveQuickEventNetHelper.getInningInfoSync(matchAgainstItem.getInningsList().get(0).getId());
            } else {
                loading.hide();
                ToastManager.showShortToast(this, errorMsg);
            }
        }
    }

    @Override
    public void onGetInningInfoResponse(boolean isSuccess, MatchAgainstsItemInning matchAgainstsItemInning, String errorMsg) {
        if (loadingType == LOADING_PULLDOWN) {
            if (isSuccess) {
                // For every item except the last, the fetched inning replaces the stored inning
                // list and the chain moves to the next index. With three items, positions 0 and 1
                // move the chain forward and position 2 ends it.
                if (loadingPullDown_position < matchAgainst.getItems().size() - 1) {
                    getItem(loadingPullDown_position).getInningsList().clear();
                    getItem(loadingPullDown_position).getInningsList().add(matchAgainstsItemInning);
                    loadingPullDown_position++;
                    refresh();
                } else {
                    // The last item has been reached: the whole against record goes to the layout,
                    // and the current tab is applied again with setCurrIndex.
                    liveQuickEventLayoutHelper.setMatchAgainst(matchAgainst);
                    liveQuickEventLayoutHelper.setCurrIndex(liveQuickEventLayoutHelper.getCurrIndex());
                    liveQuickEventLayoutHelper.setPlayerName(getCurrentItem().getThisPlayingStaffInfo().getFirst(),
                            getCurrentItem().getThisPlayingStaffInfo().getSecond(), getCurrentItem()
                                    .getOtherPlayingStaffInfo().getFirst(), getCurrentItem()
                                    .getOtherPlayingStaffInfo().getSecond());

                    // 进入计时模式
                    loadingType = LOADING_COUNTDOWN;
                    // Switching to polling before this refresh makes it fetch the selected item
                    // rather than the next index.
                    refresh();
                }
            } else {
                loading.hide();
                ToastManager.showShortToast(this, errorMsg);
            }
        } else if (loadingType == LOADING_COUNTDOWN) {
            // The loading indicator and the pull-to-refresh spinner are both cleared, whether or
            // not the poll succeeded.
            loading.hide();
            liveQuickEventLayoutHelper.setRefreshing(false);
            if (isSuccess) {
                getCurrentItem().getInningsList().clear();
                getCurrentItem().getInningsList().add(matchAgainstsItemInning);
                // 只有Inning信息被更新
                lastUpdataingInning = matchAgainstsItemInning;
                updataByItem(matchAgainstsItemInning);
            } else {
                ToastManager.showLongToast(this, errorMsg);
            }
            // Schedules the next poll even after a failure, so polling carries on while the match
            // is playing.
            startAutoRefresh();
        }
    }

    @Override
    public void onSetScoreResponse(boolean isSuccess, String errorMsg) {
        liveQuickEventLayoutHelper.hideLogin();
        if (isSuccess) {
            // This score was sent to close the inning, so ending the inning is requested next. The
            // flag is then cleared so the next plain score change is not handled the same way.
            if(isSetScoreToEndInning){
                liveQuickEventNetHelper.setInningEndSync(getCurrentItem().getInningsList().get(0).getId());
                isSetScoreToEndInning = false;
            }else{
                // A winning score from onScoreChange was saved, so the controls are unlocked and
                // the user is asked to choose the winner.
                if (isWinnerScoreUpdata) {
                    // 问胜利方
                    liveQuickEventLayoutHelper.setEnableControlScore(true);
                    liveQuickEventLayoutHelper.showChooseMatchWinnerDialog();
                    ToastManager.showShortToast(this, "已分出胜负，请点击结束比赛");
                }
            }
        } else {
            // 改分失败
            isSetScoreToEndInning = false;
            liveQuickEventLayoutHelper.setEnableControlScore(true);
            ToastManager.showShortToast(this, errorMsg);
            // Reloads the scores from the server and fetches the game state, so
            // onGetGameStateResponse can explain why the change was refused.
            refresh();
            liveQuickEventNetHelper.getGameState(game.getId());
        }
    }

    @Override
    public void onSetInningEndResponse(boolean isSuccess, String errorMsg) {
        liveQuickEventLayoutHelper.setEnableControlScore(true);
        if (isSuccess) {
            // Clearing the flag makes hasEnoughScore return false for the next inning.
            isWinnerScoreUpdata = false;
            liveQuickEventLayoutHelper.setInningFinish(liveQuickEventLayoutHelper.getCurrIndex(), true);
            // 进入下一节
            toNextInning();
        } else {
            ToastManager.showLongToast(this, errorMsg);
        }
        liveQuickEventLayoutHelper.hideLogin();
    }

    // ---------------------------------------------------- Private Method ----------------------------------------------------//
    /**
     * 比赛进行中
     */
    private boolean isMatchPlaying() {
        // State 6 is the only state treated as in progress; in any other state startAutoRefresh
        // schedules nothing.
        return game.getState() == 6;
    }

    private void startAutoRefresh() {
        stopAutoRefresh();
        if (isMatchPlaying()) {
            handler.sendEmptyMessageDelayed(LOADING_PULLDOWN, REFRESH_DELTA);
        }
    }

    private void stopAutoRefresh() {
        handler.removeMessages(LOADING_PULLDOWN);
    }

    /**
     * Maps a state to a toast: 0 not yet reviewed; 1 to 5, 40 and 60 not started; 7 ended; 8
     * failed review; 9 cancelled. Any other state, including 6, shows nothing.
     */
    private void showControlErrorRecause(int state) {
        switch (state) {

        case 0:
            ToastManager.showShortToast(this, "比赛未审核");
            break;

        case 1:
        case 2:
        case 3:
        case 4:
        case 5:
        case 40:
        case 60:
            ToastManager.showShortToast(this, "比赛尚未开始，无法修改比分");
            break;

        case 9:
            ToastManager.showShortToast(this, "比赛已取消，无法修改比分");
            break;

        case 7:
            ToastManager.showShortToast(this, "比赛已结束，无法修改比分");
            break;

        case 8:
            ToastManager.showShortToast(this, "比赛未通过审核，无法修改比分");
            break;
        }
    }
}
