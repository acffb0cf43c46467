/*
 * Drives the club list screen: taps on the title bar's right button go to the OnLayoutCB callback,
 * and ClubItem lists go into a ClubAdapter created on first use and shown in the inherited
 * refreshListView.
 */
package com.velvevia.full.Club.List.Home;

import android.os.Bundle;
import android.view.View;

import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Fragment.BaseFragment;
import com.velvevia.full.Base.Page.Helper.Layout.ListLayoutHelper;
import com.velvevia.full.R;

import java.util.ArrayList;

public class ClubLayoutHelper extends ListLayoutHelper {

    public interface OnLayoutCB {
        void onCreateClubClick();
    }

    /**
     * Calls onLayoutCB without a null check, so the constructor's callback must be non-null before
     * any tap.
     */
    private View.OnClickListener onCreateClubClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onLayoutCB.onCreateClubClick();
        }
    };

    private ClubAdapter clubAdapter;
    private OnLayoutCB onLayoutCB;

    public ClubLayoutHelper(BaseAc baseAc, BaseFragment baseFragment, View contentView, Bundle savedInstanceState, ListLayoutHelperListener listLayoutHelperListener, OnLayoutCB onLayoutCB) {
        super(baseAc, baseFragment, contentView, savedInstanceState, listLayoutHelperListener);
        this.onLayoutCB = onLayoutCB;
        // The contentView must contain Button_titlebar_right, or findViewById returns null and
        // this call throws.
        contentView.findViewById(R.id.Button_titlebar_right).setOnClickListener(onCreateClubClickListener);
    }

    public void setData(ArrayList<ClubItem> data) {
        // The adapter is reused once created, and setAdapter runs on every call, so the list is
        // bound here.
        if (clubAdapter == null) {
            clubAdapter = new ClubAdapter(baseAc, baseFragment);
        }
        clubAdapter.setData(data);
        refreshListView.setAdapter(clubAdapter);
    }

    public void addData(ArrayList<ClubItem> data) {
        // The first batch becomes the adapter's data and later batches are appended. Only setData
        // attaches the adapter to the list view.
        if (clubAdapter == null) {
            clubAdapter = new ClubAdapter(baseAc, baseFragment);
            clubAdapter.setData(data);
        }
        else {
            clubAdapter.addData(data);
        }
    }

    @Override
    protected int getListViewId() {
        return R.id.RefreshListView_club;
    }

}
