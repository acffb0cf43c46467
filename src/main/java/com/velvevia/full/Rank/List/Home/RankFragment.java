/*
 * Drives the ranking screen. It owns a RankLayoutHelper for the views and a RankNetHelper for
 * requests, and is the callback for both. currRankType chooses which of three rankings is
 * requested for the user's city, 20 rows at a time: monthly points, overall points or combat
 * value. Loading page 1 also asks for the user's own standing. The responses fill the header rank
 * and score, set myId, and are turned into RankItem rows that are merged into one list for the
 * adapter. Switching ranking type or refreshing on resume clears the shown data and asks the
 * layout helper to refresh.
 */
package com.velvevia.full.Rank.List.Home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Fragment.BaseFragment;
import com.velvevia.full.Base.Page.Fragment.MainAcFragment.MainAcFragment;
import com.velvevia.full.Base.Page.Helper.Layout.LayoutHelper;
import com.velvevia.full.Base.Page.Helper.Net.NetHelper;
import com.velvevia.full.Common.Toast.ToastManager;
import com.velvevia.full.Personal.Model.Customer;
import com.velvevia.full.R;
import com.velvevia.full.Rank.List.History.PointHistory.PointHistoryAc;
import com.velvevia.full.Rank.List.Home.Bean.RankItem;
import com.velvevia.full.Rank.Model.CombatValue;
import com.velvevia.full.Rank.Model.ScorePointsMonth;
import com.velvevia.full.Rank.Model.ScorePointsSummary;
import com.velvevia.full.Rank.Util.TimeParamGet;

import java.util.ArrayList;

/**
 * 排行榜首页
 */
public class RankFragment extends MainAcFragment implements RankLayoutHelper.LayoutHelperCB, RankNetHelper.NetHelperCB {

    private RankLayoutHelper rankLayoutHelper;
    private RankNetHelper rankNetHelper;
    /**
     * Holds every page loaded so far for the current ranking type; page 1 replaces it and later
     * pages append to it.
     */
    private ArrayList<RankItem> rankItemArrayList;
    /**
     * Reported through hasNextPage() and set only in onGetRankItemResponse.
     */
    private boolean hasNextPage;
    private int currRankType = 0;//0为按月积分排名；1为按综合积分排名；2为按综合能力排名
    /**
     * Id of the user whose own standing is shown. It is 0 until onResume or a response sets it,
     * and onClickMyPointInfo does nothing while it is 0.
     */
    private int myId;

    @Override
    protected String getPageName() {
        return getString(R.string.rank);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_rank;
    }

    @Override
    protected LayoutHelper getLayoutHelper(BaseAc baseAc, BaseFragment baseFragment, View contentView, Bundle savedInstanceState) {
        rankLayoutHelper = new RankLayoutHelper(baseAc, baseFragment, contentView, savedInstanceState, this);
        return rankLayoutHelper;
    }

    @Override
    protected NetHelper getNetHelper(Context context) {
        rankNetHelper = new RankNetHelper(context, this);
        return rankNetHelper;
    }

    @Override
    protected void onFirstShow() {
        // The first display loads page 1, which also requests the user's own standing.
        onLoadByPage(1);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Comparing with myId means that a different logged-in user reloads the ranking while the
        // same user does not; the header name and avatar are reset each time, even when there is
        // no user.
        if (app.getMe() != null && myId != app.getMe().getId()) {
            //当前用户变化，重新加载
            myId = app.getMe().getId();
            onLoadByPage(1);
        }
        rankLayoutHelper.setUserInfo(app.getMe());
    }

    @Override
    public void onRefreshOnResume() {
        // Zeroes the header and empties the list before refresh, so the previous numbers and rows
        // are not left on screen.
        rankLayoutHelper.setRankAndScore(0, 0);
        rankLayoutHelper.setData(null);
        rankLayoutHelper.refresh();
    }

