/*
 * Renders places into a plain LinearLayout by calling the adapter's getView for each item instead
 * of using a list view. It reuses existing children and removes extra ones. A row's referee button
 * records its index in openIndex and opens a popup with the referee list fetched from the
 * callback. The chosen popup position and openIndex go back through
 * LayoutHelperCB.onSpaceRefereeSelect, and the finish button forwards to LayoutHelperCB.onFinish.
 */
package com.velvevia.full.Game.Detail.Judge.Manage.GroupManage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Helper.Layout.LayoutHelper;
import com.velvevia.full.Game.Detail.Judge.Manage.GroupManage.RefereeAreaPickupPopup.RefereeAreaPickupPopup;
import com.velvevia.full.Game.Model.Referee;
import com.velvevia.full.Game.Model.Space;
import com.velvevia.full.R;

import java.util.ArrayList;
import java.util.List;

public class RefereeAreaManageLayoutHelper extends LayoutHelper implements RefereeAreaAdapter.OnItemOperationListener{
    private RefereeAreaAdapter refereeAreaAdapter;
    /**
     * Holds one child per place, in order.
     */
    private LinearLayout viewGroup_containView;
    private LayoutHelperCB layoutHelperCB;
    private RefereeAreaPickupPopup refereeAreaPickupPopup;
    private View button_finish;

    public RefereeAreaManageLayoutHelper(BaseAc baseAc, Bundle savedInstanceState,
                                         Intent intent, LayoutHelperCB layoutHelperCB) {
        super(baseAc, savedInstanceState, intent);
        this.layoutHelperCB = layoutHelperCB;

        setTitle(baseAc.getString(R.string.matchdetail_more_spacemanage));

        viewGroup_containView = (LinearLayout) baseAc.findViewById(R.id.ViewGroup_containView);
        refereeAreaAdapter = new RefereeAreaAdapter(baseAc, this);
        button_finish = baseAc.findViewById(R.id.Button_finish);
        button_finish.setOnClickListener(onClickListener);
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            layoutHelperCB.onFinish();
        }
    };

    public void setSpace(List<Space> spaceList) {
        // The adapter must have the new list before getView is called below, since getView reads
        // from it.
        refereeAreaAdapter.setData(spaceList);
        for (int i=0; i<spaceList.size(); i++) {
            View item;
            LinearLayout.LayoutParams lps;
            // Existing children are rebound in place, which keeps their text watchers and layout
            // params.
            if (i < viewGroup_containView.getChildCount()) {
                item = refereeAreaAdapter.getView(i, viewGroup_containView.getChildAt(i), viewGroup_containView);
                lps = (LinearLayout.LayoutParams) item.getLayoutParams();
            } else {
                item = refereeAreaAdapter.getView(i, null, viewGroup_containView);
                viewGroup_containView.addView(item);
                // New rows get wrap-content params, which replace the defaults from addView at the
                // end of the loop.
                lps = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            // Only the first row gets the one-dp top margin. Resetting the others to 0 matters
            // when a reused view used to be first.
            if (i == 0) {
                lps.topMargin = baseAc.getResources().getDimensionPixelSize(R.dimen.dp1);
            } else {
                lps.topMargin = 0;
            }
            item.setLayoutParams(lps);
        }

        // 删除多余子view
        for (int i=spaceList.size(); i<viewGroup_containView.getChildCount(); i++) {
            // Decrementing offsets the loop increment, so removal stays at the same index. With 2
            // places and 4 children, it removes index 2 twice and leaves 2.
            viewGroup_containView.removeViewAt(i--);
        }
    }


    public void showDistrictPickupPopup(View view) {
        // Created once. The listener reads openIndex when a referee is picked, so it always uses
        // the row opened last.
        if (refereeAreaPickupPopup == null) {
            refereeAreaPickupPopup = new RefereeAreaPickupPopup(baseAc, new RefereeAreaPickupPopup.OnSelectListener() {
                @Override
                public void onSelect(int position) {
                    layoutHelperCB.onSpaceRefereeSelect(openIndex, position);
                }
            });
        }
        // The list is fetched on every open, so a changed referee list shows the next time.
        refereeAreaPickupPopup.setRefereesList(layoutHelperCB.getRefereeListWhenOpenPopup());
        // Shown below the clicked button, offset by the dp_30 dimension.
        refereeAreaPickupPopup.show(view, 0, baseAc.getResources().getDimensionPixelOffset(R.dimen.dp_30));
    }

    /**
     * Index of the row whose button opened the popup; it is set before the popup shows.
     */
    public int openIndex;

    @Override
    public void onOpenRefereeSelectClick(View view, int index) {
        openIndex = index;
        showDistrictPickupPopup(view);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    public interface LayoutHelperCB{
        void onFinish();
        ArrayList<Referee> getRefereeListWhenOpenPopup();
        void onSpaceRefereeSelect(int spacePostion, int refereePosition);
    }

}
