/*
 * Lets a user assign two team members to each inning of a match formation, checks the whole
 * lineup, then saves it one entry at a time. onCreate starts two network requests. Each response
 * stores its list and calls onLoadingFinish, which fills the list only once both the formations
 * and the members have arrived. Member picks from the layout helper write names straight into the
 * shared formation list. onFinish validates that list, then startSetFormationTask feeds it through
 * setFormationSync one entry at a time, and setFormationResponse advances to the next entry.
 */
package com.velvevia.full.Game.Detail.Formation.Editor.MatchGame;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Helper.Layout.LayoutHelper;
import com.velvevia.full.Base.Page.Helper.Net.NetHelper;
import com.velvevia.full.Common.Toast.ToastManager;
import com.velvevia.full.Common.Util.ValueGet.ValueGetUtil;
import com.velvevia.full.Game.Model.Match;
import com.velvevia.full.Game.Model.TeamMatchFormation;
import com.velvevia.full.Game.Model.TeamMember;
import com.velvevia.full.R;

import velvevia.com.sampleinject.ioc.ContentViewInject;

import java.util.ArrayList;

@ContentViewInject(R.layout.ac_editformationspeedevent)
public class EditFormationSpeedEventAc extends BaseAc implements EditFormationSpeedEventLayoutHelper.LayoutHelperCB, EditFormationSpeedEventNetHelper.NetHelperCB {

    private EditFormationSpeedEventNetHelper editFormationSpeedEventNetHelper;
    private EditFormationSpeedEventLayoutHelper editFormationSpeedEventLayoutHelper;

    private ArrayList<TeamMatchFormation> teamMatchFormationList;
    private ArrayList<TeamMember> teamMemberList;
    /**
     * Queue of formations still to be saved. The head is the entry in flight, and it is removed
     * only after its save succeeds.
     */
    private ArrayList<TeamMatchFormation> setFormationTaskList = new ArrayList<>();
    private Match match;
    private int teamId;

    @Override
    protected String getPageName() {
        return getString(R.string.formation_edit);
    }

    @Override
    protected LayoutHelper getLayoutHelper(BaseAc baseAc, Bundle savedInstanceState, Intent intent) {
        editFormationSpeedEventLayoutHelper = new EditFormationSpeedEventLayoutHelper(baseAc, savedInstanceState, intent, this);
        return editFormationSpeedEventLayoutHelper;
    }

    @Override
    protected NetHelper getNetHelper(Context context) {
        editFormationSpeedEventNetHelper = new EditFormationSpeedEventNetHelper(context, this);
        return editFormationSpeedEventNetHelper;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        match = (Match) getIntent().getSerializableExtra("match");
        // Falls back to 0 when the intent carries no team id.
        teamId = getIntent().getIntExtra("teamId", 0);

        loading.show();
        // Both requests run at once, and whichever responds second triggers the list fill.
        editFormationSpeedEventNetHelper.getFormationListSync(teamId);
        editFormationSpeedEventNetHelper.getTeamMember(teamId);
    }

    /**
     * Returns early until both lists are non-null, so the first of the two responses changes
     * nothing on screen.
     */
    private void onLoadingFinish() {
        if (teamMatchFormationList == null || teamMemberList == null) {
            return;
        }

        editFormationSpeedEventLayoutHelper.setItem(teamMatchFormationList);
    }

    @Override
    public ArrayList<TeamMember> getTeamMember() {
        return teamMemberList;
    }

    @Override
    public void onTeamMemberSelect(int selectItemPosition, boolean isSelectFirst, int selectTeamMemberPosition) {
        // The picked name is written into the shared formation object in place, and re-setting the
        // list redraws it.
        TeamMatchFormation teamMatchFormation = teamMatchFormationList.get(selectItemPosition);
        TeamMember teamMember = teamMemberList.get(selectTeamMemberPosition);

        if (isSelectFirst) {
            teamMatchFormation.setPlayingStaffFirst(teamMember.getFullName());
        } else {
            teamMatchFormation.setPlayingStaffSecond(teamMember.getFullName());
        }
        editFormationSpeedEventLayoutHelper.setItem(teamMatchFormationList);
    }

