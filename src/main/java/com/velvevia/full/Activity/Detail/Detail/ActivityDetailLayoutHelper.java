/*
 * Binds the detail screen's call row and manage button, and sends user actions back to the owning
 * screen through LayoutHelperCB. View taps go through one shared switch on view ids. The manage
 * button opens a dropdown popup that is created once and then reused, and each popup menu choice
 * is passed on to its matching callback. The lifecycle overrides, setState and setDetail have
 * empty bodies.
 */
package com.velvevia.full.Activity.Detail.Detail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.velvevia.full.Activity.Detail.Detail.ActivityManagePopup.ActivityManagePopup;
import com.velvevia.full.Activity.Model.Activity;
import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Helper.Layout.LayoutHelper;
import com.velvevia.full.R;

public class ActivityDetailLayoutHelper extends LayoutHelper implements ActivityManagePopup.OnMenuSelectedListener {
    private Button button_manage;
    private LinearLayout layout_call;
    private LinearLayout layout_mapgo;

    private ActivityManagePopup activityManagePopup;
    private LayoutHelperCB layoutHelperCB;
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

    public ActivityDetailLayoutHelper(BaseAc baseAc, Bundle bundle, Intent intent, LayoutHelperCB layoutHelperCB) {
        super(baseAc, bundle, intent);
        this.layoutHelperCB = layoutHelperCB;
        layout_call = (LinearLayout) baseAc.findViewById(R.id.layout_call);
        layout_mapgo = (LinearLayout) baseAc.findViewById(R.id.layout_mapgo);
        button_manage = (Button) baseAc.findViewById(R.id.Button_manage);
        // The shared listener is attached to layout_call only, so the other ids in its switch
        // reach their callbacks only if this listener is also set on those views.
        layout_call.setOnClickListener(onClickListener);
        button_manage.setOnClickListener(onManageclickListener);
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Dispatch is by view id, so one listener instance can serve several rows, and an id
            // that is not listed falls through and does nothing.
            switch (v.getId()){
                case R.id.layout_call:
                    layoutHelperCB.onCallClick();
                    break;
                case R.id.layout_mapgo:
                    layoutHelperCB.onLocalClick();
                    break;
                case R.id.layout_club_member:
                    layoutHelperCB.onClubMemberClick();
                    break;
                case R.id.layout_club:
                    layoutHelperCB.onClubClick();
                    break;
            }
        }
    };

    View.OnClickListener onManageclickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showMatchMorePopup(v);
        }
    };

    public void showMatchMorePopup(View view) {
        // The popup is built on the first tap and kept in the field, so later taps reuse the same
        // instance and its adapter.
        if (activityManagePopup == null) {
            activityManagePopup = new ActivityManagePopup(baseAc, this);
        }
        // getDimension returns pixel floats already scaled for the screen density, and the last
        // two values are negated before they are passed.
        activityManagePopup.showAsDropDown(view, baseAc.getResources().getDimension(R.dimen.dp127), baseAc.getResources().getDimension(R.dimen.dp154),
                (-baseAc.getResources().getDimension(R.dimen.dp113)), (-baseAc.getResources().getDimension(R.dimen.dp20)));
    }

    /**
     * The four popup callbacks map one to one onto LayoutHelperCB: manage, signup to
     * onAgentRegistClick, sign table to onSignUpFormClick, and share.
     */
    @Override
    public void onActivityManage() {
        layoutHelperCB.onActivityManageClick();
    }

    @Override
    public void onSignup() {
        layoutHelperCB.onAgentRegistClick();
    }

    @Override
    public void onSignTable() {
        layoutHelperCB.onSignUpFormClick();
    }

    @Override
    public void onShareActivity() {
        layoutHelperCB.onShareClick();
    }

    public void setState(int state){

    }

    public void setDetail(Activity matchDetail) {

    }


    /**
     * Implemented by the hosting screen, with one method for each tap target or popup entry this
     * helper handles.
     */
    public interface LayoutHelperCB {
        void onActivityManageClick();
        void onAgentRegistClick();
        void onSignUpFormClick();
        void onShareClick();
        void onCallClick();
        void onLocalClick();
        void onClubMemberClick();
        void onClubClick();
    }
}
