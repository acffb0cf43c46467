/*
 * Dropdown list popup that builds four menu entries from string resources into a SimpleAdapter and
 * turns the tapped position into one of four listener calls. Positions in onItemClick depend on
 * the order of the resource id array.
 */
package com.velvevia.full.Activity.Detail.Detail.ActivityManagePopup;

import android.app.Activity;
import android.widget.SimpleAdapter;

import com.velvevia.full.Common.Popup.ListPopup.BaseListPickUpPopup;
import com.velvevia.full.R;

public class ActivityManagePopup extends BaseListPickUpPopup {
    public interface OnMenuSelectedListener {
        void onActivityManage();
        void onSignup();
        void onSignTable();
        void onShareActivity();
    }


    /**
     * Index 0 to 3 here must match cases 0 to 3 in onItemClick, so reordering or inserting an
     * entry means changing both places.
     */
    private static final int[] moreMenuItemStrResIds = {
        R.string.activitydetail_activity_manage,
                R.string.activitydetail_signup_replace,
                R.string.activitydetail_signtable,
                R.string.activitydetail_share_activity
    };

    private OnMenuSelectedListener onMenuSelectedListener;

    public ActivityManagePopup(Activity activity, OnMenuSelectedListener onMenuSelectedListener) {
        super(activity, true);

        this.onMenuSelectedListener = onMenuSelectedListener;

        // SimpleAdapter reads the value stored under the key "str" in each data map and puts it
        // into the view with id TextView in each row.
        setAdapter(new SimpleAdapter(
                activity,
                getData(activity, moreMenuItemStrResIds),
                R.layout.item_popup_list,
                new String[]{"str"},
                new int[]{R.id.TextView}));
    }

    @Override
    protected boolean onItemClick(int position) {
        switch (position) {
            case 0:
                onMenuSelectedListener.onActivityManage();
                break;
            case 1:
                onMenuSelectedListener.onSignup();
                break;
            case 2:
                onMenuSelectedListener.onSignTable();
                break;
            case 3:
                onMenuSelectedListener.onShareActivity();
                break;
        }
        // Returns false for every position, and a position outside 0 to 3 reaches no listener.
        return false;
    }
}
