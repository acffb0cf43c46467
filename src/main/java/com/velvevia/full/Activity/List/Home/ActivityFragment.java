/*
 * Home-tab fragment for activities. It builds an ActivityLayoutHelper, acts as both its
 * create-click callback and its list-paging listener, and has no network helper. The first time
 * the fragment is shown, it attaches the list adapter and starts location updates through a
 * LocalHelper created at that point, whose results arrive in onLocalSuccess. Pausing stops
 * location and calls the layout helper's loadFail, and destroying releases the location helper.
 */
package com.velvevia.full.Activity.List.Home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.velvevia.full.Activity.Detail.Editor.CreateActivityStepOneAc;
import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Fragment.BaseFragment;
import com.velvevia.full.Base.Page.Fragment.MainAcFragment.MainAcFragment;
import com.velvevia.full.Base.Page.Helper.Layout.LayoutHelper;
import com.velvevia.full.Base.Page.Helper.Layout.ListLayoutHelper;
import com.velvevia.full.Base.Page.Helper.Local.LocalHelper;
import com.velvevia.full.Base.Page.Helper.Net.NetHelper;
import com.velvevia.full.R;

public class ActivityFragment extends MainAcFragment implements ActivityLayoutHelper.LayoutHelperCB, ListLayoutHelper.ListLayoutHelperListener ,LocalHelper.OnLocalSuccessListener{

    /**
     * Null until onFirstShow runs, which is why onPause and onDestroy check it before use.
     */
    private LocalHelper localHelper;
    private double lat = 22.833308;
    private double lng = 108.27875;

    @Override
    protected String getPageName() {
        return getString(R.string.activity);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_activity;
    }

    private ActivityLayoutHelper activityLayoutHelper;

    @Override
    protected LayoutHelper getLayoutHelper(BaseAc baseAc, BaseFragment baseFragment, View contentView, Bundle savedInstanceState) {
        activityLayoutHelper = new ActivityLayoutHelper(baseAc, baseFragment, contentView, savedInstanceState, this, this);
        return activityLayoutHelper;
    }

    @Override
    protected void onFirstShow() {
        activityLayoutHelper.setDate();
        localHelper = new LocalHelper(this);
        localHelper.startLocaltion(getActivity());
    }

    @Override
    public void onPause() {

        super.onPause();
        activityLayoutHelper.loadFail();
        if (localHelper != null){
            localHelper.pauseLocal();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (localHelper != null){
            localHelper.onDestory();
        }
    }

    @Override
    protected NetHelper getNetHelper(Context context) {
        return null;
    }

    @Override
    public void onCreateActivtyClick() {
         // Opens the first step of activity creation. Request code 17 identifies the result when
         // it returns to this fragment.
         startActivityForResult(new Intent(getActivity(), CreateActivityStepOneAc.class), 17);

    }

    @Override
    public void onLoadByPage(int page) {

    }


    @Override
    public void onItemClickListener(View view, int position) {

    }

    @Override
    public boolean hasNextPage() {

        // Returning true tells the list helper that more pages exist.
        return true;
    }

    @Override
    public void onLocalSuccess(AMapLocation aMapLocation) {

    }
}
