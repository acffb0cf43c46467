/*
 * Lets a user assign team members to each event of a team's match formation and then save it. The
 * match and team id come from the intent, and two loads go out at once through the net helper. The
 * list is filled only after both the formation entries and the member list have arrived. Picks
 * made in the layout helper's popup come back through onTeamMemberSelect, which writes the
 * member's full name into the entry and redraws. On finish the entries are checked, then saved one
 * at a time from a queue, and the list is reloaded from the server at the end or on the first
 * failure.
 */
package com.velvevia.full.Game.Detail.Formation.Editor.GroupGame;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Helper.Layout.LayoutHelper;
import com.velvevia.full.Base.Page.Helper.Net.NetHelper;
import com.velvevia.full.Common.Toast.ToastManager;
import com.velvevia.full.Game.Model.Match;
import com.velvevia.full.Game.Model.TeamMatchFormation;
import com.velvevia.full.Game.Model.TeamMember;
import com.velvevia.full.R;

import velvevia.com.sampleinject.ioc.ContentViewInject;

import java.util.ArrayList;

@SuppressWarnings("unchecked")
@ContentViewInject(R.layout.ac_editformationteamevent)
public class EditFormationTeamEventAc extends BaseAc
        implements EditFormationTeamEventLayoutHelper.LayoutHelperCB,
        EditFormationTeamEventNetHelper.NetHelperCB {

    //控制
    private EditFormationTeamEventLayoutHelper editFormationTeamEventLayoutHelper;
    /**
     * Assigned in getNetHelper rather than in a constructor; onCreate uses it, and the layout
     * helper, right after super.onCreate.
     */
    private EditFormationTeamEventNetHelper editFormationTeamEventNetHelper;
    //数据
    private Match match;
    /**
     * Read from the intent with 0 as the default, and sent as the teamId parameter on every load.
     */
    private int teamId;
    /**
     * Null until the formation load succeeds, and onFinish does nothing while it is null.
     * onTeamMemberSelect edits its entries in place, and each later reload replaces it.
     */
    private ArrayList<TeamMatchFormation> teamMatchFormationList;
    /**
     * Null until the member load succeeds; the popup's selected position indexes into this list.
     */
    private ArrayList<TeamMember> teamMemberList;
    /**
     * Queue of entries still to save. The head is the one in flight and is removed only after a
     * successful reply.
     */
    private ArrayList<TeamMatchFormation> setFormationTaskList = new ArrayList<>();

    @Override
    protected String getPageName() {
        return getString(R.string.formation_edit);
    }

    @Override
    protected LayoutHelper getLayoutHelper(BaseAc baseAc, Bundle savedInstanceState, Intent intent) {
        // The activity passes itself as the callback, so taps, picks and the finish press all come
        // back to this class.
        editFormationTeamEventLayoutHelper = new EditFormationTeamEventLayoutHelper(baseAc, savedInstanceState, intent, this);
        return editFormationTeamEventLayoutHelper;
    }

    @Override
    protected NetHelper getNetHelper(Context context) {
        editFormationTeamEventNetHelper = new EditFormationTeamEventNetHelper(context, this);
        return editFormationTeamEventNetHelper;
    }


    //*********************************************
    //life
    //*********************************************
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        //1.初始化数据
        match = (Match) getIntent().getSerializableExtra("match");
        teamId = getIntent().getIntExtra("teamId", 0);

        //2.load
        loading.show();
        // Both requests are sent together and may answer in either order. Each response dismisses
        // the loading indicator and calls onLoadingFinish, which waits for both lists.
        editFormationTeamEventLayoutHelper.setIsCompatible(match.isCompatible());
        editFormationTeamEventNetHelper.getFormationListSync(teamId);
        editFormationTeamEventNetHelper.getTeamMember(teamId);
    }

    /**
     * Does nothing until both lists are non-null, so whichever response arrives first leaves the
     * list empty. It runs again after every formation reload and replaces the shown data.
     */
    private void onLoadingFinish() {
        //填充数据
        if (teamMatchFormationList != null && teamMemberList != null) {
            editFormationTeamEventLayoutHelper.setItem(teamMatchFormationList);
        }

    }

    //*********************************************
    //LayoutHelperCB
    //*********************************************
    @Override
    public ArrayList<TeamMember> getTeamMember() {
        return teamMemberList;
    }

    /**
     * selectItemPosition indexes the formation list and selectTeamMemberPosition the member list.
     * Only the full name is stored, and that string is what later gets compared and sent, so two
     * members with the same full name count as one person.
     */
    public void onTeamMemberSelect(int selectItemPosition, boolean isSelectFirst, int selectTeamMemberPosition) {
        //更新数据
        TeamMatchFormation teamMatchFormation = teamMatchFormationList.get(selectItemPosition);
        TeamMember teamMember = teamMemberList.get(selectTeamMemberPosition);
        if (isSelectFirst) {
            teamMatchFormation.setPlayingStaffFirst(teamMember.getFullName());
        } else {
            teamMatchFormation.setPlayingStaffSecond(teamMember.getFullName());
        }

        //刷新界面
        editFormationTeamEventLayoutHelper.setItem(teamMatchFormationList);

    }

    /**
     * Checks every entry before anything is saved. The first player must be set. For items other
     * than the two singles names, the second player must also be set and must differ from the
     * first. When the match disallows doubling up, no name may appear twice across all entries.
     * Example: entries (A,B) then (C,A) on such a match fail at the second entry's second player,
     * because A is already collected. The first failed check shows a toast and returns, and
     * nothing is sent.
     */
    @Override
    public void onFinish() {

        //1.检查是否填完所有位置  2.检查是否有人兼项
        ArrayList<String> nameListFull = new ArrayList<>();//兼项检查用

        if (teamMatchFormationList == null) {
            return;
        }

        for (TeamMatchFormation teamMatchFormation : teamMatchFormationList) {

            String player = teamMatchFormation.getPlayingStaffFirst();
            if (player == null) {
                ToastManager.showShortToast(this, "请补全阵型");
                return;
            }


            if (!match.isCompatible()) {//兼项检查
                boolean inArray = false;
                for (String name : nameListFull) {
                    if (name.equals(player)) {
                        inArray = true;
                        break;
                    }
                }
                if (inArray) {
                    ToastManager.showShortToast(this, "该赛事不允许兼项，请勿重复选择队员");
                    return;
                } else {
                    nameListFull.add(player);
                }
            }

            // Singles entries skip every check on the second player; any other item name is
            // treated as a pair.
            switch (teamMatchFormation.getItem()) {
                case "男单":
                case "女单":

                    break;
                default:
                    // player is non-null here, so a missing second player passes this test and is
                    // caught by the null check below.
                    if (player.equals(teamMatchFormation.getPlayingStaffSecond())) {
                        ToastManager.showShortToast(this, "一个人不能打双打哦~");
                        return;
                    }

                    player = teamMatchFormation.getPlayingStaffSecond();
                    if (player == null) {
                        ToastManager.showShortToast(this, "请补全阵型");
                        return;
                    }

                    if (!match.isCompatible()) {//兼项检查
                        boolean inArray = false;
                        for (String name : nameListFull) {
                            if (name.equals(player)) {
                                inArray = true;
                                break;
                            }
                        }
                        if (inArray) {
                            ToastManager.showShortToast(this, "该赛事不允许兼项，请勿重复选择队员");
                            return;
                        } else {
                            nameListFull.add(player);
                        }
                    }
                    break;

            }
        }
        //设置阵型
        startSetFormationTask(teamMatchFormationList);
    }


    //*********************************************
    //NetHelperCB
    //*********************************************
    public void getFormationListResponse(boolean isSuccess, ArrayList<TeamMatchFormation> teamMatchFormationList, String errorMsg) {
        // This response also ends each save run, where it dismisses the indicator that
        // setNextFormation showed.
        loading.dismiss();
        if (isSuccess) {
            this.teamMatchFormationList = teamMatchFormationList;
            onLoadingFinish();
        } else {
            ToastManager.showLongToast(this, errorMsg);
        }
    }

    public void getTeamMemberListResponse(boolean isSuccess, ArrayList<TeamMember> teamMemberList, String errorMsg) {
        loading.dismiss();
        if (isSuccess) {
            this.teamMemberList = teamMemberList;
            onLoadingFinish();
        } else {
            ToastManager.showLongToast(this, errorMsg);
        }
    }

    //********************************
    //设置阵型任务
    //********************************
    private void startSetFormationTask(ArrayList<TeamMatchFormation> teamMatchFormationList) {
        // Cancels any save in flight and empties the queue, so a second press of finish starts
        // again from the first entry instead of mixing two runs.
        stopSetFormationTask();//停止之前的设置阵型任务

        //启动新任务
        setFormationTaskList.addAll(teamMatchFormationList);
        setNextFormation();
    }

    private void stopSetFormationTask() {
        loading.dismiss();
        editFormationTeamEventNetHelper.stopSetFormation();
        setFormationTaskList.clear();

    }

    /**
     * Sends the head of the queue without removing it. An empty queue shows the completion toast
     * and reloads the formation list, and that response redraws the screen.
     */
    private void setNextFormation() {

        loading.show();
        if (setFormationTaskList.isEmpty()) {
            ToastManager.showShortToast(this, "设置完成");
            editFormationTeamEventNetHelper.getFormationListSync(teamId);
        } else {
            editFormationTeamEventNetHelper.setFormationSync(setFormationTaskList.get(0));
        }
    }

    /**
     * On failure the queue is left as is, the remaining entries are not sent, and the list is
     * reloaded from the server. On success the head is removed and the next entry is sent. With
     * three entries this gives three saves in order, then one reload.
     */
    public void setFormationResponse(boolean isSuccess, String errorMsg) {
        loading.dismiss();
        if (!isSuccess) {
            ToastManager.showLongToast(this, errorMsg);
            //刷新阵型
            editFormationTeamEventNetHelper.getFormationListSync(teamId);
        } else {
            //跳到下一个
            setFormationTaskList.remove(0);
            setNextFormation();
        }
    }
}
