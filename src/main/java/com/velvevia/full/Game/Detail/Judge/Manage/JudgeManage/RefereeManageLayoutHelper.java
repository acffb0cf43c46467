/*
 * Builds the referee management screen's views and forwards every user action to the activity
 * through LayoutHelperCB. The title bar's right button opens a menu popup whose recruit and area
 * choices are relayed. The list adapter's switch and delete callbacks are relayed with the row
 * position unchanged, and the switch callback becomes onLockAuthority. The activity pushes loaded
 * data in through setReferee.
 */
package com.velvevia.full.Game.Detail.Judge.Manage.JudgeManage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Helper.Layout.LayoutHelper;
import com.velvevia.full.Game.Detail.Judge.Manage.JudgeManage.RefereeManagePopup.RefereeManagePopup;
import com.velvevia.full.Game.Model.Referee;
import com.velvevia.full.R;

import java.util.List;

public class RefereeManageLayoutHelper extends LayoutHelper
        implements RefereeManagePopup.OnMenuSelectListener,
        RefereeManageAdapter.OnItemOperation {
    /**-------------------------------------------- 内部接口 ----------------------------------------------*/
    public interface LayoutHelperCB {
        void onRecruitClick();
        void onSpaceManageClick();
        /**
         * position is the adapter row index; state is 1 for on and 0 for off.
         */
        void onLockAuthority(int position,byte state);
        void onDelete(int position);
    }

    /**-------------------------------------------- 内部变量 ----------------------------------------------*/
    private LayoutHelperCB layoutHelperCB;
    private ListView referee_area_listview;
    private RefereeManageAdapter refereeManageAdapter;
    private RefereeManagePopup refereeManagePopup;

    /**-------------------------------------------- 父类 其他方法实现 --------------------------------------*/
    public RefereeManageLayoutHelper(BaseAc baseAc, Bundle savedInstanceState, Intent intent, LayoutHelperCB layoutHelperCB) {
        super(baseAc,savedInstanceState,intent);
        this.layoutHelperCB = layoutHelperCB;
        setTitle(baseAc.getString(R.string.matchdetail_more_refereemanage));
        // The views looked up here must already be in the activity's content view when this
        // constructor runs.
        referee_area_listview = (ListView) baseAc.findViewById(R.id.referee_area_listview);
        refereeManageAdapter = new RefereeManageAdapter(baseAc,this);
        baseAc.findViewById(R.id.Button_titlebar_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPopup(view);
            }
        });
        referee_area_listview.setAdapter(refereeManageAdapter);
    }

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
    public void onSaveInstanceState(Bundle outState) {

    }

    /**-------------------------------------------- 监听器 回调实现 ----------------------------------------*/
    @Override
    public void onRecruiRefereeClick() {
        layoutHelperCB.onRecruitClick();
    }

    @Override
    public void onSpaceManageClick() {
        layoutHelperCB.onSpaceManageClick();
    }

    @Override
    public void onSwitchChange(int position, byte state) {
        layoutHelperCB.onLockAuthority(position,state);
    }

    @Override
    public void onDelete(int position) {
        layoutHelperCB.onDelete(position);
    }

    /**-------------------------------------------- 内部方法 ---------------------------------------------*/
    public void setReferee(List<Referee> refereeList) {
        // The list is kept by reference, so the activity's refereeList and the adapter's rows are
        // the same object.
        refereeManageAdapter.setData(refereeList);
    }

    private void showPopup(View view) {
        // The popup is created on the first tap and reused afterwards.
        if(refereeManagePopup == null) {
            refereeManagePopup = new RefereeManagePopup(baseAc,this);
        }
        // Passes two fixed dimension resources and two negated ones to the base popup's
        // showAsDropDown, anchored to the tapped title bar button.
        refereeManagePopup.showAsDropDown(view,
                baseAc.getResources().getDimension(R.dimen.dp127),
                baseAc.getResources().getDimension(R.dimen.dp78),
                -baseAc.getResources().getDimension(R.dimen.dp93),
                -baseAc.getResources().getDimension(R.dimen.dp8));
    }
}
