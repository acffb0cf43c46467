/*
 * Screen that lists a match's referees and lets the user recruit, manage areas, toggle each
 * referee's state and delete referees. Actions come from RefereeManageLayoutHelper through
 * LayoutHelperCB and become requests on RefereeManageNetHelper, whose results return through
 * NetHelperCB. A successful state change or deletion reloads the whole list.
 */
package com.velvevia.full.Game.Detail.Judge.Manage.JudgeManage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Helper.Layout.LayoutHelper;
import com.velvevia.full.Base.Page.Helper.Net.NetHelper;
import com.velvevia.full.Common.Toast.ToastManager;
import com.velvevia.full.Game.Detail.Judge.Manage.GroupManage.RefereeAreaManageAc;
import com.velvevia.full.Game.Detail.Judge.Recrui.RecruiRefereeAc;
import com.velvevia.full.Game.Model.Referee;
import com.velvevia.full.R;

import velvevia.com.sampleinject.ioc.ContentViewInject;

import java.util.ArrayList;

@ContentViewInject(R.layout.ac_refereemanage)
public class RefereeManageAc extends BaseAc implements
        RefereeManageLayoutHelper.LayoutHelperCB,
        RefereeManageNetHelper.NetHelperCB{
    /**------------------------------------------ 内部变量 --------------------------------------------*/
    private RefereeManageLayoutHelper refereeManageLayoutHelper;
    private RefereeManageNetHelper refereeManageNetHelper;
    /**
     * Match id from the launching intent's "id" extra, 0 when absent; sent with every list reload
     * and forwarded to the recruit and area screens.
     */
    private int id;
    /**
     * Null until the first successful load; the same object is handed to the list adapter, so an
     * adapter position is a valid index here.
     */
    private ArrayList<Referee> refereeList;

    /**-------------------------------------- 父类 抽象方法实现 -----------------------------------------*/

    @Override
    protected String getPageName() {
        return getString(R.string.referee_manage);
    }

    @Override
    protected LayoutHelper getLayoutHelper(BaseAc ac, Bundle savedInstanceState, Intent intent) {
        refereeManageLayoutHelper = new RefereeManageLayoutHelper(ac,savedInstanceState,intent,this);
        return refereeManageLayoutHelper;
    }

    @Override
    protected NetHelper getNetHelper(Context context) {
        refereeManageNetHelper = new RefereeManageNetHelper(context,this);
        return refereeManageNetHelper;
    }

    /**-------------------------------------- 父类 其他方法实现 ------------------------------------------*/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        id = getIntent().getIntExtra("id",0);
        loading.show();
        // The first list fetch starts here, using the helper that getNetHelper stored; the loading
        // indicator stays up until onGetRefereeListResponse hides it.
        refereeManageNetHelper.getRefereeListSync(id);
    }

    /**---------------------------------------- 监听器 回调实现 -----------------------------------------*/
    @Override
    public void onRecruitClick() {
        Intent intent = new Intent(this,RecruiRefereeAc.class);
        intent.putExtra("id",id);
        startActivity(intent);
    }

    @Override
    public void onSpaceManageClick() {
        Intent intent = new Intent(this, RefereeAreaManageAc.class);
        intent.putExtra("matchId",id);
        // Sends the currently loaded list, which is null before the first load, along with the
        // match id; the result comes back under request code 33.
        intent.putExtra("refereeList",refereeList);
        startActivityForResult(intent,33);
    }

    @Override
    public void onLockAuthority(int position, byte state) {
        Referee referee = refereeList.get(position);
        // Position comes from the adapter row; state is 1 when the switch is on and 0 when off, as
        // set by RefereeManageAdapter.
        refereeManageNetHelper.changeRefereeStateSync(referee.getId(),state);
    }

    @Override
    public void onDelete(int position) {
        Referee referee = refereeList.get(position);
        refereeManageNetHelper.deleteRefereeSync(referee.getId());
    }

    /*---------------------------------------- 网络请求 回调实现 ---------------------------------------*/
    @Override
    public void onGetRefereeListResponse(boolean success, ArrayList<Referee> refereeList, String msg) {
        loading.hide();
        if (success) {
            this.refereeList = refereeList;
            refereeManageLayoutHelper.setReferee(refereeList);
            // An empty but successful result still replaces the list, then a hint toast points the
            // user to the recruit entry at the top right.
            if (refereeList.isEmpty()) {
                ToastManager.showShortToast(this,"还没有裁判，点击右上角招募");
            }
        } else {
            ToastManager.showShortToast(this,msg);
        }
    }

    @Override
    public void onChangeRefereeStateResponse(boolean success, String msg) {
        loading.hide();
        if (success) {
            // On success the list is fetched again so the rows match the server; the server
            // message is shown whether or not the change succeeded.
            refereeManageNetHelper.getRefereeListSync(id);
        }
        ToastManager.showLongToast(this,msg);
    }

    @Override
    public void onDeleteRefereeResponse(boolean success, String msg) {
        if (success) {
            refereeManageNetHelper.getRefereeListSync(id);
        }
        ToastManager.showLongToast(this,msg);
    }
}
