/*
 * Address filter drop-down for an activity list: two rows built from string resources through the
 * base class's getData and a SimpleAdapter, with dividers; any row click just closes it.
 */
package com.velvevia.full.Common.Popup.ListPopup.AddrScreenPickUpPopup;

import android.app.Activity;
import android.widget.SimpleAdapter;

import com.velvevia.full.Common.Popup.ListPopup.BaseListPickUpPopup;
import com.velvevia.full.R;

/**
 * 活动列表的地址筛选PopupList
 */
public class AddrScreenPickUpPopup extends BaseListPickUpPopup {
    /**
     * Array order fixes row positions, so row 0 is the first id and row 1 the second.
     */
    private static final int[] addrScreenItemStrResIds = new int[]{
            R.string.addrscreen_all,
            R.string.addrscreen_nearby
    };

    public AddrScreenPickUpPopup(Activity activity) {
        super(activity, true);
        setAdapter(new SimpleAdapter(activity, getData(activity, addrScreenItemStrResIds), R.layout.item_popup_list,
                new String[]{"str"}, new int[]{R.id.TextView}));
    }

    @Override
    protected boolean onItemClick(int position) {
        // Returning false makes the base list listener dismiss the popup.
        return false;
    }
}