    @Override
    public void onLoadByPage(int page) {
        // Only the first page requests the user's own standing; later pages only fetch more rows.
        // For type 2 no own-points request is made here, and the header is filled in
        // onGetMyInfoResponse instead.
        if (page == 1) {
            //获取自己的排名
            rankNetHelper.getMyCombatValueSync();
            switch (currRankType) {
                case 0:
                    //获取自己的按月积分
                    rankNetHelper.getMyPointOfMonthSync(TimeParamGet.getMonthParam(), app.getMe().getCity());
                    break;
                case 1:
                    //获取自己的综合积分
                    rankNetHelper.getMyPointOfMainSync(app.getMe().getCity());
                    break;
            }
        }

        //获取排名信息
        switch (currRankType) {
            case 0:
                //获取按月积分排名
                rankNetHelper.getPointRankOfMonthSync(TimeParamGet.getMonthParam(), app.getMe().getCity(), page, 20);
                break;
            case 1:
                //获取综合积分排名
                rankNetHelper.getPointRankOfMainSync(app.getMe().getCity(), page, 20);
                break;
            case 2:
                //获取综合能力值排名
                rankNetHelper.getCombatValueRank(app.getMe().getCity(), page, 20);
                break;
        }
    }

    @Override
    public void onItemClickListener(View contentView, int position) {
        Intent intent = new Intent(getActivity(), PointHistoryAc.class);
        intent.putExtra("intentType", 1);
        // The position indexes the merged list, which is the same list the adapter shows, so the
        // row and the user id match.
        intent.putExtra("userId", rankItemArrayList.get(position).getUserId());
        startActivity(intent);
    }

    @Override
    public boolean hasNextPage() {
        return hasNextPage;
    }

    @Override
    public void onClickMyPointInfo() {
        //查看我的积分详情
        if (myId > 0) {
            Intent intent = new Intent(getActivity(), PointHistoryAc.class);
            intent.putExtra("intentType", 0);
            intent.putExtra("userId", myId);
            startActivity(intent);
        }
    }

    @Override
    public void onRankTypeChange(int rankType) {
        // The new type is stored before the reset, so the next load requests the newly chosen
        // ranking.
        currRankType = rankType;
        rankLayoutHelper.setRankAndScore(0, 0);
        rankLayoutHelper.setData(null);
        rankLayoutHelper.refresh();
    }

    /**
     * 获取排行榜返回的数据
     *
     * @param rankItemArrayList 排行榜列表
     */
    private void onGetRankItemResponse(ArrayList<RankItem> rankItemArrayList) {
        if (rankItemArrayList.isEmpty()) {
            // The page index being loaded tells an empty first page, meaning nobody is ranked,
            // apart from running past the last page.
            if (rankLayoutHelper.getLoadingPageIndex() == 1) {
                //第一页数据为空
                rankLayoutHelper.loadSuccess();
                hasNextPage = false;
            } else {
                // An empty later page counts as a failed load and leaves hasNextPage true, with a
                // toast saying the end has been reached.
                rankLayoutHelper.loadFail();
                hasNextPage = true;
                ToastManager.showShortToast(getActivity(), "已经滑到底了");
            }
        } else {
            //请求成功
            rankLayoutHelper.loadSuccess();
            // Any non-empty page sets hasNextPage true, even a page shorter than 20 rows; only an
            // empty first page sets it to false.
            hasNextPage = true;
            //合并数据
            if (rankLayoutHelper.getLoadingPageIndex() == 1) {
                this.rankItemArrayList = rankItemArrayList;
            } else {
                // Example: a first page of 20 rows plus a second page of 20 rows gives 40 rows,
                // and the adapter still gives medal images to the first three only.
                this.rankItemArrayList.addAll(rankItemArrayList);
            }
            rankLayoutHelper.setData(this.rankItemArrayList);
        }
    }

    @Override
    public void onGetMyPointOfMonthResponse(boolean hasSuccess, ScorePointsMonth scorePointsMonth, String message) {
        if (hasSuccess) {
            // A successful reply with no record means the user has no monthly rank; the header
            // shows 0 and myId falls back to the current user's id.
            if (scorePointsMonth == null) {
                rankLayoutHelper.setRankAndScore(0, 0);
                //未参与排名
                if (app.getMe() != null) {
                    myId = app.getMe().getId();
                }
            } else {
                //参与排名
                myId = scorePointsMonth.getCustomerId();
                rankLayoutHelper.setRankAndScore(scorePointsMonth.getScoreRanking(), scorePointsMonth.getScore());
            }
        } else {
            ToastManager.showShortToast(getActivity(), message);
        }
    }

