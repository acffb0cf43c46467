/*
 * Shows a two-row pick-up list popup for referee management and passes the tapped row to a
 * listener given by the caller. The constructor fills a SimpleAdapter from moreMenuItemStrResIds,
 * and onItemClick maps each row position to one listener method.
 */
package com.velvevia.full.Game.Detail.Judge.Manage.JudgeManage.RefereeManagePopup;

import android.app.Activity;
import android.widget.SimpleAdapter;

import com.velvevia.full.Common.Popup.ListPopup.BaseListPickUpPopup;
import com.velvevia.full.R;

public class RefereeManagePopup extends BaseListPickUpPopup {

    /**
     * Array order is row order: index 0 must stay recruiting and index 1 space management, to
     * match the switch in onItemClick.
     */
    private static final int[] moreMenuItemStrResIds = { R.string.referee_manage_recrui_referee,
            R.string.referee_manage_space_manage };

    private OnMenuSelectListener onMenuSelectListener;

    public RefereeManagePopup(Activity context, OnMenuSelectListener onMenuSelectListener) {
        super(context, true);
        this.onMenuSelectListener = onMenuSelectListener;
        // Each row binds the value stored under the key "str" to the TextView in item_popup_list.
        setAdapter(new SimpleAdapter(context, getData(context, moreMenuItemStrResIds), R.layout.item_popup_list,
                new String[] { "str" }, new int[] { R.id.TextView }));
    }

    @Override
    protected boolean onItemClick(int position) {
        switch (position) {
        case 0:
            onMenuSelectListener.onRecruiRefereeClick();
            break;
        case 1:
            onMenuSelectListener.onSpaceManageClick();
            break;
        }
        // Returns false for every row; positions other than 0 and 1 trigger no callback.
        return false;
    }

    public interface OnMenuSelectListener {
        void onRecruiRefereeClick();
        void onSpaceManageClick();
    }
}
