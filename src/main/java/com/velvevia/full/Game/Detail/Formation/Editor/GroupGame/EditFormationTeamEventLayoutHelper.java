/*
 * Builds the formation editing screen: it finds the views, sets the title from a string resource
 * plus the intent's team name, and attaches the adapter to the list. A tap on a player slot opens
 * a shared member popup and records which row and slot were tapped. The popup's pick is forwarded,
 * with that row and slot, to LayoutHelperCB, which the activity implements. The finish button
 * forwards to the same callback, while setItem and setIsCompatible are how the activity pushes
 * data in.
 */
package com.velvevia.full.Game.Detail.Formation.Editor.GroupGame;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Helper.Layout.LayoutHelper;
import com.velvevia.full.Game.Detail.Formation.Editor.GroupGame.TeamMemberChoosePopup.TeamMemberChoosePopup;
import com.velvevia.full.Game.Model.TeamMatchFormation;
import com.velvevia.full.Game.Model.TeamMember;
import com.velvevia.full.R;

import java.util.ArrayList;

/**
 * 编辑小组赛队伍赛事
 */

public class EditFormationTeamEventLayoutHelper extends LayoutHelper
        implements EditFormationTeamEventAdapter.OnItemOperationListener {

    //View
    private TextView textView_isCompatible;
    private ListView editformationteamevent_listview;
    private Button button_finish;
    //adapter
    private EditFormationTeamEventAdapter editFormationTeamEventAdapter;
    //control
    private LayoutHelperCB layoutHelperCB;
    /**
     * Created on the first tap and reused afterwards. Its member list is taken from the callback
     * only at creation.
     */
    private TeamMemberChoosePopup teamMemberChoosePopup;
    /**
     * Row and slot of the last tapped player view. The popup's listener reads these fields when a
     * pick is made, so they must be set before show.
     */
    private int selectPosition;
    private boolean isSelectFirst;

    public EditFormationTeamEventLayoutHelper(BaseAc baseAc, Bundle savedInstanceState,
                                              Intent intent, LayoutHelperCB layoutHelperCB) {
        super(baseAc, savedInstanceState, intent);
        this.layoutHelperCB = layoutHelperCB;

        //1.设置标题
        setTitle(baseAc.getString(R.string.formation_edit) + "-" + intent.getStringExtra("teamName"));

        //2.初始化view
        textView_isCompatible = (TextView) baseAc.findViewById(R.id.TextView_isCompatible);
        button_finish = (Button) baseAc.findViewById(R.id.Button_finish);

        editformationteamevent_listview = (ListView) baseAc.findViewById(R.id.editformationteamevent_listview);

        //3.设置适配器
        editFormationTeamEventAdapter = new EditFormationTeamEventAdapter(baseAc, this);
        editformationteamevent_listview.setAdapter(editFormationTeamEventAdapter);

        //4.监听事件
        button_finish.setOnClickListener(onClickListener);
    }

    /**
     * Only changes the label; the matching rule is enforced in the activity's onFinish.
     */
    public void setIsCompatible(boolean isCompatible) {
        if (isCompatible) {
            textView_isCompatible.setText("该赛事允许兼项");
        } else {
            textView_isCompatible.setText("该赛事禁止兼项");
        }
    }

    /**
     * Hands the list to the adapter, which keeps it and redraws.
     */
    public void setItem(ArrayList<TeamMatchFormation> teamMatchFormationList) {
        editFormationTeamEventAdapter.setData(teamMatchFormationList);
    }

    @Override
    public void onPlayer1Click(View view, int position) {
        showDistrictPickupPopup(view, position, true);
    }

    @Override
    public void onPlayer2Click(View view, int position) {
        showDistrictPickupPopup(view, position, false);
    }


    /**
     * Stores the row and slot before showing. The single popup listener reads them through the
     * outer instance instead of capturing them, so one popup serves every row.
     */
    public void showDistrictPickupPopup(View view, int selectPosition, boolean isSelectFirst) {

        this.selectPosition = selectPosition;
        this.isSelectFirst = isSelectFirst;

        //1.成员选择弹窗为空，则新建一个
        if (teamMemberChoosePopup == null) {
            // The listener receives a position in the member list, which is passed on unchanged as
            // selectTeamMemberPosition.
            teamMemberChoosePopup = new TeamMemberChoosePopup(baseAc, new TeamMemberChoosePopup.OnTeamMemberSelectListener() {
                @Override
                public void onTeamMemberSelect(int position) {
                    layoutHelperCB.onTeamMemberSelect(EditFormationTeamEventLayoutHelper.this.selectPosition,
                            EditFormationTeamEventLayoutHelper.this.isSelectFirst, position);

                }
            });
            teamMemberChoosePopup.setTeamMemberList(layoutHelperCB.getTeamMember());

        }

        //2.显示对应位置成员选择
        teamMemberChoosePopup.show(view, 0, baseAc.getResources().getDimensionPixelOffset(R.dimen.dp_30));
    }

    /**
     * LayoutHelper lifecycle hooks; this helper does nothing in any of them.
     */
    @Override
    public void onStart() {


    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onSaveInstanceState(Bundle saveInstanceState) {

    }

    //************************************************
    //监听事件
    //************************************************
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Validation and saving happen in the callback, not here.
            layoutHelperCB.onFinish();
        }
    };

    /**
     * Implemented by the activity. getTeamMember is read once, when the popup is first created,
     * and onTeamMemberSelect gets row, slot and member positions.
     */
    public interface LayoutHelperCB {
        ArrayList<TeamMember> getTeamMember();

        void onTeamMemberSelect(int selectItemPosition, boolean isSelectFirst, int selectTeamMemberPosition);

        void onFinish();


    }
}
