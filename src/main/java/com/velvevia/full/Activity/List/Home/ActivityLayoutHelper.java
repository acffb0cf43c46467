/*
 * Builds the home activity list screen on top of the shared list helper. It names the refreshable
 * list view, wires the address filter, date filter and top-right buttons, and implements the row
 * button callbacks for ActivityAdapter. The adapter is attached only when setDate is called, not
 * in the constructor. Filter taps open drop-down popups that are created on first use and reused
 * after that. The title-bar button is passed up to the fragment through LayoutHelperCB.
 */
package com.velvevia.full.Activity.List.Home;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Fragment.BaseFragment;
import com.velvevia.full.Base.Page.Helper.Layout.ListLayoutHelper;
import com.velvevia.full.Common.Popup.ListPopup.AddrScreenPickUpPopup.AddrScreenPickUpPopup;
import com.velvevia.full.Common.Popup.ListPopup.DateScreenPickUpPopup.DateScreenPickUpPopup;
import com.velvevia.full.R;

public class ActivityLayoutHelper extends ListLayoutHelper implements ActivityAdapter.OnItemOprationListener {

    private AddrScreenPickUpPopup addrScreenPickUpPopup;
    private TextView textView_addrScreen;
    private TextView textView_dateScreen;
    private DateScreenPickUpPopup dateScreenPickUpPopup;
    private LayoutHelperCB layoutHelperCB;

    public interface LayoutHelperCB {
        void onCreateActivtyClick();
    }

    public ActivityLayoutHelper(BaseAc baseAc, BaseFragment baseFragment, View contentView, Bundle savedInstanceState,
                                LayoutHelperCB layoutHelperCB, ListLayoutHelperListener listLayoutHelperListener) {
        super(baseAc, baseFragment, contentView, savedInstanceState, listLayoutHelperListener);
        this.layoutHelperCB = layoutHelperCB;
        initScreen(contentView);
    }

    @Override
    protected int getListViewId() {
        return R.id.RefreshListView_activity;
    }

    public void setDate() {
        // Passing this as the listener routes the onOp, onLocal and onPhone calls from the row
        // buttons back into this helper.
        refreshListView.setAdapter(new ActivityAdapter(baseAc, baseFragment, this));
    }

    private void initScreen(View contentView) {
        textView_addrScreen = (TextView) contentView.findViewById(R.id.TextView_addrscreen_text);
        textView_dateScreen = (TextView) contentView.findViewById(R.id.TextView_datescreen_text);

        // Clicks land on the whole filter views, while the TextView fields found above keep
        // handles to their labels.
        contentView.findViewById(R.id.View_addrscreen).setOnClickListener(onClickListener);
        contentView.findViewById(R.id.View_datescreen).setOnClickListener(onClickListener);
        contentView.findViewById(R.id.Button_titlebar_right).setOnClickListener(onClickListener);
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.View_addrscreen:
                    showAddrScreenPickUp(v);
                    break;
                case R.id.View_datescreen:
                    showDateScreenPickUp(v);
                    break;
                case R.id.Button_titlebar_right:
                    layoutHelperCB.onCreateActivtyClick();
                    break;
            }
        }
    };

    @Override
    public void onOp(int position) {

    }

    @Override
    public void onLocal(int position) {

    }

    @Override
    public void onPhone(int position) {

    }

    private void showAddrScreenPickUp(View view) {
        // Created lazily, so the popup and its state are kept across taps instead of being rebuilt
        // each time.
        if (addrScreenPickUpPopup == null) {
            addrScreenPickUpPopup = new AddrScreenPickUpPopup(baseAc);
        }
        // An x offset of -width shifts the popup's left edge one anchor width to the left of the
        // anchor. For a 120 px anchor, the popup starts 120 px further left.
        addrScreenPickUpPopup.showAsDropDown(view, -view.getWidth(), 0);
    }

    private void showDateScreenPickUp(View view) {
        if (dateScreenPickUpPopup == null) {
            dateScreenPickUpPopup = new DateScreenPickUpPopup(baseAc);
        }
        // The positive offset moves the popup one anchor width to the right, so it starts at the
        // anchor's right edge.
        dateScreenPickUpPopup.showAsDropDown(view, view.getWidth(), 0);
    }

}
