/*
 * Shows a drop-down list of referee judge names and reports the tapped row's index back through
 * OnSelectListener. setRefereesList fills the rows, and show anchors the list under a view using
 * two fixed dimension resources and the caller's offsets.
 */
package com.velvevia.full.Game.Detail.Judge.Manage.GroupManage.RefereeAreaPickupPopup;

import android.app.Activity;
import android.view.View;
import android.widget.SimpleAdapter;

import com.velvevia.full.Common.Popup.ListPopup.BaseListPickUpPopup;
import com.velvevia.full.Game.Model.Referee;
import com.velvevia.full.R;

import java.util.ArrayList;

public class RefereeAreaPickupPopup extends BaseListPickUpPopup {
    /**------------------------------------------ 内部接口 ---------------------------------------------*/
    public interface OnSelectListener {
        /**
         * Receives the zero-based position of the tapped row, which matches the index in the list
         * last passed to setRefereesList.
         */
        void onSelect(int index);
    }

    /**------------------------------------------- 内部变量 ----------------------------------------------*/
    private OnSelectListener onSelectListener;

    /**------------------------------------------ 内部方法 -----------------------------------------------*/
    public RefereeAreaPickupPopup(Activity activity, OnSelectListener onSelectListener) {
        super(activity, false);
        this.onSelectListener = onSelectListener;
    }

    /**
     * Maps each referee to its judge name in order, so row i shows refreesList.get(i);
     * SimpleAdapter binds the "str" entry of each row map to the TextView in item_popup_list.
     */
    public void setRefereesList(ArrayList<Referee> refreesList) {
        ArrayList<String> arrayList = new ArrayList<>();
        for (Referee referee : refreesList) {
            arrayList.add(referee.getJudgeName());
        }
        setAdapter(new SimpleAdapter(this.getContentView().getContext(), this.getData(arrayList), R.layout.item_popup_list,
                new String[] {"str"}, new int[] {R.id.TextView}));
    }


    public void show(View view, float v, float v1) {
        showAsDropDown(view,getContentView().getContext().getResources().getDimension(R.dimen.dp127),
                getContentView().getContext().getResources().getDimension(R.dimen.dp154),
                v,v1);
    }

    @Override
    protected boolean onItemClick(int position) {
        onSelectListener.onSelect(position);
        return false;
    }
}
