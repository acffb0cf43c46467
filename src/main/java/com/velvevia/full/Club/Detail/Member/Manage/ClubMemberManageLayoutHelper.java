/*
 * Drives the member management page: a member list, a new/old member radio group, a needs-review
 * checkbox and a top-right button that toggles edit mode. The constructor finds each view,
 * installs the adapter, registers the listeners and fills the list once from TestUilt.getList().
 * User actions reach the activity through LayoutHelperCB: the checkbox forwards every state
 * change, and the top-right button alternates between edit and finish, calling onDeteleMember only
 * when leaving edit mode.
 */
package com.velvevia.full.Club.Detail.Member.Manage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Helper.Layout.LayoutHelper;
import com.velvevia.full.Common.Util.ValueGet.TestUilt;
import com.velvevia.full.Personal.Model.Customer;
import com.velvevia.full.R;

import java.util.ArrayList;
import java.util.List;

public class ClubMemberManageLayoutHelper extends LayoutHelper {


    private RadioGroup clubmember_manage_group;
    private RadioButton button_new_memeber, button_old_memeber;

    private CheckBox checkBox;
    private LayoutHelperCB layoutHelperCB;

    private ListView waterDropListView;

    private ClubMemberManageAdapter clubMemberManageAdapter;

    private Button button_titlebar_right;
    /**
     * False means the button shows the edit label; each top-right tap flips it.
     */
    private boolean isEdit = false;

    public ClubMemberManageLayoutHelper(BaseAc baseAc, Bundle savedInstanceState, Intent intent, LayoutHelperCB layoutHelperCB) {
        super(baseAc, savedInstanceState, intent);
        this.layoutHelperCB = layoutHelperCB;

        // A view found under each of these ids must be of the cast type, or a ClassCastException
        // is thrown.
        waterDropListView = (ListView) baseAc.findViewById(R.id.WaterDropListView);
        clubMemberManageAdapter = new ClubMemberManageAdapter(baseAc);
        waterDropListView.setAdapter(clubMemberManageAdapter);

        button_titlebar_right = (Button) baseAc.findViewById(R.id.Button_topRight);
        button_titlebar_right.setOnClickListener(onClickListener);

        clubmember_manage_group = (RadioGroup) baseAc.findViewById(R.id.clubmember_manage_group);
        button_new_memeber = (RadioButton) baseAc.findViewById(R.id.button_new_memeber);
        button_old_memeber = (RadioButton) baseAc.findViewById(R.id.button_old_memeber);
        checkBox = (CheckBox) baseAc.findViewById(R.id.CheckBox);
        clubmember_manage_group.setOnCheckedChangeListener(onCheckedChangeListener);
        // Forwards every change, including programmatic setChecked calls, straight to
        // onNeedReviewChange.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                layoutHelperCB.onNeedReviewChange(isChecked);
            }
        });

        // The list is filled only here; no other code in this helper changes the adapter's data.
        clubMemberManageAdapter.setData(TestUilt.getList());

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

    RadioGroup.OnCheckedChangeListener onCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Any id other than the new-member button, including -1 when the group is cleared,
            // falls to the old-member branch.
            if (checkedId == button_new_memeber.getId()) {
                //新成员

            } else {
                //旧成员

            }
        }
    };


    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // Two taps trace the cycle: first, isEdit false becomes true and the label reads
                // finish; second, it returns to false, the label reads edit and onDeteleMember is
                // called.
                case R.id.Button_topRight:
                    //编辑
                    if (!isEdit) {
                        isEdit = true;
                        button_titlebar_right.setText(baseAc.getResources().getString(R.string.clubmember_manage_finish));
                    } else {
                        isEdit = false;
                        button_titlebar_right.setText(baseAc.getResources().getString(R.string.clubmember_manage_edit));
                        // The list handed to the callback is a fresh empty ArrayList, so the
                        // receiver gets zero members on every finish tap.
                        List<Customer> customerList = null;
                        customerList = new ArrayList<Customer>();
                        layoutHelperCB.onDeteleMember(customerList);
                    }
                    break;
            }
        }
    };

    /**
     * Implemented by ClubMemberManageAc; onAccessJoin and onRejectJoin are not called from this
     * helper.
     */
    public interface LayoutHelperCB {
        void onNeedReviewChange(boolean isNeedReview);

        void onAccessJoin(List<Customer> customerList);

        void onRejectJoin(List<Customer> customerList);

        void onDeteleMember(List<Customer> customerList);
    }
}
