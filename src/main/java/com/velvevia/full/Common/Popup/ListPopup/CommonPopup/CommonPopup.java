/*
 * Generic text-list popup with dividers: the given strings become base-class rows, and a row click
 * passes the row index to the listener and then closes.
 */
package com.velvevia.full.Common.Popup.ListPopup.CommonPopup;

import android.app.Activity;
import android.widget.SimpleAdapter;

import com.velvevia.full.Common.Popup.ListPopup.BaseListPickUpPopup;
import com.velvevia.full.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用文字列表弹出窗，选中第几项回调onKeyChange(position)
 */
public class CommonPopup extends BaseListPickUpPopup {

    public interface OnMenuSelectedListener {
        void onKeyChange(int position);
    }

    private OnMenuSelectedListener onMenuSelectedListener;

    public CommonPopup(Activity activity, OnMenuSelectedListener onMenuSelectedListener, List<String> list) {
        super(activity, true);
        this.onMenuSelectedListener = onMenuSelectedListener;

        // The list is copied into an ArrayList because that is the type getData takes; the copy
        // keeps the caller's order.
        setAdapter(new SimpleAdapter(activity, getData(new ArrayList<String>(list)), R.layout.item_popup_list,
                new String[]{"str"}, new int[]{R.id.TextView}));
    }

    @Override
    protected boolean onItemClick(int position) {
        // The listener runs before the base listener dismisses; a null listener would throw here.
        onMenuSelectedListener.onKeyChange(position);
        return false;
    }
}
