/*
 * Shows a pick-up list popup with a single exit-club entry and reports a tap on it to the caller.
 * The constructor turns the string resource ids into row data via getData, binds each row's "str"
 * value to the TextView of item_popup_list through a SimpleAdapter, and installs that adapter;
 * onItemClick then maps the tapped position to a listener call.
 */
package com.velvevia.full.Club.Detail.Detail.ClubDetailExitPopup;

import android.app.Activity;
import android.widget.SimpleAdapter;

import com.velvevia.full.Common.Popup.ListPopup.BaseListPickUpPopup;
import com.velvevia.full.R;

/**
 * 俱乐部菜单编辑项管理
 */
public class ClubDetailExitPopup extends BaseListPickUpPopup {

    /**
     * Row order is click order: index 0 here is position 0 in onItemClick, so adding an entry
     * needs a matching case.
     */
    private static final int[] moreMenuItemStrResIds = new int[]{
            R.string.clubdetail_exit
    };


    private OnMenuSelectedListener onMenuSelectedListener;

    public ClubDetailExitPopup(Activity activity, OnMenuSelectedListener onMenuSelectedListener) {
        super(activity, true);

        this.onMenuSelectedListener = onMenuSelectedListener;

        SimpleAdapter simpleAdapterInGridView = new SimpleAdapter(activity,
                getData(activity, moreMenuItemStrResIds),
                R.layout.item_popup_list, //每一行的布局
                new String[]{"str"}, //GridItem布局结构
                new int[]{R.id.TextView,}); //由对应的GridItem布局结构取得需要赋值的布局资源ID

        this.setAdapter(simpleAdapterInGridView);

    }

    @Override
    protected boolean onItemClick(int position) {
        switch (position){

            case 0:
                // The listener must be non-null, since a tap on row 0 calls it directly.
                onMenuSelectedListener.onExitClub();
                break;
            default:
                break;
        }
        return false;
    }

    public interface OnMenuSelectedListener {
        void onExitClub();
    }
}
