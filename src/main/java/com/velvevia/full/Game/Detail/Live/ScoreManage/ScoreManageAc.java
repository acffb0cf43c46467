/*
 * Shows a match's pairings split into round-robin and knockout rounds, lets the user page through
 * rounds and open one pairing, and for intentType 1 lets the match creator confirm the end of a
 * stage while the match state is 6. On resume, refresh asks the net helper for pairings;
 * onGetAgainstsResponse regroups them in reformedMatchAgainsts, hands round counts and the current
 * round's list to the layout helper, then schedules the next poll. The grouped maps, curreIndex,
 * the all-over flags and the dialog suppression flags are shared by these callbacks. A successful
 * stage-end request triggers another refresh.
 */
package com.velvevia.full.Game.Detail.Live.ScoreManage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.example.logmanager.Log;
import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Helper.Layout.LayoutHelper;
import com.velvevia.full.Base.Page.Helper.Net.NetHelper;
import com.velvevia.full.Common.Dialog.NoticeDialog;
import com.velvevia.full.Common.Toast.ToastManager;
import com.velvevia.full.Game.Model.Match;
import com.velvevia.full.Game.Model.MatchAgainst;
import com.velvevia.full.Game.Model.MatchAgainstItem;
import com.velvevia.full.Game.Model.MatchAgainstsItemInning;
import com.velvevia.full.R;

import velvevia.com.sampleinject.ioc.ContentViewInject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 比赛现场 && 比分管理 页面
 */
@ContentViewInject(R.layout.ac_scoremanage)
public class ScoreManageAc extends BaseAc implements ScoreManageLayoutHelper.LayoutHelperCB, ScoreManageNetHelper.NetHelperCB {

    /**
     * Knockout round labels, read by onAgainstClick at index gameSeq - 1, so seq 1 maps to the
     * first label and seq 6 to the last.
     */
    private static final String[] KNOCKOUT_ROUND_STRS = new String[]{"32强", "16强", "8强", "4强", " 3/4名", "决赛"};

    /**
     * 比赛进行中时的自动轮询间隔（毫秒）
     */
    private static final int REFRESH_DELTA = 30000;

    /**
     * Both helpers are assigned in getLayoutHelper and getNetHelper; onCreate uses the layout
     * helper right after super.onCreate, so it must already be set by then.
     */
    private ScoreManageLayoutHelper scoreManageLayoutHelper;
    private ScoreManageNetHelper scoreManageNetHelper;

    /**
     * 引用 Intent 的类型，1-比分管理 其他-比赛现场
     */
    private int intentType;

    /**
     * 赛事系统比赛对象
     */
    private Match match;

    /**
     * 循环赛比赛轮次
     */
    private HashMap<Integer, ArrayList<MatchAgainst>> matchAgainstsCircleMap;
    /**
     * 淘汰赛比赛轮次
     */
    private HashMap<Integer, ArrayList<MatchAgainst>> matchAgainstsKnockoutMap;

    /**
     * 当前轮次的下标，从0开始
     */
    private int curreIndex;

    /**
     * intentType == 1时，是否所有循环赛结束
     */
    private boolean isAllCycleRoundsOver;
    /**
     * intentType == 1时，是否淘汰赛所有的轮次都结束
     */
    private boolean isAllKnockoutRoundsOver;


    /**
     * Both dialogs exist only when intentType is 1. Every path that shows them is gated on that
     * value, directly or through a request made only in that mode.
     */
    private NoticeDialog cycleEndComfirmDialog;
    /**
     * Cancel sets this and confirm clears it. Only the automatic prompt in onGetAgainstsResponse
     * checks it; the confirm button and the live-state reply still show the dialog.
     */
    private boolean hasDisableCycleComfirmDialog;        //单次使用标志，每次进入本页面，只要未确认对话框，本次进入就不会再出现
    private NoticeDialog knockoutEndComfirmDialog;

    private boolean hasDisableKnockoutComfirmDialog;        //单次使用标志，每次进入本页面，只要未确认对话框，本次进入就不会再出现
    /**
     * True between onResume and onPause. startAutoRefresh schedules nothing while this is false.
     */
    private boolean resumed;

    /** cycle comfirm notice dialog click listener */
    private NoticeDialog.OnNoticeDialogClickListener onCycleEndComfirmDialogClickListener = new NoticeDialog.OnNoticeDialogClickListener() {

        @Override
        public void onComfirm() {
            // The spinner stays up until onSetCycleEndResponse hides it.
            loading.show();
            scoreManageNetHelper.setCycleEndSync(match.getId());
            hasDisableCycleComfirmDialog = false;
        }

        @Override
        public void onCancel() {
            hasDisableCycleComfirmDialog = true;
        }
    };