    /**
     * Walks the innings in order and stops at the first failure with a toast. Each name is first
     * checked by checkIfEnable, then compared with the previous inning: exactly one of the two
     * players must carry over. With inning one A,B: A,C passes, C,D fails because it keeps nobody,
     * and B,A fails because it changes nobody.
     */
    @Override
    public void onFinish() {
        if (teamMatchFormationList == null) {
            return;
        }

        String lastInningFirst = null;
        String lastInningSecond = null;

        for (int i = 0; i < teamMatchFormationList.size(); i++) {
            TeamMatchFormation teamMatchFormation = teamMatchFormationList.get(i);
            String thisInningFirst = teamMatchFormation.getPlayingStaffFirst();
            String thisInningSecond = teamMatchFormation.getPlayingStaffSecond();

            // 上场次数检查
            if (!checkIfEnable(thisInningFirst) || !checkIfEnable(thisInningSecond)) {
                return;
            }

            // Both are null only on the first inning, since any null name already returned through
            // checkIfEnable.
            if (lastInningFirst != null && lastInningSecond != null) {
                // 与上一场相比须恰好换下一人

                if (!thisInningFirst.equals(lastInningFirst) && !thisInningFirst.equals(lastInningSecond)) {
                    // Here the first player is new, so the second must be a carry-over. In the
                    // else-if branch the first player carried over, so a carried-over second means
                    // nobody was changed.
                    if (!thisInningSecond.equals(lastInningFirst) && !thisInningSecond.equals(lastInningSecond)) {
                        // 错误
                        ToastManager.showLongToast(this, "第" + ValueGetUtil.getChzByInt(i + 1) + "上场请保留一位第" + ValueGetUtil.getChzByInt(i) + "上场的队员");
                        return;
                    }
                } else if (thisInningSecond.equals(lastInningFirst) || thisInningSecond.equals(lastInningSecond)) {
                    // 错误
                    ToastManager.showLongToast(this, "第" + ValueGetUtil.getChzByInt(i + 1) + "上场请换下一位第" + ValueGetUtil.getChzByInt(i) + "上场的队员");
                    return;
                }
            }

            // Only an inning that passes becomes the baseline for the next comparison.
            lastInningFirst = thisInningFirst;
            lastInningSecond = thisInningSecond;
        }

        // 校验通过，开始配置
        startSetFormationTask(teamMatchFormationList);
    }

    /**
     * Returns false, with a toast, when the name is null, fills more than two slots across all
     * innings, or fills both slots of one inning. Example: a player listed in innings 1, 2 and 4
     * reaches a count of 3 at inning 4 and fails. Each call scans the whole list, so onFinish
     * repeats the scan for every name it checks.
     */
    private boolean checkIfEnable(String teamMember) {
        if (teamMember == null) {
            ToastManager.showShortToast(this, "请完成所有阵型设置");
            return false;
        }

        boolean isInInning = false;
        int inInningCount = 0;

        for (TeamMatchFormation teamMatchFormation : teamMatchFormationList) {
            // Reset for each inning so the both-slots test looks only at the current inning.
            isInInning = false;
            if (teamMember.equals(teamMatchFormation.getPlayingStaffFirst())) {
                isInInning = true;
                inInningCount++;
                if (inInningCount > 2) {
                    ToastManager.showShortToast(this, teamMember + " 只允许上场两次");
                    return false;
                }
            }
            if (teamMember.equals(teamMatchFormation.getPlayingStaffSecond())) {
                if (isInInning) {
                    ToastManager.showShortToast(this, teamMember + " 不能一个人上场");
                    return false;
                } else {
                    inInningCount++;
                    if (inInningCount > 2) {
                        ToastManager.showShortToast(this, teamMember + " 只允许上场两次");
                        return false;
                    }
                }
            }
        }

        return true;
    }

    @Override
    public void getFormationListResponse(boolean isSuccess, ArrayList<TeamMatchFormation> teamMatchFormationList, String errorMsg) {
        // Each response dismisses the shared loading indicator, so it closes after the first of
        // the two replies.
        loading.dismiss();
        if (isSuccess) {
            this.teamMatchFormationList = teamMatchFormationList;
            onLoadingFinish();
        } else {
            ToastManager.showLongToast(this, errorMsg);
        }
    }

    @Override
    public void getTeamMemberListResponse(boolean isSuccess, ArrayList<TeamMember> teamMemberList, String errorMsg) {
        loading.dismiss();
        if (isSuccess) {
            this.teamMemberList = teamMemberList;
            onLoadingFinish();
        } else {
            ToastManager.showLongToast(this, errorMsg);
        }
    }

    private void startSetFormationTask(ArrayList<TeamMatchFormation> newTeamMatchFormationList) {
        // Cancels any save in progress and empties the queue before loading the new entries, so a
        // new run starts from an empty queue.
        stopSetFormationTask();
        setFormationTaskList.addAll(newTeamMatchFormationList);
        setNextFormation();
    }

    private void stopSetFormationTask() {
        loading.dismiss();
        editFormationSpeedEventNetHelper.stopSetFormation();
        setFormationTaskList.clear();
    }

    /**
     * Shows loading, then saves the queue head. Once the queue is empty it reports completion and
     * reloads the formations, which refills the list through getFormationListResponse.
     */
    private void setNextFormation() {
        loading.show();
        if (setFormationTaskList.isEmpty()) {
            loading.dismiss();
            ToastManager.showShortToast(this, "设置完成");
            editFormationSpeedEventNetHelper.getFormationListSync(teamId);
        } else {
            editFormationSpeedEventNetHelper.setFormationSync(setFormationTaskList.get(0));
        }
    }

    /**
     * On failure the remaining entries stay queued and the list is reloaded; a later
     * startSetFormationTask clears them. On success the saved head is dropped and the next entry
     * is sent.
     */
    @Override
    public void setFormationResponse(boolean isSuccess, String errorMsg) {
        if (!isSuccess) {
            loading.dismiss();
            ToastManager.showLongToast(this, errorMsg);
            editFormationSpeedEventNetHelper.getFormationListSync(teamId);
        } else {
            setFormationTaskList.remove(0);
            setNextFormation();
        }
    }
}
