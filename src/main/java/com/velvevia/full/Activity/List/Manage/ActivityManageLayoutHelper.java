/*
 * Wires up the views of the management screen and turns UI events into calls on LayoutHelperCB.
 * The constructor finds the ListView and the radio group in the host activity, attaches an adapter
 * built with the shared click listener, and registers the tab listener. The click listener works
 * out which action to report from the tapped view's id and which row it belongs to from its tag.
 * setActivity pushes a new activity list into the adapter.
 */
package com.velvevia.full.Activity.List.Manage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.velvevia.full.Activity.Model.Activity;
import com.velvevia.full.Activity.Model.ActivityAppeal;
import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Helper.Layout.LayoutHelper;
import com.velvevia.full.R;

import java.util.List;

public class ActivityManageLayoutHelper extends LayoutHelper {
    private ListView waterDropListView;

    private ActivityManageAdapter activityManageAdapter;
    private RadioGroup activity_manage_group;
    private RadioButton button_activitymanage;
    private RadioButton button_appealmanage;

    private Button button_titlebar_right;
    private boolean isEdit = false;

    private LayoutHelperCB layoutHelperCB;

    /**
     * Every view wired to this listener must carry an Integer tag with its row position; a missing
     * or non-Integer tag makes the cast below throw.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            int position = (int) v.getTag();
            // Taps on views with any other id produce no callback.
            switch (v.getId()) {
                case R.id.imageview_close:
                    layoutHelperCB.onActivityDetele(position);
                    break;
                case R.id.button_agree:
                    layoutHelperCB.onAppealAgree(position);
                    break;
                case R.id.button_unagree:
                    layoutHelperCB.onAppealDisagree(position);
                    break;
                case R.id.button_edit:
                    layoutHelperCB.onActivityMotify(position);
                    break;
                case R.id.button_signinfo:
                    layoutHelperCB.onActivityApply(position);
                    break;
            }

        }
    };


    /**
     * Implemented by the host screen; row actions pass the row index, and tab changes take no
     * arguments.
     */
    public interface LayoutHelperCB {
        public void changeToActivityList();

        public void changeToActivityAppealList();

        public void onActivityDetele(int position);

        public void onActivityMotify(int position);

        public void onActivityApply(int position);

        public void onAppealAgree(int position);

        public void onAppealDisagree(int position);
    }

    public ActivityManageLayoutHelper(BaseAc baseAc, Bundle savedInstanceState, Intent intent, LayoutHelperCB layoutHelperCB) {
        super(baseAc, savedInstanceState, intent);

        this.layoutHelperCB = layoutHelperCB;

        // The activity's content view must already be set, otherwise findViewById returns null and
        // setAdapter below throws.
        waterDropListView = (ListView) baseAc.findViewById(R.id.WaterDropListView);
        // Field initializers run before the constructor body, so both listener fields are already
        // non-null here.
        activityManageAdapter = new ActivityManageAdapter(baseAc, onClickListener);
        waterDropListView.setAdapter(activityManageAdapter);

        activity_manage_group = (RadioGroup) baseAc.findViewById(R.id.activity_manage_group);
        button_activitymanage = (RadioButton) baseAc.findViewById(R.id.button_activitymanage);
        button_appealmanage = (RadioButton) baseAc.findViewById(R.id.button_appealmanage);

        activity_manage_group.setOnCheckedChangeListener(onCheckedChangeListener);
    }

    public void setActivity(List<Activity> activityList) {
        // Replaces the adapter's list and triggers a redraw of the rows.
        this.activityManageAdapter.setData(activityList);
    }

    public void setAppeal(List<ActivityAppeal> activityAppealList) {

    }




    RadioGroup.OnCheckedChangeListener onCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Any other id goes to the appeal list, including -1, which RadioGroup reports when
            // the selection is cleared.
            if (checkedId == button_activitymanage.getId()) {
                layoutHelperCB.changeToActivityList();
            } else {
                layoutHelperCB.changeToActivityAppealList();
            }
        }
    };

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
}