    /** knockout comfirm notice dialog click listener */
    private NoticeDialog.OnNoticeDialogClickListener onKnockoutEndComfirmDialogClickListener = new NoticeDialog.OnNoticeDialogClickListener() {
        @Override
        public void onComfirm() {
            loading.show();
            scoreManageNetHelper.setKnockoutEndSync(match.getId());
            hasDisableKnockoutComfirmDialog = false;
        }

        @Override
        public void onCancel() {
            hasDisableKnockoutComfirmDialog = true;
        }
    };


    /** 轮询 */
    private Handler handler = new Handler() {

        // Each delayed message runs a full refresh. The next message is posted only when the
        // pairings reply arrives, so at most one poll is pending at a time.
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
    protected LayoutHelper getLayoutHelper(BaseAc context, Bundle savedInstanceState, Intent intent) {
        scoreManageLayoutHelper = new ScoreManageLayoutHelper(context, savedInstanceState, intent, this);
        return scoreManageLayoutHelper;
    }

    @Override
    protected NetHelper getNetHelper(Context context) {
        scoreManageNetHelper = new ScoreManageNetHelper(context, this);
        return scoreManageNetHelper;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Any value other than 1, including the default 0 when the extra is absent, selects the
        // live view.
        intentType = getIntent().getIntExtra("intentType", 0);
        // Later code dereferences match without a check; only getGameId tolerates null.
        match = (Match) getIntent().getSerializableExtra("match");

        if (intentType == 1) {
            scoreManageLayoutHelper.setTitle(getString(R.string.score_manage));
            cycleEndComfirmDialog = new NoticeDialog(this, getString(R.string.match_scorecomfirm_cycle), onCycleEndComfirmDialogClickListener);
            knockoutEndComfirmDialog = new NoticeDialog(this, getString(R.string.match_scorecomfirm_knockout), onKnockoutEndComfirmDialogClickListener);
        } else {
            scoreManageLayoutHelper.setTitle(getString(R.string.score_live));
        }
        // Hidden by whichever response arrives first.
        loading.show();
    }

    /**
     * 请求对阵信息，并判断是否展示按钮，自动轮询
     */
    private void refresh() {
        // Removes any pending poll so a manual or resume refresh does not leave a second one
        // queued.
        stopAutoRefresh();

        scoreManageNetHelper.getAgainstsSync(match.getId());

        // The stage state is requested only for the creator, in intentType 1, while the match
        // state is 6.
        if (intentType == 1 && match.isMeCreateFlag() && match.getState() == 6) {
            scoreManageNetHelper.getLiveStateSync(match.getId());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set before refresh so that the reply is allowed to schedule the next poll.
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
     * 展示确认对话框
     */
    public void showCycleEndComfirmDialog() {
        // Skips showing anything on a finishing activity. The confirm button is made visible even
        // when the dialog is already open.
        if (!isFinishing()) {
            scoreManageLayoutHelper.setConfirmButtonVisibility(true);
            if (!cycleEndComfirmDialog.isShowing()) {
                cycleEndComfirmDialog.show();
            }
        }
    }

    /**
     * 展示确认对话框
     */
    public void showKnockoutEndComfirmDialog() {
        if (!isFinishing()) {
            scoreManageLayoutHelper.setConfirmButtonVisibility(true);
            if (!knockoutEndComfirmDialog.isShowing()) {
                knockoutEndComfirmDialog.show();
            }
        }
    }

    public int getGameId() {
        return match != null ? match.getId() : -1;
    }

    /**
     * 包含同场次比赛的集合，按赛程分组
     *
     * @param srcMatchAgainstList
     */
    private void reformedMatchAgainsts(ArrayList<MatchAgainst> srcMatchAgainstList) {
        /** 循环赛比赛轮次 */
        matchAgainstsCircleMap = new HashMap<>();
        /** 淘汰赛比赛轮次 */
        matchAgainstsKnockoutMap = new HashMap<>();

        // Both flags start true and are ANDed with each pairing. They change only under the
        // creator, state 6 condition, and are read only under that same condition.
        isAllCycleRoundsOver = true;
        isAllKnockoutRoundsOver = true;

        ArrayList<MatchAgainst> targetList;

        for (MatchAgainst matchAgainst : srcMatchAgainstList) {
            switch (matchAgainst.getAgainstType()) {
                case "CYCLE":
                    // Rounds are keyed by gameSeq. getMatchAgainstsByIndex assumes the keys run
                    // 1..size with no gaps.
                    targetList = matchAgainstsCircleMap.get(matchAgainst.getGameSeq());
                    if (targetList == null) {
                        targetList = new ArrayList<>();
                        matchAgainstsCircleMap.put(matchAgainst.getGameSeq(), targetList);
                    }
                    targetList.add(matchAgainst);

                    if (intentType == 1 && match.isMeCreateFlag() && match.getState() == 6) {
                        isAllCycleRoundsOver &= isMatchAgainstEnd(matchAgainst);
                    }

                    break;
                case "ELIMINATE":
                    targetList = matchAgainstsKnockoutMap.get(matchAgainst.getGameSeq());
                    if (targetList == null) {
                        targetList = new ArrayList<>();
                        matchAgainstsKnockoutMap.put(matchAgainst.getGameSeq(), targetList);
                    }
                    targetList.add(matchAgainst);

                    if (intentType == 1 && match.isMeCreateFlag() && match.getState() == 6) {
                        isAllKnockoutRoundsOver &= isMatchAgainstEnd(matchAgainst);
                    }

                    break;
            }
        }

        //拆分决赛和3/4名
        int knowoutRoundCount = matchAgainstsKnockoutMap.size();

        if (knowoutRoundCount != 0) {
            // Maps the total number of advancing teams to the expected knockout round count: 4→3,
            // 8→4, 16→5, 32→6, and anything else→3. For example, 2 groups × 4 advancing gives 8,
            // so maxRound is 4.
            int totalOutletCount = match.getOutletQty() * match.getGroupQty();
            int maxRound = 3;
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
            }
            // When one seq fewer than expected arrives, the last seq is taken to hold both
            // final-stage pairings together. With maxRound 4 and seqs 1..3, seq 3 is the one
            // split.
            if (knowoutRoundCount == maxRound - 1) {
                ArrayList<MatchAgainst> matchAgainstList = matchAgainstsKnockoutMap.get(knowoutRoundCount);
                // Only exactly two pairings are split. The first becomes the new last seq, and the
                // second stays at the current last seq.
                if (matchAgainstList.size() == 2) {
                    ArrayList<MatchAgainst> roundLast = new ArrayList<>();
                    roundLast.add(matchAgainstList.get(0));

                    ArrayList<MatchAgainst> roundSecondLast = new ArrayList<>();
                    roundSecondLast.add(matchAgainstList.get(1));

                    matchAgainstsKnockoutMap.put(knowoutRoundCount, roundSecondLast);
                    matchAgainstsKnockoutMap.put(knowoutRoundCount + 1, roundLast);
                }
            }
        } else {
            // With no knockout rounds, the knockout-end prompt is never offered.
            isAllKnockoutRoundsOver = false;
        }
    }

    /**
     * Returns true as soon as any inning of any pairing has a positive score for either side. An
     * empty round, or one that is 0-0 everywhere, counts as not begun.
     */
    private boolean isRoundBegun(ArrayList<MatchAgainst> round) {
        for (MatchAgainst matchAgainst : round) {
            for (MatchAgainstItem matchAgainstItem : matchAgainst.getItems()) {
                for (MatchAgainstsItemInning matchAgainstsItemInning : matchAgainstItem.getInningsList()) {
                    if (matchAgainstsItemInning.getOtherTeamScore() > 0 || matchAgainstsItemInning.getThisTeamScore() > 0) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /***
     * 改对阵下所有局是否都结束
     *
     * @param matchAgainst
     * @return
     */
    private boolean isMatchAgainstEnd(MatchAgainst matchAgainst) {
        // Returns true only when every inning is in STATE_OVER. A pairing with no items or innings
        // counts as ended.
        boolean isEnd = true;
        for (MatchAgainstItem matchAgainstItem : matchAgainst.getItems()) {
            for (MatchAgainstsItemInning matchAgainstsItemInning : matchAgainstItem.getInningsList()) {
                isEnd &= (matchAgainstsItemInning.getState() == MatchAgainstsItemInning.STATE_OVER);
            }
        }
        return isEnd;
    }

    /**
     * 展示当前index下的对阵信息
     */
    private void setToCurrIndex() {
        scoreManageLayoutHelper.setAgainst(getMatchAgainstsByIndex(curreIndex));
    }

    /**
     * 获取指定index下的对阵信息
     *
     * @param curreIndex
     */
    private ArrayList<MatchAgainst> getMatchAgainstsByIndex(int curreIndex) {
        // Flattens rounds so round-robin comes first, then knockout, with map keys starting at 1.
        // With 3 round-robin rounds and 2 knockout rounds, index 1 reads round-robin key 2 and
        // index 4 reads knockout key 4 - 3 + 1 = 2. An index past the end logs and returns null.
        int circleRountQty = matchAgainstsCircleMap.size();
        int knockoutRoundQty = matchAgainstsKnockoutMap.size();
        int roundCount = circleRountQty + knockoutRoundQty;

        ArrayList<MatchAgainst> list = null;

        if (curreIndex < roundCount) {
            if (curreIndex >= circleRountQty) {
                list = matchAgainstsKnockoutMap.get(curreIndex - circleRountQty + 1);
            } else {
                list = matchAgainstsCircleMap.get(curreIndex + 1);
            }
        } else {
            Log.e(getPageName(), "index error");
        }
        return list;
    }

    //--------------------------------------------------------------|  layoutHelper call back  |-----------------------------------------------------------------------------------

    @Override
    public void onConfirm() {
        //intentType == 1时，才有底部按钮
        if (intentType == 1 && match.isMeCreateFlag() && match.getState() == 6) {
            // Knockout end takes priority. Round-robin end is offered only when no knockout rounds
            // exist yet. Neither suppression flag is checked here.
            if (isAllKnockoutRoundsOver) {
                showKnockoutEndComfirmDialog();
            } else if (isAllCycleRoundsOver && matchAgainstsKnockoutMap.isEmpty()) {
                showCycleEndComfirmDialog();
            }
        }
    }

    @Override
    public void onRefresh() {
        refresh();
    }

    @Override
    public void onRoundChange(int roundIndex) {
        curreIndex = roundIndex;

        setToCurrIndex();
    }

    @Override
    public void onAgainstClick(int position) {
        Intent intent = new Intent();

        // position indexes the list for the round currently shown.
        MatchAgainst matchAgainst = getMatchAgainstsByIndex(curreIndex).get(position);

        intent.putExtra("againstId", matchAgainst.getId());
        intent.putExtra("thisTeamName", matchAgainst.getThisTeamInfo().getName());
        intent.putExtra("otherTeamName", matchAgainst.getOtherTeamInfo().getName());
        intent.putExtra("intentType", intentType);
        intent.putExtra("match", match);

        intent.setClass(this, ScoreManageTeamEventAc.class);

        int knockoutMapSize = matchAgainstsKnockoutMap.size();
        //当淘汰赛有结果时同时，提示用户：修改当前比分会造成淘汰赛结果取消，确定要取消吗
        if (knockoutMapSize > 0) {
            // Finds the highest knockout seq in the unbroken begun run starting at seq 1. If seqs
            // 1 and 2 have scores and seq 3 does not, the result is 2; if seq 1 has not begun, it
            // stays -1.
            int indexOfNewestBeginningKnockoutRound = -1;
            for (int i = 0; i < knockoutMapSize; i++) {
                if (isRoundBegun(matchAgainstsKnockoutMap.get(i + 1))) {
                    indexOfNewestBeginningKnockoutRound = i + 1;
                } else {
                    break;
                }
            }

            // Once any knockout round exists, editing any round-robin pairing carries the warning
            // that all knockout results will be cancelled.
            if (matchAgainst.getAgainstType().endsWith("CYCLE")) {
                intent.putExtra("flashBackNotice", "修改当前比分会造成淘汰赛结果全部取消，确定要取消吗？");
            } else {
                // A knockout pairing gets a warning only if later begun rounds exist. The labels
                // are listed from the newest begun seq down to seq + 1; with newest 3 and seq 1,
                // indexes 2 and 1 give "8强、16强、".
                if (matchAgainst.getGameSeq() < indexOfNewestBeginningKnockoutRound) {
                    String flashBackNotice = "修改当前比分会造成";
                    for (int i = indexOfNewestBeginningKnockoutRound; i > matchAgainst.getGameSeq(); i--) {
                        flashBackNotice += KNOCKOUT_ROUND_STRS[i - 1] + "、";
                    }
                    // Drops the trailing "、" before appending the closing text.
                    flashBackNotice = flashBackNotice.substring(0, flashBackNotice.length() - 1) + "的结果全部取消，确定要取消吗？";

                    intent.putExtra("flashBackNotice", flashBackNotice);
                }
            }
        }

        startActivity(intent);
    }

    //--------------------------------------------------------------|  net helper call back  |-----------------------------------------------------------------------------------

    @Override
    public void onGetAgainstsResponse(boolean isSuccess, ArrayList<MatchAgainst> matchAgainstList, String errorMsg) {
        // This reply serves the first load, manual pulls and polls alike.
        loading.hide();

        scoreManageLayoutHelper.setRefreshing(false);

        if (isSuccess) {
            // An empty list hides the content and schedules no poll, so polling stops until a
            // resume or manual refresh.
            if (matchAgainstList.isEmpty()) {
                scoreManageLayoutHelper.setVisibility(false);
                ToastManager.showShortToast(this, "比赛还没开始呢");
            } else {
                scoreManageLayoutHelper.setVisibility(true);

                reformedMatchAgainsts(matchAgainstList);
                // Outlet count × group count, passed to the layout helper with the actual round
                // counts. curreIndex is passed too, so a poll keeps the user on the round they
                // were viewing.
                int givenCircleRoundQty = match.getOutletQty() * match.getGroupQty();
                scoreManageLayoutHelper.setRoundQty(matchAgainstsCircleMap.size(), matchAgainstsKnockoutMap.size(), givenCircleRoundQty, curreIndex);

                setToCurrIndex();

                startAutoRefresh();

                // Automatic prompts: round-robin end first, and only when there is no knockout
                // round; otherwise knockout end. Each is skipped if the user cancelled it earlier
                // on this screen.
                if (intentType == 1 && match.isMeCreateFlag() && match.getState() == 6) {
                    if (isAllCycleRoundsOver && matchAgainstsKnockoutMap.isEmpty()) {
                        if (!hasDisableCycleComfirmDialog) {
                            showCycleEndComfirmDialog();
                        }
                    } else if (isAllKnockoutRoundsOver) {
                        if (!hasDisableKnockoutComfirmDialog) {
                            showKnockoutEndComfirmDialog();
                        }
                    }
                }
            }
        } else {
            ToastManager.showLongToast(this, errorMsg);
            // A failed request still schedules the next poll, so it acts as a retry.
            startAutoRefresh();
        }
    }

    @Override
    public void onGetLiveStateResponse(boolean isSuccess, String errorMsg) {
        loading.hide();

        if (isSuccess) {
            // On success errorMsg carries a state code: "2" prompts round-robin end and "4"
            // prompts knockout end. Any other value does nothing. Suppression flags are not
            // checked.
            switch (errorMsg){
                case "2":
                    showCycleEndComfirmDialog();
                    break;
                case "4":
                    showKnockoutEndComfirmDialog();
                    break;
            }
        } else {
            ToastManager.showShortToast(this, errorMsg);
        }
    }

    @Override
    public void onSetCycleEndResponse(boolean isSuccess, String errorMsg) {
        loading.hide();

        // The server message is shown on both success and failure.
        ToastManager.showShortToast(this, errorMsg);

        if (isSuccess) {
            scoreManageLayoutHelper.setConfirmButtonVisibility(false);

            refresh();
        }
    }

    @Override
    public void onSetKnockoutEndResponse(boolean isSuccess, String errorMsg) {
        loading.hide();

        ToastManager.showShortToast(this, errorMsg);

        if (isSuccess) {
            // Setting state 7 locally makes isMatchPlaying false and fails every creator, state 6
            // check. The refresh below therefore loads pairings once more without polling or
            // prompting.
            match.setState(7);
            scoreManageLayoutHelper.setConfirmButtonVisibility(false);

            refresh();
        }
    }

    //--------------------------------------------------------------|  auto refresh  |-----------------------------------------------------------------------------------

    private boolean isMatchPlaying() {
        return match.getState() == 6;
    }

    private void startAutoRefresh() {
        // Clears first so repeated calls never stack messages.
        stopAutoRefresh();
        // A reply that comes after onPause schedules no poll.
        if (resumed && isMatchPlaying()) {
            handler.sendEmptyMessageDelayed(0, REFRESH_DELTA);
        }
    }

    private void stopAutoRefresh() {
        // Only what 0 is ever posted, so this removes every pending poll.
        handler.removeMessages(0);
    }

}
