/*
 * Date filter drop-down for an activity list: four string-resource rows with dividers; a row click
 * only closes the popup and reports no position.
 */
package com.velvevia.full.Common.Popup.ListPopup.DateScreenPickUpPopup;

import android.app.Activity;
import android.widget.SimpleAdapter;

import com.velvevia.full.Common.Popup.ListPopup.BaseListPickUpPopup;
import com.velvevia.full.R;

/**
 * 活动列表的时间筛选PopupList
 */
public class DateScreenPickUpPopup extends BaseListPickUpPopup {
    /**
     * Array order fixes row positions 0 to 3.
     */
    private static final int[] dateScreenItemStrResIds = new int[]{
            R.string.datescreen_all,
            R.string.datescreen_today,
            R.string.datescreen_week,
            R.string.datescreen_month
    };

    public DateScreenPickUpPopup(Activity activity) {
        super(activity, true);
        setAdapter(new SimpleAdapter(activity, getData(activity, dateScreenItemStrResIds), R.layout.item_popup_list,
                new String[]{"str"}, new int[]{R.id.TextView}));
    }

    @Override
    protected boolean onItemClick(int position) {
        // False makes the base listener dismiss the popup.
        return false;
    }
}
