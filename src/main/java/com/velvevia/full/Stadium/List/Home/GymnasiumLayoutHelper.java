/*
 * Builds the gymnasium list screen's views on top of ListLayoutHelper. It wires the title buttons
 * and the search bar to a LayoutHelperCB, creates the GymnasiumAdapter when the first data
 * arrives, and forwards the adapter's phone and map taps to the same callback. The fragment
 * supplies both callbacks and drives updates through setAddr and setData.
 */
package com.velvevia.full.Stadium.List.Home;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Fragment.BaseFragment;
import com.velvevia.full.Base.Page.Helper.Layout.ListLayoutHelper;
import com.velvevia.full.R;
import com.velvevia.full.Stadium.Model.Gymnsium;

import java.util.ArrayList;

/**
 * 附近体育场馆布局
 */
public class GymnasiumLayoutHelper extends ListLayoutHelper implements GymnasiumAdapter.OnItemOperationListener {

    private TextView textView_addr;
    private GymnasiumAdapter gymnasiumAdapter;

    private LayoutHelperCB layoutHelperCB;

    public GymnasiumLayoutHelper(BaseAc baseAc, BaseFragment baseFragment, View contentView, Bundle savedInstanceState, LayoutHelperCB layoutHelperCB, ListLayoutHelperListener listLayoutHelperListener) {
        super(baseAc, baseFragment, contentView, savedInstanceState, listLayoutHelperListener);
        this.layoutHelperCB = layoutHelperCB;
        textView_addr = (TextView) contentView.findViewById(R.id.TextView_addr);
        // Starts on the nearby label, matching the fragment's initial mode with no district
        // selected.
        textView_addr.setText("附近");
        // All three views share one listener that dispatches on the view id.
        contentView.findViewById(R.id.Button_titlebar_left).setOnClickListener(onClickListener);
        contentView.findViewById(R.id.Button_titlebar_right).setOnClickListener(onClickListener);
        contentView.findViewById(R.id.TextView_name).setOnClickListener(onClickListener);
    }

    public void setAddr(String addr) {
        textView_addr.setText(addr);
    }

    public void setData(ArrayList<Gymnsium> data) {
        // The adapter is created and attached to the inherited refreshListView only on the first
        // call. Later calls just swap its list, so passing null clears the rows.
        if (gymnasiumAdapter == null) {
            gymnasiumAdapter = new GymnasiumAdapter(baseAc, this);
            refreshListView.setAdapter(gymnasiumAdapter);
        }
        gymnasiumAdapter.setDate(data);
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.Button_titlebar_left:
                    layoutHelperCB.onAddrClick(v);
                    break;
                case R.id.Button_titlebar_right:
                    layoutHelperCB.onCreateGymnsium();
                    break;
                case R.id.TextView_name:
                    layoutHelperCB.onSearchBarClick();
                    break;
            }
        }
    };

    /**
     * Row positions pass through unchanged, so they index the list last given to setData.
     */
    @Override
    public void onPhone(int position) {
        layoutHelperCB.onPhoneClick(position);
    }

    @Override
    public void onLocal(int position) {
        layoutHelperCB.onLocalClick(position);
    }

    public interface LayoutHelperCB {

        /**
         * 选择创建体育场馆
         */
        void onCreateGymnsium();

        void onSearchBarClick();

        /**
         * 点击选择地区
         */
        void onAddrClick(View v);

        void onPhoneClick(int position);

        void onLocalClick(int position);
    }

    /**
     * Tells ListLayoutHelper which view id to use as its list.
     */
    @Override
    protected int getListViewId() {
        return R.id.RefreshListView_gymnasium;
    }
}
