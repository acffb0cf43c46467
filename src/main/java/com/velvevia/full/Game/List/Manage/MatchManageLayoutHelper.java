/*
 * Sets up the match management screen's views and turns user actions into calls on LayoutHelperCB.
 * Radio buttons choose the tab, a button asks to become a referee, and a long press on a row opens
 * a delete popup when deleting is enabled. The activity drives it back through setMatchList and
 * setEnableDelete, and through the inherited refresh and load-status methods. For a delete, the
 * long-pressed position is kept in operationItemIndex until the popup's delete callback hands it
 * to the activity.
 */
package com.velvevia.full.Game.List.Manage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioGroup;

import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Helper.Layout.ListLayoutHelper;
import com.velvevia.full.Common.Widget.RefreshListView.RefreshListView;
import com.velvevia.full.Game.List.Manage.MatchOperationPopup.MatchOperationPopup;
import com.velvevia.full.Game.Model.Match;
import com.velvevia.full.R;

import java.util.List;

public class MatchManageLayoutHelper extends ListLayoutHelper {
    private boolean enableDelete;

    private LayoutHelperCB layoutHelperCB;


    @Override
    protected int getListViewId() {
        return R.id.matchmanage_listview;
    }

    public MatchManageLayoutHelper(BaseAc baseAc, Bundle savedInstanceState, Intent intent, LayoutHelperCB layoutHelperCB) {
        // The same callback also goes to the base class as its list listener, which is how page
        // loads reach the activity.
        super(baseAc, savedInstanceState, intent, layoutHelperCB);
        this.layoutHelperCB=layoutHelperCB;
        //设置标题
        setTitle(baseAc.getString(R.string.matchmanage));
        //初始化列表
        matchmanage_listview = (RefreshListView) baseAc.findViewById(getListViewId());
        matchManageAdapter = new MatchManageAdapter(baseAc);
        matchmanage_listview.setAdapter(matchManageAdapter);
        //初始化切换点击
        mathc_manage_group = (RadioGroup) baseAc.findViewById(R.id.mathc_manage_group);
        // The listener fields are declared below, but field initializers run before this
        // constructor body, so they are not null when registered here.
        mathc_manage_group.setOnCheckedChangeListener(onCheckChangListener);
        //初始化成为裁判
        baseAc.findViewById(R.id.Button_beReferee).setOnClickListener(onClickListener);
        //长按弹出删除菜单
        matchmanage_listview.getListView().setOnItemLongClickListener(onItemLongClickListener);
    }

    /*界面*/
    public interface LayoutHelperCB extends ListLayoutHelperListener {
        void onIWantBeReferee();
        void onTabChange(int index);
        void onMatchDelete(int matchIndex);
    }
    private RefreshListView matchmanage_listview;
    private MatchManageAdapter matchManageAdapter;
    private RadioGroup mathc_manage_group;

    /**
     * The radio ids map to tab indexes 0, 1 and 2, which must agree with the switch in
     * MatchManageAc.onLoadByPage.
     */
    RadioGroup.OnCheckedChangeListener onCheckChangListener=new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Resets the list and hides the footer before the activity clears the rows and loads
            // the new tab.
            refresh();
            refreshListView.hideFootView();
            switch (checkedId){
                case R.id.mathc_manage_myapley:
                    layoutHelperCB.onTabChange(0);//我参与的比赛
                    break;
                case R.id.mathc_manage_mypost:
                    layoutHelperCB.onTabChange(1);//我发布的比赛
                    break;
                case R.id.mathc_manage_myreferee:
                    layoutHelperCB.onTabChange(2);//我裁判的比赛
                    break;
            }
        }
    };
    private View.OnClickListener onClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            layoutHelperCB.onIWantBeReferee();
        }
    };
    private AdapterView.OnItemLongClickListener onItemLongClickListener=new AdapterView.OnItemLongClickListener(){

        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            if(enableDelete){
                showPopup(view,position);
            }
            // Returns true even when deleting is off. This marks the long press as consumed, so no
            // item click follows it.
            return true;
        }
    };


    /**
     * The activity sets this on each tab change; only tab 1 turns it on.
     */
    public void setEnableDelete(boolean enableDelete) {
        this.enableDelete = enableDelete;
    }
    private MatchOperationPopup matchOperationPopup;
    private int operationItemIndex;
    public void setMatchList(List<Match> data) {
        matchManageAdapter.setData(data);
    }

    private void showPopup(View view, int position) {
        // Kept because the popup's onDelete callback carries no position.
        this.operationItemIndex=position;
        // Created once on first use and reused for later long presses.
        if(matchOperationPopup==null){
            matchOperationPopup=new MatchOperationPopup(baseAc,onOperationListener);
        }
        matchOperationPopup.show(view,0.0f, baseAc.getResources().getDimensionPixelSize(R.dimen.dp50));
    }
    private MatchOperationPopup.OnOperationListener onOperationListener=new MatchOperationPopup.OnOperationListener() {
        @Override
        public void onDelete() {
            // Passes on the position stored by the latest showPopup call.
            layoutHelperCB.onMatchDelete(operationItemIndex);
        }
    };
}
