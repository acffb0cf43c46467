/*
 * Wires the team-management screen's views to a callback owner: it finds the radio group, the list
 * and the pay controls in the host activity, attaches listeners, and turns each user action into
 * one LayoutHelperCB call. Tab switches become tab indexes, row taps and row deletes become list
 * positions, and the confirm button sends the adapter's checked positions. The owner pushes rows
 * back through setData. It also switches checkbox and pay-control visibility with enableAlreadyPay
 * or enableUnPay, so the helper keeps no selection state beyond what the adapter holds.
 */
package com.velvevia.full.Game.Detail.Players.Editor.Teams;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Helper.Layout.LayoutHelper;
import com.velvevia.full.Game.Model.Team;
import com.velvevia.full.R;

import java.util.ArrayList;

public class ManageMyTeamLayoutHelper extends LayoutHelper {
    private RadioGroup radioGroup;
    private LayoutHelperCB layoutHelperCB;

    /**
     * Maps the checked radio button to a tab index: the already-paid button gives 0 and the unpaid
     * button gives 1, and any other id is ignored.
     */
    private RadioGroup.OnCheckedChangeListener onCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int i) {
            switch (i) {
                case R.id.RadioButton_pay_already:
                    layoutHelperCB.onTabChange(0);
                    break;
                case R.id.RadioButton_pay_un:
                    layoutHelperCB.onTabChange(1);
                    break;
            }
        }
    };

    private ListView listView;
    private ManageMyTeamAdapter adapter;

    /**
     * Forwards a row's delete action by its position; the adapter decides when this fires.
     */
    private ManageMyTeamAdapter.OnItemOperationListener onItemOperationListener = new ManageMyTeamAdapter.OnItemOperationListener() {
        @Override
        public void onDelete(int position) {
            layoutHelperCB.onItemDelete(position);
        }
    };

    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            layoutHelperCB.onItemClick(position);
        }
    };

    private View view_payControl;

    /**
     * Reads the checked positions from the adapter at the moment of the click, so the owner gets
     * the checkbox state as it stands when pay is confirmed.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            layoutHelperCB.onPay(adapter.getCheckedIndexList());
        }
    };

    /**
     * The views are looked up on the activity, so its content view must already hold these ids
     * when this constructor runs. layoutHelperCB is stored first because every listener attached
     * below calls it.
     */
    public ManageMyTeamLayoutHelper(BaseAc baseAc, Bundle savedInstanceState, Intent intent, LayoutHelperCB layoutHelperCB) {
        super(baseAc, savedInstanceState, intent);
        this.layoutHelperCB = layoutHelperCB;

        this.setTitle(baseAc.getString(R.string.matchdetail_more_editteam));

        this.radioGroup = (RadioGroup) baseAc.findViewById(R.id.RadioGroup);
        this.listView = (ListView) baseAc.findViewById(R.id.ListView);
        this.view_payControl = baseAc.findViewById(R.id.View_pay_control);

        this.radioGroup.setOnCheckedChangeListener(onCheckedChangeListener);
        adapter = new ManageMyTeamAdapter(baseAc, onItemOperationListener);
        adapter.setEnableWaitingMark(true);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(onItemClickListener);

        baseAc.findViewById(R.id.Button_pay_confirm).setOnClickListener(onClickListener);
    }

    public void setData(ArrayList<Team> data) {
        adapter.setData(data);
    }

    public void setData(ArrayList<Team> data, ArrayList<Boolean> checkData) {
        adapter.setData(data, checkData);
    }


    /**
     * The already-paid tab hides the row checkboxes and the pay control.
     */
    public void enableAlreadyPay() {
        adapter.setHideCheckBox(true);
        view_payControl.setVisibility(View.GONE);
    }

    /**
     * The unpaid tab shows the row checkboxes and the pay control.
     */
    public void enableUnPay() {
        adapter.setHideCheckBox(false);
        view_payControl.setVisibility(View.VISIBLE);
    }

    /**
     * The lifecycle hooks are left empty; nothing is saved or released by this helper.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {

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

    /**
     * Implemented by the owning screen; positions refer to rows in the order passed to setData.
     */
    public interface LayoutHelperCB {
        void onTabChange(int tabIndex);

        void onItemClick(int position);

        void onItemDelete(int position);

        void onPay(ArrayList<Integer> checkedPositionList);
    }
}
