/*
 * Drives a live scoring screen for one match item. It reads the match, team names, item id and
 * role from the launching intent, loads the item, then keeps the selected inning in sync with the
 * server. The layout helper reports taps and score edits through LayoutHelperCB, and the net
 * helper answers through NetHelperCB, so most flows are a request here and a continuation in the
 * matching response method. Score edits are checked against the match's score system and maximum
 * before being sent. While the game state equals 6, a Handler re-fetches the current inning ten
 * seconds after each inning response.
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
import com.velvevia.full.Common.Dialog.NoticeDialog;
import com.velvevia.full.Common.Toast.ToastManager;
import com.velvevia.full.Game.Detail.Formation.Manage.FormationManageAc;
import com.velvevia.full.Game.Model.Match;
import com.velvevia.full.Game.Model.MatchAgainstItem;
import com.velvevia.full.Game.Model.MatchAgainstsItemInning;
import com.velvevia.full.R;

import velvevia.com.sampleinject.ioc.ContentViewInject;

@ContentViewInject(R.layout.ac_liveteamevent)
public class LiveTeamEventAc extends BaseAc implements LiveTeamEventLayoutHelper.LayoutHelperCB,
        LiveTeamEventNetHelper.NetHelperCB {
    /**
     * Delay in milliseconds (10,000) between an inning response and the next automatic fetch.
     */
    private static final int REFRESH_DELTA = 1000 * 10;
    // >-- natures ---------------------------------------------------------------------------------
    private LiveTeamEventLayoutHelper liveTeamEventLayoutHelper;
    private LiveTeamEventNetHelper liveTeamEventNetHelper;
    /**
     * Null until the first successful item response; getCurrentInning reads its innings list, so
     * inning actions need it set.
     */
    private MatchAgainstItem matchAgainstItem;
    private Match game;
    private String thisTeamName, otherTeamName;
    private int intentType;// 0为球队，1为公证员
    /**
     * Set by updataWinnerMark when an accepted score decides the inning; read by hasEnoughScore
     * and onSetScoreResponse, and cleared once the server ends the inning.
     */
    private boolean isWinnerScoreUpdata;
    private boolean isLeftScoreChange;// 判斷是否左邊的比分更新了
    private boolean isSetScoreToEndInning;// 判斷是否因為設置比分打滿局的
    private int itemId;
    /**
     * Optional intent text that replaces the default prompt of the flash-back dialog.
     */
    private String flashBackNotice;
    /**
     * Created only when intentType is not 0.
     */
    private NoticeDialog flashBackNoticeDialog;
    /**
     * Record from the most recent inning response, re-applied by onChangeSpaceClick; null before
     * the first one.
     */
    private MatchAgainstsItemInning lastUpdataingInning;
    // >--------------------------------------------------------------------------<
    @Override
    protected String getPageName() {
        return getString(R.string.live);
    }

    @Override
    protected LayoutHelper getLayoutHelper(BaseAc baseAc, Bundle savedInstanceState, Intent intent) {
        liveTeamEventLayoutHelper = new LiveTeamEventLayoutHelper(baseAc, savedInstanceState, intent, this);
        return liveTeamEventLayoutHelper;
    }

    @Override
    protected NetHelper getNetHelper(Context ctx) {
        liveTeamEventNetHelper = new LiveTeamEventNetHelper(ctx, this);
        return liveTeamEventNetHelper;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // >--------------------------------------------------------------------------<
        intentType = getIntent().getIntExtra("intentType", 0);
        flashBackNotice = getIntent().getStringExtra("flashBackNotice");
        game = (Match) getIntent().getSerializableExtra("match");
        thisTeamName = getIntent().getStringExtra("thisTeamName");
        otherTeamName = getIntent().getStringExtra("otherTeamName");
        // The field's current value, 0 at this point, is the fallback when the extra is absent.
        itemId = getIntent().getIntExtra("itemId", itemId);
        // >--------------------------------------------------------------------------<
        liveTeamEventLayoutHelper.setMatch(game);
        // Any intentType other than 0 takes the referee branch.
        if (intentType == 0) liveTeamEventLayoutHelper.setIsReferee(false);
        else {
            liveTeamEventLayoutHelper.setIsReferee(true);
            flashBackNoticeDialog = new NoticeDialog(this, onFlashBackNoticeDialogClickListener);
        }
        liveTeamEventLayoutHelper.setTeamName(thisTeamName, otherTeamName);
        // >--------------------------------------------------------------------------<
        loading.show();
        liveTeamEventNetHelper.getItemInfoSync(itemId);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Waits for the item to load, because refresh reads the current inning from it.
        if (matchAgainstItem != null) refresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removing the pending message ends polling while the screen is hidden.
        stopAutoRefresh();
    }

    // >---------------------------------------------------------------
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Every message triggers one refresh; only what 0 is ever posted or removed.
            refresh();
        }
    };

    private void refresh() {
        // Cancels any pending poll so only one timer is live; onGetInningInfoResponse re-arms it.
        stopAutoRefresh();
        liveTeamEventNetHelper.getInningInfSync(getCurrentInning().getId());
    }

    private void updataByInning(MatchAgainstsItemInning matchAgainstInning) {
        liveTeamEventLayoutHelper.setMatchAgainstInning(matchAgainstInning);
    }

    private MatchAgainstsItemInning getCurrentInning() {
        // Uses the layout's selected tab index, which must lie within the loaded innings list.
        return (MatchAgainstsItemInning) matchAgainstItem.getInningsList().get(liveTeamEventLayoutHelper.getCurrIndex());
    }

    private NoticeDialog.OnNoticeDialogClickListener onFlashBackNoticeDialogClickListener = new NoticeDialog.OnNoticeDialogClickListener() {
        @Override
        public void onComfirm() {
            loading.show();
            // Asks the server to undo the current inning's result; onFlashBackResponse hides the
            // loader.
            liveTeamEventNetHelper.flashBackSync(getCurrentInning().getId());
        }

        @Override
        public void onCancel() {

        }
    };

    /**
     * Returns false to reject a score pair and true to accept it. A side wins on reaching the
     * score system with a lead of at least two, or on reaching maxScore. With scoreSystem 21 and
     * maxScore 30: 21-19 and 23-21 win, 30-29 wins by the cap, 20-18 is accepted without a winner.
     * 22-19 with the left side edited is rejected, since 22 equals scoreSystem + 1 with a lead
     * over two. Equal scores are accepted with no winner.
     */
    private boolean updataWinnerMark(int thisTeamScore, int otherTeamScore) {
        int maxScore = game.getMaxScore();
        int socreSystem = game.getScoreSystem();
        // Reset first so a rejected or undecided pair never keeps an earlier winner flag.
        isWinnerScoreUpdata = false;
        if (thisTeamScore < 0 || otherTeamScore < 0) return false;// 小于0都不行
        if (thisTeamScore > maxScore || otherTeamScore > maxScore) {
            ToastManager.showShortToast(this, "请不要填写超过最大比分的分数");
            return false;
        }
        if (thisTeamScore > otherTeamScore) {
            // 积分大于零，大于比分系统，需大于另一方两分
            if (thisTeamScore >= socreSystem && thisTeamScore - otherTeamScore >= 2) {
                // 等于socreSystem + 1时，大于另一方两分的情况则不更新
                if (thisTeamScore == socreSystem + 1 && thisTeamScore - otherTeamScore > 2 && isLeftScoreChange) return false;
                isWinnerScoreUpdata = true;
            } else if (thisTeamScore == maxScore) isWinnerScoreUpdata = true;
        } else if (otherTeamScore > thisTeamScore) {
            // Mirror of the left case; the scoreSystem + 1 rejection applies only when the right
            // score was edited.
            if (otherTeamScore >= socreSystem && otherTeamScore - thisTeamScore >= 2) {
                // 等于socreSystem + 1时，大于另一方两分的情况则不更新
                if (otherTeamScore == socreSystem + 1 && otherTeamScore - thisTeamScore > 2 && !isLeftScoreChange) return false;
                isWinnerScoreUpdata = true;
            } else if (otherTeamScore == maxScore) isWinnerScoreUpdata = true;
        }
        return true;
    }

    /**
     * Called with the state from getGameState after a failed score update; codes not listed show
     * nothing.
     */
    private void showControlErrorRecause(int gameState) {
        switch (gameState) {
            case 40:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 60:
                ToastManager.showShortToast(this, "比赛尚未开始，无法修改比分");
                break;
            case 7:
                ToastManager.showShortToast(this, "比赛已结束，无法修改比分");
                break;
            case 9:
                ToastManager.showShortToast(this, "比赛已取消，无法修改比分");
                break;
            case 8:
                ToastManager.showShortToast(this, "比赛未通过审核，无法修改比分");
                break;
            case 0:
                ToastManager.showShortToast(this, "比赛未审核");
                break;
            default:
                break;
        }
    }

    // >---------------------------------------------------------------
    private boolean isMatchPlaying() {
        // Only this state keeps polling alive; onGetGameStateResponse updates it.
        return game.getState() == 6;
    }

    private void startAutoRefresh() {
        stopAutoRefresh();
        // In any other state nothing is posted, so polling stops after the current response.
        if (isMatchPlaying()) handler.sendEmptyMessageDelayed(0, REFRESH_DELTA);
    }

    private void stopAutoRefresh() {
        handler.removeMessages(0);
    }

    // >-- listeners -------------------------------------------------------------------------------
    @Override
    public void onRefresh() {
        stopAutoRefresh();
        refresh();
    }

    @Override
    public void onTabChange(int index) {
        stopAutoRefresh();
        refresh();
    }

    @Override
    public boolean onLeftScoreChange(int leftScore, int rightScore) {
        // Set before validation, because updataWinnerMark uses it to decide which edit triggers
        // the scoreSystem + 1 rejection.
        isLeftScoreChange = true;
        return onScoreChange(leftScore, rightScore);
    }

    @Override
    public boolean onRightScoreChange(int leftScore, int rightScore) {
        isLeftScoreChange = false;
        return onScoreChange(leftScore, rightScore);
    }

    /**
     * For a winning pair the controls are locked and the scores written into the local inning
     * before sending, so onEndMatch builds the final score from them. Other valid pairs are only
     * sent.
     */
    private boolean onScoreChange(int leftScore, int rightScore) {
        if (updataWinnerMark(leftScore, rightScore)) {
            if (isWinnerScoreUpdata) {
                liveTeamEventLayoutHelper.setEnableControlScore(false);
                MatchAgainstsItemInning inning = getCurrentInning();
                inning.setThisTeamScore(leftScore);
                inning.setOtherTeamScore(rightScore);
            }
            liveTeamEventNetHelper.setScoreSync(getCurrentInning().getId(), leftScore, rightScore);
            return true;
        } else return false;
    }

    @Override
    public void onManageTeamClick() {
        Intent intent = new Intent(this, FormationManageAc.class);
        intent.putExtra("match", game);
        startActivity(intent);
    }

    @Override
    public void onChangeSpaceClick() {
        // Re-pushes the match, names, players and the last received inning record into the layout.
        liveTeamEventLayoutHelper.setMatch(game);
        liveTeamEventLayoutHelper.setTeamName(thisTeamName, otherTeamName);
        liveTeamEventLayoutHelper.setPlayerName(matchAgainstItem.getThisPlayingStaffInfo().getFirst(),
                matchAgainstItem.getThisPlayingStaffInfo().getSecond(),
                matchAgainstItem.getOtherPlayingStaffInfo().getFirst(),
                matchAgainstItem.getOtherPlayingStaffInfo().getSecond());
        liveTeamEventLayoutHelper.setMatchAgainstInning(lastUpdataingInning);
    }

    @Override
    public boolean hasEnoughScore() {
        // True from a winning score's validation until the inning end succeeds or another edit
        // resets it.
        return isWinnerScoreUpdata;
    }

    @Override
    public void onEndMatch() {
        // Ends the current inning with the score it already has.
        liveTeamEventNetHelper.setInningEndSync(getCurrentInning().getId());
    }

    /**
     * Builds a score that makes the chosen side win, sends it, and lets onSetScoreResponse end the
     * inning. With scoreSystem 21 and maxScore 30, left winning: right 20 gives 22-20, right 29
     * would give 31 so it becomes 30-29, right 15 gives 21-15.
     */
    @Override
    public void onEndMatch(boolean isLeftWinner) {
        isSetScoreToEndInning = false;
        MatchAgainstsItemInning inning = getCurrentInning();
        int maxScore = game.getMaxScore();
        int socreSystem = game.getScoreSystem();
        int leftScore = inning.getThisTeamScore();
        int rightScore = inning.getOtherTeamScore();
        if (isLeftWinner) {// 左邊為勝
            if (rightScore >= socreSystem - 1) {
                leftScore = rightScore + 2;
                if (leftScore > maxScore) {
                    leftScore = maxScore;
                    rightScore = maxScore - 1;
                }
            } else leftScore = socreSystem;
        } else {// 右邊為勝
            if (leftScore >= socreSystem - 1) {
                rightScore = leftScore + 2;
                if (rightScore > maxScore) {
                    rightScore = maxScore;
                    leftScore = maxScore - 1;
                }
            } else rightScore = socreSystem;
        }
        // Tells onSetScoreResponse to chain setInningEndSync instead of the winner dialog.
        isSetScoreToEndInning = true;
        liveTeamEventLayoutHelper.showLogin();
        liveTeamEventNetHelper.setScoreSync(getCurrentInning().getId(), leftScore, rightScore);
    }

    /**
     * On the last inning nothing changes; otherwise the next tab is selected and fetched.
     */
    private void toNextInning() {
        int currIndex = liveTeamEventLayoutHelper.getCurrIndex();
        if (currIndex < matchAgainstItem.getInningsList().size() - 1) {
            liveTeamEventLayoutHelper.setCurrIndex(liveTeamEventLayoutHelper.getCurrIndex() + 1);
            refresh();
        }
    }

    // >-- netCBs ----------------------------------------------------------------------------------
    @Override
    public void onGetGameStateResponse(boolean isSucceed, int state, String msg) {
        if (isSucceed) {
            // Stored so isMatchPlaying sees the fresh state before the refusal toast.
            game.setState(state);
            showControlErrorRecause(state);
        }
    }

    @Override
    public void onGetItemInfoResponse(boolean isSucceed, MatchAgainstItem matchAgainstItem, String msg) {
        loading.hide();
        // On success the item and player names are applied, the selected inning is shown from
        // local data, then fetched from the server.
        if (isSucceed) {
            this.matchAgainstItem = matchAgainstItem;
            liveTeamEventLayoutHelper.setMatchAgainstItem(matchAgainstItem);
            liveTeamEventLayoutHelper.setPlayerName(matchAgainstItem.getThisPlayingStaffInfo().getFirst(),
                    matchAgainstItem.getThisPlayingStaffInfo().getSecond(),
                    matchAgainstItem.getOtherPlayingStaffInfo().getFirst(),
                    matchAgainstItem.getOtherPlayingStaffInfo().getSecond());
            updataByInning(getCurrentInning());
            refresh();
        } else ToastManager.showLongToast(this, msg);
    }

    @Override
    public void onGetInningInfoResponse(boolean isSucceed, MatchAgainstsItemInning record, String msg) {
        // The refreshing indicator stops and polling re-arms whether or not the fetch succeeded.
        liveTeamEventLayoutHelper.setRefreshing(false);
        if (isSucceed) {
            // Copies the server record into the list entry so getCurrentInning and onEndMatch see
            // current scores.
            getCurrentInning().set(record);
            lastUpdataingInning = record;
            updataByInning(record);
        } else ToastManager.showLongToast(this, msg);
        startAutoRefresh();
    }

    @Override
    public void onSetScoreResponse(boolean isSucceed, String msg) {
        liveTeamEventLayoutHelper.hideLogin();
        // Read and cleared first so a later response never reuses the flag.
        boolean isEndInning = isSetScoreToEndInning;
        isSetScoreToEndInning = false;
        if (isSucceed) {
            // Second step of onEndMatch: the final score is saved, so the inning is closed.
            if (isEndInning) liveTeamEventNetHelper.setInningEndSync(getCurrentInning().getId());
            else if (isWinnerScoreUpdata) {
                // A normal edit that decided the inning unlocks the controls and asks the user to
                // pick the winner.
                liveTeamEventLayoutHelper.setEnableControlScore(true);
                liveTeamEventLayoutHelper.showChooseMatchWinnerDialog();
                ToastManager.showShortToast(this, "已分出胜负，请点击结束比赛");
            }
        } else {
            liveTeamEventLayoutHelper.setEnableControlScore(true);
            // The flash-back prompt appears only for matches this user created and only for the
            // server's inning-already-ended message.
            if (game.isMeCreateFlag()) {
                if (msg.endsWith("本局已结束,不能修改比分!")) {// 抛出结束提示
                    if (flashBackNotice == null)
                        flashBackNoticeDialog.setNoticeText("本局已结束，修改比分需要撤销该局结果，确定要撤销吗？");
                    else flashBackNoticeDialog.setNoticeText(flashBackNotice);
                    flashBackNoticeDialog.show();
                } else ToastManager.showShortToast(this, msg);
            } else ToastManager.showShortToast(this, msg);
            // After any failure the inning is re-fetched to show the server's scores, and the game
            // state is queried so onGetGameStateResponse can explain the refusal.
            refresh();// !失败后刷新
            liveTeamEventNetHelper.getGameState(game.getId());
        }
    }

    @Override
    public void onSetInningEndResponse(boolean isSucceed, String msg) {
        // Controls unlock and the loader hides whatever the outcome; success clears the winner
        // flag, marks the tab finished and opens the next inning.
        liveTeamEventLayoutHelper.setEnableControlScore(true);
        if (isSucceed) {
            isWinnerScoreUpdata = false;
            liveTeamEventLayoutHelper.setInningFinish(liveTeamEventLayoutHelper.getCurrIndex(), true);
            toNextInning();
        } else ToastManager.showLongToast(this, msg);
        liveTeamEventLayoutHelper.hideLogin();
    }

    @Override
    public void onFlashBackResponse(boolean isSucceed, String msg) {
        loading.hide();
        // Only the server message is shown; the inning view is not refreshed here.
        ToastManager.showShortToast(LiveTeamEventAc.this, msg);
    }
}
