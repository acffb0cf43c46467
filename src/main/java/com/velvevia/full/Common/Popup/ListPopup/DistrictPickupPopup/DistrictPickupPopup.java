/*
 * District picker drop-down without dividers: setData stores the names and builds the adapter,
 * showStyle1 and showStyle2 size the popup from dimension resources, and a row click hands the
 * chosen name to the listener and closes. setData has to run before any click, since onItemClick
 * indexes the stored array.
 */
package com.velvevia.full.Common.Popup.ListPopup.DistrictPickupPopup;

import android.app.Activity;
import android.view.View;
import android.widget.SimpleAdapter;

import com.velvevia.full.Common.Popup.ListPopup.BaseListPickUpPopup;
import com.velvevia.full.R;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 区域选择PopupList：选中行的文字交给OnDistrictSelectListener
 */
public class DistrictPickupPopup extends BaseListPickUpPopup {
    private OnDistrictSelectListener onDistrictSelectListener;
    /**
     * Kept so a clicked position maps back to its name; rows are built from it in the same order.
     */
    private String[] districts;

    public DistrictPickupPopup(Activity activity, OnDistrictSelectListener onDistrictSelectListener) {
        super(activity, false);
        this.onDistrictSelectListener = onDistrictSelectListener;
    }

    public void setData(String[] districts) {
        this.districts = districts;
        // The context comes from the content view because the activity is not stored;
        // Arrays.asList is copied into an ArrayList for getData.
        setAdapter(new SimpleAdapter(getContentView().getContext(), getData(new ArrayList<>(Arrays.asList(districts))), R.layout.item_popup_list,
                new String[]{"str"}, new int[]{R.id.TextView}));
    }

    /**
     * 样式一：固定宽高
     */
    public void showStyle1(View anchor, int offsetX, int offsetY) {
        // getDimension returns pixels already scaled for the screen density.
        showAsDropDown(anchor, getContentView().getContext().getResources().getDimension(R.dimen.dp127),
                getContentView().getContext().getResources().getDimension(R.dimen.dp154),
                offsetX, offsetY);
    }

    /**
     * 样式二：铺满宽度
     */
    public void showStyle2(View anchor, float offsetX, int offsetY) {
        // -1.0F becomes MATCH_PARENT width after the base class's int cast.
        showAsDropDown(anchor, -1.0F, getContentView().getContext().getResources().getDimension(R.dimen.dp195), offsetX, offsetY);
    }

    @Override
    protected boolean onItemClick(int position) {
        // Position indexes the same array the rows were built from, so row 2 hands over
        // districts[2].
        onDistrictSelectListener.onDistrictSelect(districts[position]);
        return false;
    }

    public interface OnDistrictSelectListener {
        void onDistrictSelect(String district);
    }
}
