/*
 * Lets the user assign referees to match places and save them. It loads the places for the match
 * id from the intent and shows them through RefereeAreaManageLayoutHelper. When a referee is
 * picked from the popup, it copies that referee's id and name into the Space and redraws. On
 * finish, every place with a referee is queued and sent one request at a time. Each reply removes
 * the head of the queue and sends the next, and an empty queue triggers a reload of the list from
 * the server.
 */
package com.velvevia.full.Game.Detail.Judge.Manage.GroupManage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Helper.Layout.LayoutHelper;
import com.velvevia.full.Base.Page.Helper.Net.NetHelper;
import com.velvevia.full.Common.Toast.ToastManager;
import com.velvevia.full.Game.Model.Referee;
import com.velvevia.full.Game.Model.Space;
import com.velvevia.full.R;

import velvevia.com.sampleinject.ioc.ContentViewInject;

import java.util.ArrayList;
import java.util.HashMap;

@ContentViewInject(R.layout.ac_refereeareamanage)
public class RefereeAreaManageAc extends BaseAc
        implements RefereeAreaManageLayoutHelper.LayoutHelperCB, RefereeAreaManageNetHelper.NetHelperCB{
    private RefereeAreaManageNetHelper refereeAreaManageNetHelper;
    private RefereeAreaManageLayoutHelper refereeAreaManageLayoutHelper;
    /**
     * Pending saves; the head is the one in flight.
     */
    private ArrayList<Space> setRefereeAreaTaskList = new ArrayList<>();
    private int matchId;
    /**
     * Latest list from the server; the adapter writes typed notes into these same objects.
     */
    private ArrayList<Space> spaceList;
    private ArrayList<Referee> refereeList;

    @Override
    protected String getPageName() {
        return getString(R.string.referee_manage_space_manage);
    }

    @Override
    protected LayoutHelper getLayoutHelper(BaseAc baseAc, Bundle savedInstanceState, Intent intent) {
        refereeAreaManageLayoutHelper = new RefereeAreaManageLayoutHelper(baseAc, savedInstanceState, intent, this);
        return refereeAreaManageLayoutHelper;
    }

    @Override
    protected NetHelper getNetHelper(Context context) {
        refereeAreaManageNetHelper = new RefereeAreaManageNetHelper(context, this);
        return refereeAreaManageNetHelper;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to 0 when the extra is absent.
        matchId = getIntent().getIntExtra("matchId", 0);
        // Referee list passed in by the caller for the popup; positions picked in the popup index
        // into it.
        refereeList = (ArrayList<Referee>) getIntent().getSerializableExtra("refereeList");
        refereeAreaManageNetHelper.getSpaceListSync(matchId);
    }

    @Override
    public ArrayList<Referee> getRefereeListWhenOpenPopup() {
        return refereeList;
    }

    @Override
    public void onSpaceRefereeSelect(int spacePostion, int refereePosition) {
        // Both positions come from the adapter row and the popup item, so they index the same
        // lists the views were built from.
        Space space = spaceList.get(spacePostion);
        Referee referee = refereeList.get(refereePosition);
        space.setJudgeId(referee.getJudgeId());
        space.setJudgeName(referee.getJudgeName());
        // Redraws so the row shows the new referee name.
        refereeAreaManageLayoutHelper.setSpace(spaceList);
    }

    @Override
    public void onFinish() {
        if (spaceList == null || spaceList.isEmpty()) {
            ToastManager.showShortToast(this, "当前没有场地可以分配");
        } else {
            HashMap<Integer, Boolean> map = new HashMap<Integer, Boolean>();
            ArrayList<Space> requestSpaceList = new ArrayList<>();
            for (Space space : spaceList) {
                // Places without a referee are not sent.
                if (space.getJudgeId() != null) {
                    map.put(space.getJudgeId(), true);
                    requestSpaceList.add(space);
                }
            }
            startSetRefereeAreaTask(requestSpaceList);
        }
    }

    @Override
    public void onGetSpaceListResponse(boolean isSuccess, ArrayList<Space> spaceList, String errorMsg) {
        if (isSuccess) {
            // An empty list still replaces the old one, so the rows are cleared while the hint is
            // shown.
            if (spaceList.isEmpty()) {
                ToastManager.showShortToast(this, "请在抽签结束后进行分配");
            }
            this.spaceList = spaceList;
            refereeAreaManageLayoutHelper.setSpace(spaceList);
        } else {
            ToastManager.showLongToast(this, errorMsg);
        }
    }

    private void startSetRefereeAreaTask(ArrayList<Space> spaceList) {
        setRefereeAreaTaskList.addAll(spaceList);
        setNextFormation();
    }

    private void stopSetFormationTask() {
        loading.dismiss();
        setRefereeAreaTaskList.clear();
    }

    private void setNextFormation() {
        // Loading is shown on every step, so it stays up across the chain of requests.
        loading.show();
        if (setRefereeAreaTaskList.isEmpty()) {
            loading.dismiss();
            ToastManager.showShortToast(this, "设置完成");
            // Reloads so the rows reflect what the server saved.
            refereeAreaManageNetHelper.getSpaceListSync(matchId);
        } else {
            // Sends only the head, which stays queued until its reply arrives.
            Space space = setRefereeAreaTaskList.get(0);
            refereeAreaManageNetHelper.setSpaceRefereeSync(matchId, space.getPlaceNo(), space.getPlaceNote(),
                    space.getJudgeId());
        }
    }

    @Override
    public void onSetSpaceRefereeResponse(boolean isSuccess, String errorMsg) {
        // A failure is reported but does not stop the queue. For example, with three places queued
        // and the second failing, the third is still sent and the list is still reloaded.
        if (!isSuccess) {
            ToastManager.showLongToast(this, errorMsg);
        }
        setRefereeAreaTaskList.remove(0);
        setNextFormation();
    }
}
