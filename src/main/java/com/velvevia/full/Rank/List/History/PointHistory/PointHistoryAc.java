/*
 * Shows one user's point history: a profile header, this month's points, total points and a paged
 * list of per-match results. onCreate reads the "intentType" and "userId" extras, shows the
 * loading view and requests page 1. Page 1 sends four requests through PointHistoryNetHelper (user
 * info, month points, main points and the first history page), while later pages ask only for
 * history. Each response callback pushes its result into PointHistoryLayoutHelper. History rows
 * collect across pages in scorePointsDetailArrayList, which the item-click handler uses to open
 * match details.
 */
package com.velvevia.full.Rank.List.History.PointHistory;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Helper.Layout.LayoutHelper;
import com.velvevia.full.Base.Page.Helper.Net.NetHelper;
import com.velvevia.full.Common.Toast.ToastManager;
import com.velvevia.full.Game.Detail.Detail.Home.MatchDetailAc;
import com.velvevia.full.Personal.Model.Customer;
import com.velvevia.full.R;
import com.velvevia.full.Rank.Model.ScorePointsDetail;
import com.velvevia.full.Rank.Model.ScorePointsMonth;
import com.velvevia.full.Rank.Model.ScorePointsSummary;
import com.velvevia.full.Rank.Util.TimeParamGet;

import velvevia.com.sampleinject.ioc.ContentViewInject;

import java.util.ArrayList;

@ContentViewInject(R.layout.ac_pointhistory)
public class PointHistoryAc extends BaseAc implements PointHistoryLayoutHelper.LayoutHelperCB,PointHistoryNetHelper.NetHelperCB{

    private PointHistoryLayoutHelper pointHistoryLayoutHelper;
    private PointHistoryNetHelper pointHistoryNetHelper;

    /**
     * Holds INTENT_ME or INTENT_OTHER; with INTENT_ME the fetched customer also replaces the app's
     * stored current user.
     */
    private int intentType;
    public static final int INTENT_ME = 0; //从我进入
    public static final int INTENT_OTHER = 1; //从别人进入

    private int  userId;

    private boolean hasNextPage;

    @Override
    protected String getPageName() {
        return getString(R.string.rank_history);
    }

    @Override
    protected LayoutHelper getLayoutHelper(BaseAc baseAc, Bundle savedInstanceState, Intent intent) {
        pointHistoryLayoutHelper = new PointHistoryLayoutHelper(baseAc,savedInstanceState,intent,this);
        return pointHistoryLayoutHelper;
    }

    @Override
    protected NetHelper getNetHelper(Context context) {
        pointHistoryNetHelper = new PointHistoryNetHelper(context,this);
        return pointHistoryNetHelper;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both extras default to 0, so a launch without them acts as INTENT_ME with userId 0.
        intentType = getIntent().getIntExtra("intentType",0);
        userId = getIntent().getIntExtra("userId",0);
        // Hidden again by whichever of the user-info or history responses arrives, since both call
        // loading.hide().
        loading.show();
        onLoadByPage(1);
    }

    //-------------
    //网络请求和回调
    //-------------
    @Override
    public void onLoadByPage(int pageIndex) {
        // Header data is fetched only for the first page; later pages reload only the history
        // list, 10 rows per request.
        if(pageIndex == 1){
            // The city comes from the app's current user, not the viewed user, and is used for
            // both point queries.
            String city = app.getMe().getCity();
            pointHistoryNetHelper.getUserInfoSync(userId);
            pointHistoryNetHelper.getMyPointOfMonthSync(userId,city, TimeParamGet.getMonthParam());
            pointHistoryNetHelper.getMyPointOfMainSync(userId,city);
        }
        pointHistoryNetHelper.getPointHistorySync(userId,pageIndex,10);
    }

    //-------------
    //listener
    //-------------
    @Override
    public void onItemClickListener(View view, int position) {
        Intent intent = new Intent(this,MatchDetailAc.class);
        // position indexes the accumulated list, so row 12 maps to the third item of the second
        // page.
        intent.putExtra("id",scorePointsDetailArrayList.get(position).getGameId());
        startActivity(intent);
    }

    @Override
    public boolean hasNextPage() {
        return hasNextPage;
    }

    @Override
    public void onGetUserInfoResponse(boolean isSuccess, Customer customer, String msg) {
        loading.hide();
        if(isSuccess){
            if(intentType == INTENT_ME){
                // Only the user's own page writes the result back as the app's current user;
                // another user's data only fills the header.
                app.setMe(customer);
            }
            pointHistoryLayoutHelper.setUserInfo(customer);
        }else{
            ToastManager.showShortToast(this,msg);
        }
    }

    @Override
    public void onGetUserPointOfMouthResponse(boolean isSuccess, ScorePointsMonth scorePointsMonth, String msg) {
        if(isSuccess){
            // A successful but null result shows 0 rather than leaving the field unchanged.
            if(scorePointsMonth == null){
                pointHistoryLayoutHelper.setPointOfMonth(0);
                return;
            }
            pointHistoryLayoutHelper.setPointOfMonth(scorePointsMonth.getScore());
        }else{
            ToastManager.showShortToast(this,msg);
        }
    }

    @Override
    public void onGetUserPointOfMainResponse(boolean isSuccess, ScorePointsSummary scorePointsSummary, String msg) {
        if(isSuccess){
            if(scorePointsSummary == null){
                pointHistoryLayoutHelper.setPointOfMain(0);
                return;
            }
            pointHistoryLayoutHelper.setPointOfMain(scorePointsSummary.getScore());
        }else{
            ToastManager.showShortToast(this,msg);
        }
    }

    /**
     * Replaced by the first page's list and extended by later pages; the same list object is
     * handed to the adapter.
     */
    private ArrayList<ScorePointsDetail> scorePointsDetailArrayList;
    @Override
    public void onGetPointHistoryResponse(boolean isSuccess, ArrayList<ScorePointsDetail> scorePointsDetailArrayList, String msg) {
        loading.hide();
        if(isSuccess){
            // An empty first page ends loading with no rows and disables further paging, while an
            // empty later page is reported as a failed load with a toast, leaving hasNextPage
            // true.
            if(scorePointsDetailArrayList.isEmpty()){
                if(pointHistoryLayoutHelper.getLoadingPageIndex() == 1){
                    pointHistoryLayoutHelper.loadSuccess();
                    hasNextPage = false;
                }else{
                    pointHistoryLayoutHelper.loadFail();
                    hasNextPage = true;
                    ToastManager.showShortToast(this,"已经滑到底了");
                }
            }else{
                pointHistoryLayoutHelper.loadSuccess();
                hasNextPage = true;
                if(pointHistoryLayoutHelper.getLoadingPageIndex() == 1){
                    // The first page's list object is kept and later pages addAll into it, so
                    // pages of 10 and 4 rows show 14 rows.
                    this.scorePointsDetailArrayList = scorePointsDetailArrayList;
                }else{
                    this.scorePointsDetailArrayList.addAll(scorePointsDetailArrayList);
                }
                pointHistoryLayoutHelper.setData(this.scorePointsDetailArrayList);
            }
        }else{
            // On failure the list's loading state is closed as failed and the server message is
            // shown; the stored rows stay as they were.
            pointHistoryLayoutHelper.loadFail();
            ToastManager.showShortToast(this,msg);
        }
    }
}
