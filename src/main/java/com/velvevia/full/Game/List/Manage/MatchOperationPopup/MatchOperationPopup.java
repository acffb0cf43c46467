/*
 * Shows a one-entry pick-up list popup anchored to a view and passes a tap on its only entry,
 * delete, to the listener given at construction.
 */
package com.velvevia.full.Game.List.Manage.MatchOperationPopup;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.widget.SimpleAdapter;

import com.velvevia.full.Common.Popup.ListPopup.BaseListPickUpPopup;
import com.velvevia.full.R;

public class MatchOperationPopup extends BaseListPickUpPopup {
    /**
     * The order here sets the row positions that onItemClick switches on, so a new entry needs a
     * matching case there.
     */
    private static final int[] ItemStrResIds = {R.string.action_delete};

    private OnOperationListener onOperationListener;

    public MatchOperationPopup(Activity context, OnOperationListener onOperationListener) {
        super(context);
        this.onOperationListener = onOperationListener;
        // Each row's "str" value is bound into the TextView of item_popup_list.
        setAdapter(new SimpleAdapter(context, getData(context, ItemStrResIds), R.layout.item_popup_list,
                new String[]{"str"}, new int[]{R.id.TextView}));
    }

    @Override
    protected boolean onItemClick(int position) {
        // Position 0 is the delete row and other positions do nothing; the listener must be
        // non-null, or a tap on delete throws NullPointerException.
        switch (position) {
            case 0:
                onOperationListener.onDelete();
                break;
            default:
                break;
        }
        return false;
    }

    public void show(View view, float offsetX, float offsetY) {
        Resources resource = view.getResources();
        // getDimension returns both dimension resources already converted to pixels as floats.
        showAsDropDown(view,
                resource.getDimension(R.dimen.dp127),
                resource.getDimension(R.dimen.dp38),
                offsetX, offsetY);
    }
    public interface OnOperationListener {
        void onDelete();
    }
}
