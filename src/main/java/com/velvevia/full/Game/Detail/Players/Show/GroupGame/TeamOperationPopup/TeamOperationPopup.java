/*
 * A one-item pick-up list popup for a team, offering delete. The constructor builds a
 * SimpleAdapter over the string resources in ItemStrResIds, and a tap on row 0 calls onDelete on
 * the listener passed in.
 */
package com.velvevia.full.Game.Detail.Players.Show.GroupGame.TeamOperationPopup;

import android.app.Activity;
import android.widget.SimpleAdapter;

import com.velvevia.full.Common.Popup.ListPopup.BaseListPickUpPopup;
import com.velvevia.full.R;

public class TeamOperationPopup extends BaseListPickUpPopup {

    /**
     * Row positions follow this array's order, so each new entry needs a matching case in
     * onItemClick.
     */
    private static final int[] ItemStrResIds = {
            R.string.action_delete
    };

    private OnOperationListener onOperationListener;

    public TeamOperationPopup(Activity activity, OnOperationListener onOperationListener) {
        super(activity);

        this.onOperationListener = onOperationListener;

        // Each row map's "str" value is bound to R.id.TextView inside item_popup_list.
        setAdapter(new SimpleAdapter(activity, getData(activity, ItemStrResIds),
                R.layout.item_popup_list, new String[]{"str"}, new int[]{R.id.TextView}));
    }

    @Override
    protected boolean onItemClick(int position) {
        switch (position) {
            case 0:
                // There is no null check, so the listener given to the constructor must be
                // non-null.
                onOperationListener.onDelete();
                break;
        }

        return false;
    }

    public interface OnOperationListener {
        void onDelete();
    }
}