    @Override
    public void onGetMyPointOfMainResponse(boolean hasSuccess, ScorePointsSummary scorePointsSummary, String message) {
        if (hasSuccess) {
            // Same handling as the monthly case, using the overall points record.
            if (scorePointsSummary == null) {
                rankLayoutHelper.setRankAndScore(0, 0);
                //未参与排名
                if (app.getMe() != null) {
                    myId = app.getMe().getId();
                }
            } else {
                //参与排名
                myId = scorePointsSummary.getCustomerId();
                rankLayoutHelper.setRankAndScore(scorePointsSummary.getScoreRanking(), scorePointsSummary.getScore());
            }
        } else {
            ToastManager.showShortToast(getActivity(), message);
        }
    }

    @Override
    public void onGetMyInfoResponse(boolean hasSuccess, Customer customer, String message) {
        if (hasSuccess) {
            // Stores the returned customer as the app's current user, so later getMe() calls
            // return it.
            app.setMe(customer);
            myId = customer.getId();
            // The header takes rank and combat value from the customer only in combat mode; for
            // the point types it comes from the own-points replies.
            if (currRankType == 2) {
                //综合能力值排名
                rankLayoutHelper.setRankAndScore(customer.getRanking(), customer.getCombatValue());
            }
        } else {
            ToastManager.showShortToast(getActivity(), message);
        }
    }

    @Override
    public void onGetPointRankOfMonthResponse(boolean hasSuccess, ArrayList<ScorePointsMonth> scorePointsMonthArrayList, String message) {
        if (hasSuccess) {
            // Each monthly record becomes one row in server order, and that order sets the places
            // shown by the adapter.
            ArrayList<RankItem> responseRankItems = new ArrayList<>();
            for (ScorePointsMonth scorePointsMonth : scorePointsMonthArrayList) {
                RankItem rankItem = new RankItem();
                rankItem.setUserId(scorePointsMonth.getCustomerId());
                rankItem.setAvatar(scorePointsMonth.getHeadImg());
                rankItem.setName(scorePointsMonth.getNickName());
                rankItem.setScore(scorePointsMonth.getScore());
                responseRankItems.add(rankItem);
            }
            onGetRankItemResponse(responseRankItems);
        } else {
            // On failure the list is left as it is; the load is marked failed and the server
            // message is shown.
            rankLayoutHelper.loadFail();
            ToastManager.showShortToast(getActivity(), message);
        }
    }

    @Override
    public void onGetPointRankOfMainResponse(boolean hasSuccess, ArrayList<ScorePointsSummary> scorePointsDetailArrayList, String message) {
        if (hasSuccess) {
            ArrayList<RankItem> responseRankItems = new ArrayList<>();
            for (ScorePointsSummary scorePointsSummary : scorePointsDetailArrayList) {
                RankItem rankItem = new RankItem();
                rankItem.setUserId(scorePointsSummary.getCustomerId());
                rankItem.setAvatar(scorePointsSummary.getHeadImg());
                rankItem.setName(scorePointsSummary.getNickName());
                rankItem.setScore(scorePointsSummary.getScore());
                responseRankItems.add(rankItem);
            }
            //获取排行榜返回数据
            onGetRankItemResponse(responseRankItems);
        } else {
            rankLayoutHelper.loadFail();
            ToastManager.showShortToast(getActivity(), message);
        }
    }

    @Override
    public void onGetCombatValueRankResponse(boolean hasSuccess, ArrayList<CombatValue> combatValueArrayList, String message) {
        if (hasSuccess) {
            ArrayList<RankItem> responseRankItems = new ArrayList<>();
            for (CombatValue combatValue : combatValueArrayList) {
                RankItem rankItem = new RankItem();
                rankItem.setUserId(combatValue.getCustomerId());
                rankItem.setAvatar(combatValue.getHeadImg());
                rankItem.setName(combatValue.getNickName());
                // Here the row score is the current combat value, not a point total.
                rankItem.setScore(combatValue.getCurrentCombatValue());
                responseRankItems.add(rankItem);
            }
            //获取排行榜返回数据
            onGetRankItemResponse(responseRankItems);
        } else {
            rankLayoutHelper.loadFail();
            ToastManager.showShortToast(getActivity(), message);
        }
    }
}
