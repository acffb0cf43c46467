/*
 * Screen that lists the user's matches in three tabs and pages them in ten at a time. The layout
 * helper reports user actions through LayoutHelperCB: tab change, page request, item tap,
 * long-press delete and the referee button. The activity then starts the request for the current
 * tab on the net helper. Results come back through NetHelperCB, update matchList, and are pushed
 * into the layout helper's adapter. Row positions from the layout helper are looked up by index in
 * matchList. A delete shows the loading indicator until its response arrives, and then reloads
 * page one.
 */
package com.velvevia.full.Game.List.Manage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Helper.Layout.LayoutHelper;
import com.velvevia.full.Base.Page.Helper.Net.NetHelper;
import com.velvevia.full.Common.Toast.ToastManager;
import com.velvevia.full.Game.Detail.Detail.Home.MatchDetailAc;
import com.velvevia.full.Game.Detail.Judge.Apply.RequestRefereeAc;
import com.velvevia.full.Game.Model.Match;
import com.velvevia.full.R;

import velvevia.com.sampleinject.ioc.ContentViewInject;

import java.util.ArrayList;

@ContentViewInject(R.layout.ac_matchmanage)
public class MatchManageAc extends BaseAc
        implements MatchManageLayoutHelper.LayoutHelperCB,MatchManageNetHelper.NetHelperCB{
    private static final int REQUEST_CODE_MATCHDETAIL=10;
    private MatchManageLayoutHelper matchManageLayoutHelper;
    private MatchManageNetHelper matchManageNetHelper;

    /**
     * Tab 0, 1 or 2, used by onLoadByPage to choose the request. It starts at 0, so the first load
     * in onCreate fetches the first tab.
     */
    private int currTabIndex;

    //保存数据
    private ArrayList<Match> matchList;
    /**
     * Set on each request, so onGetMatchResponse knows whether to replace the list or append to
     * it.
     */
    private boolean isLoadingFirstPage;

    @Override
    protected String getPageName() {
        return getString(R.string.matchmanage);
    }

    @Override
    protected LayoutHelper getLayoutHelper(BaseAc act, Bundle savedInstanceState, Intent intent) {
        matchManageLayoutHelper=new MatchManageLayoutHelper(act,savedInstanceState,intent,this);
        return matchManageLayoutHelper;
    }

    @Override
    protected NetHelper getNetHelper(Context context) {
        matchManageNetHelper=new MatchManageNetHelper(context,this);
        return matchManageNetHelper;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Initial load of the first page for the default tab.
        onLoadByPage(1);
    }

    @Override
    public void onIWantBeReferee() {
        Intent intent=new Intent(this, RequestRefereeAc.class);
        startActivity(intent);
    }

    @Override
    public void onTabChange(int index) {
        // Empties the rows before switching, so the previous tab's matches are not shown while the
        // new tab loads.
        matchManageLayoutHelper.setMatchList(null);
        currTabIndex=index;
        // Only tab 1 allows the long-press delete popup.
        if(currTabIndex==1){
            matchManageLayoutHelper.setEnableDelete(true);
        }else{
            matchManageLayoutHelper.setEnableDelete(false);
        }
        onLoadByPage(1);
    }

    @Override
    public void onMatchDelete(int matchIndex) {
        loading.show();
        // matchIndex is a row position. It is only valid while matchList holds the same rows as
        // the adapter.
        matchManageNetHelper.deleteMatchSync(matchList.get(matchIndex).getId());
    }

    //开始加载数据
    @Override
    public void onLoadByPage(int page) {
        // Page 1 replaces the list in onGetMatchResponse; any other page appends to it.
        isLoadingFirstPage=page==1;
        switch (currTabIndex){
            case 0:
                //我参与的
                matchManageNetHelper.getMyJoinedMatchSync(page,10);
                break;
            case 1:
                //我发布的
                matchManageNetHelper.getMyCreatedMatchSync(page,10);
                break;
            case 2:
                //我裁判的
                matchManageNetHelper.getMatchRefereeByMeSync(page,10);
                break;
        }
    }

    //跳转到详情页
    @Override
    public void onItemClickListener(View view, int position) {
        Intent intent=new Intent(this,MatchDetailAc.class);
        // The detail screen receives the match id under the key "id". REQUEST_CODE_MATCHDETAIL
        // tags its result.
        intent.putExtra("id",matchList.get(position).getId());
        startActivityForResult(intent,REQUEST_CODE_MATCHDETAIL);
    }

    @Override
    public boolean hasNextPage() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onGetMatchResponse(boolean isSuccess, ArrayList<Match> matchList, String msg) {
        if(isSuccess){
            if(isLoadingFirstPage){
                // The first page's list object itself becomes this screen's state, and later pages
                // are added into it.
                this.matchList=matchList;
                if(matchList.isEmpty()){
                    ToastManager.showShortToast(this,"没有符合条件的比赛");
                }
                matchManageLayoutHelper.loadSuccess();
            }else{
                // An empty later page means there is nothing more. It shows a toast and marks the
                // load as failed without changing the list.
                if(matchList.isEmpty()){
                    ToastManager.showShortToast(this,"已经滑到底了");
                    matchManageLayoutHelper.loadFail();
                }else{
                    this.matchList.addAll(matchList);
                    matchManageLayoutHelper.loadSuccess();
                }
            }
            // Pushed on every success, including the empty later page, so the adapter redraws from
            // the current list.
            matchManageLayoutHelper.setMatchList(this.matchList);
        }else{
            // On failure the rows already loaded stay unchanged.
            matchManageLayoutHelper.loadFail();
            ToastManager.showLongToast(this,msg);
        }
    }

    @Override
    public void onDeleteMatchResponse(boolean isSuccess, String msg) {
        loading.hide();
        if(isSuccess){
            // Reloading page 1 after a delete keeps row positions in line with the server's list.
            matchManageLayoutHelper.refresh();
            onLoadByPage(1);
        }else{
            ToastManager.showShortToast(this,msg);
        }
    }
}
