/*
 * Wires the views of the applicant list screen: it finds the list view, attaches an
 * ActivityApplayAdapter, and turns the top-right title button into an edit/finish toggle.
 * setApplyList hands rows to the adapter. Each tap on the toggle flips isEdit, relabels the button
 * and pushes the flag to the adapter so the close icons show or hide. Leaving edit mode also
 * passes a list of applies to delete to the callback.
 */
package com.velvevia.full.Activity.Detail.Players.Manage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.velvevia.full.Activity.Model.ActivityApply;
import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Helper.Layout.LayoutHelper;
import com.velvevia.full.R;

import java.util.ArrayList;
import java.util.List;

public class ActivityApplyListLayoutHelper extends LayoutHelper {

    private ListView waterDropListView;
    private ActivityApplayAdapter activityApplayAdapter;
    private LayoutHelperCB layoutHelperCB;
    /**
     * Mirrors the adapter's edit flag. Both start false, and the click handler keeps them in step.
     */
    private boolean isEdit = false;
    private Button button_titlebar_right;


    /**
     * Implemented by the hosting activity to receive the result of an edit session.
     */
    public interface LayoutHelperCB {

        void onFinishClick(List<ActivityApply> deleteActivityApplyList);
    }

    public ActivityApplyListLayoutHelper(BaseAc baseAc, Bundle savedInstanceState, Intent intent,
                                         LayoutHelperCB layoutHelperCB) {
        super(baseAc, savedInstanceState, intent);
        this.layoutHelperCB = layoutHelperCB;

        // The views are looked up in the constructor, so the activity's content view must already
        // be set before this helper is built.
        waterDropListView = (ListView) baseAc.findViewById(R.id.WaterDropListView);
        activityApplayAdapter = new ActivityApplayAdapter(baseAc);
        waterDropListView.setAdapter(activityApplayAdapter);
        button_titlebar_right = (Button) baseAc.findViewById(R.id.Button_topRight);
        button_titlebar_right.setOnClickListener(onClickListener);


    }


    public void setApplyList(List<ActivityApply> appActivityApplyList, List<ActivityApply> agentActivityApplyList) {
        activityApplayAdapter.setData(appActivityApplyList);

    }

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

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {

                case R.id.Button_topRight:
                    if (!isEdit) {
                        isEdit = true;
                        button_titlebar_right.setText(baseAc.getResources().getString(R.string.clubmember_manage_finish));
                    } else {
                        isEdit = false;
                        button_titlebar_right.setText(baseAc.getResources().getString(R.string.clubmember_manage_edit));
                        List<ActivityApply> deleteActivityApplyList = new ArrayList<>();//假设有几条需要删除，这里存放需要删除申请表
                        layoutHelperCB.onFinishClick(deleteActivityApplyList);
                    }
                    // Runs after either branch so the adapter redraws its rows with the new flag.
                    // For example, the first tap sets true and shows every close icon.
                    activityApplayAdapter.setData(isEdit);

                    break;

            }
        }
    };


}
