/*
 * Runs the gymnasium list page: it locates the device, fetches gymnasiums near that point or
 * within a chosen district, and shows them through GymnasiumLayoutHelper. Location fixes reach
 * onLocalSuccess, which requests nearby data. Choices in the district popup switch mode through
 * getGymnasiumByDistrict or getGymnasiumNearby. Both paths end in onGetGymnasiumResponse, which
 * adds distances and hands the list to the layout. The district field selects the mode, with null
 * meaning nearby. gymnsiumList is the same list the adapter shows, so row positions from phone and
 * map taps index into it.
 */
package com.velvevia.full.Stadium.List.Home;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.district.DistrictItem;
import com.example.logmanager.Log;
import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Fragment.BaseFragment;
import com.velvevia.full.Base.Page.Fragment.MainAcFragment.MainAcFragment;
import com.velvevia.full.Base.Page.Helper.Layout.LayoutHelper;
import com.velvevia.full.Base.Page.Helper.Layout.ListLayoutHelper;
import com.velvevia.full.Base.Page.Helper.Local.LocalHelper;
import com.velvevia.full.Base.Page.Helper.Net.NetHelper;
import com.velvevia.full.Common.Page.ShowOnMap.ShowOnMapAc;
import com.velvevia.full.Common.Popup.ListPopup.DistrictPickupPopup.DistrictPickupPopup;
import com.velvevia.full.Common.Toast.ToastManager;
import com.velvevia.full.Common.Util.ValueGet.ValueGetUtil;
import com.velvevia.full.R;
import com.velvevia.full.Stadium.Detail.Add.CreateGymnsiumAc;
import com.velvevia.full.Stadium.List.Search.GymnasiumSearchAc;
import com.velvevia.full.Stadium.Model.Gymnsium;

import java.util.ArrayList;
import java.util.List;

/**
 * 附近体育场馆
 */
public class GymnasiumFragment extends MainAcFragment implements GymnasiumLayoutHelper.LayoutHelperCB,
        ListLayoutHelper.ListLayoutHelperListener, LocalHelper.OnLocalSuccessListener, GymnasiumNetHelper.NetHelperCB {

    private GymnasiumLayoutHelper gymnasiumLayoutHelper;
    private GymnasiumNetHelper gymnasiumNetHelper;

    // 定位
    private LocalHelper localHelper;
    /**
     * Starting coordinates, used for distances and the search page until onLocalSuccess replaces
     * them.
     */
    private double lat = 22.833308;
    private double lng = 108.278750;

    private String[] districts;
    private DistrictPickupPopup districtPickupPopup;


    // 选择的地区
    private String district;
    /**
     * The same object that is passed to the adapter; null until the first successful response.
     */
    private List<Gymnsium> gymnsiumList;

    @Override
    protected String getPageName() {
        return getString(R.string.gymnasium);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_gymnasium;
    }

    @Override
    protected LayoutHelper getLayoutHelper(BaseAc baseAc, BaseFragment baseFragment, View contentView, Bundle savedInstanceState) {
        gymnasiumLayoutHelper = new GymnasiumLayoutHelper(baseAc, baseFragment, contentView, savedInstanceState, this, this);
        return gymnasiumLayoutHelper;
    }

    @Override
    protected NetHelper getNetHelper(Context context) {
        gymnasiumNetHelper = new GymnasiumNetHelper(context, this);
        return gymnasiumNetHelper;
    }

    @Override
    protected void onFirstShow() {
        // The LocalHelper is created here, so the methods that call localHelper without a null
        // check depend on onFirstShow having run first.
        localHelper = new LocalHelper(this);
        localHelper.startLocaltion(getActivity());
        // Attaches an empty adapter so the list exists before any data arrives.
        gymnasiumLayoutHelper.setData(null);
        // The district array is built from a null item list until the city's district search
        // answers.
        districts = ValueGetUtil.districtItemListToDistricts(null);
    }

    @Override
    public void onRefreshOnResume() {
        districts = ValueGetUtil.districtItemListToDistricts(null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onPause() {
        super.onPause();
        if (localHelper != null)
            localHelper.pauseLocal();
        gymnasiumLayoutHelper.loadFail();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (localHelper != null)
            localHelper.onDestory();
    }

    public void showDistrictPickupPopup(View v) {
        // The popup is built once. Selecting 附近 returns to location-based search, and any other
        // entry switches to that district; both update the title label.
        if (districtPickupPopup == null)
            districtPickupPopup = new DistrictPickupPopup(getActivity(), new DistrictPickupPopup.OnDistrictSelectListener() {

                @Override
                public void onDistrictSelect(String district) {
                    gymnasiumLayoutHelper.setAddr(district);
                    if (district.equals("附近"))
                        getGymnasiumNearby();
                    else
                        getGymnasiumByDistrict(district);
                }
            });
        // Shows the districts already known at once and starts a fresh search for the user's city.
        // onGetDistrictListResponse later updates this same popup.
        districtPickupPopup.setData(districts);
        gymnasiumNetHelper.getDistrictListAsyn(app.getMe().getCity());
        districtPickupPopup.showStyle1(v, 0, getResources().getDimensionPixelOffset(R.dimen.dp_2));
    }

    @Override
    public void onLoadByPage(int page) {
        // Page 1 repeats the current mode. With no district, a new location fix leads to a nearby
        // query; otherwise the district query is sent again.
        if (page == 1) {
            if (district == null)
                localHelper.startLocaltion(getActivity());
            else
                gymnasiumNetHelper.getGymnasiumByDistrictAsyn(app.getMe().getProvince(), app.getMe().getCity(), district);
        } else
            gymnasiumNetHelper.getGymnasiumNearbyAsyn(lat, lng);
    }

    @Override
    public void onItemClickListener(View view, int position) {

    }

    @Override
    public boolean hasNextPage() {
        return false;
    }

    @Override
    public void onLocalSuccess(AMapLocation aMapLocation) {
        // After one fix, location updates are paused and a single nearby query is made with the
        // new coordinates.
        lat = aMapLocation.getLatitude();
        lng = aMapLocation.getLongitude();
        localHelper.pauseLocal();
        gymnasiumNetHelper.getGymnasiumNearbyAsyn(lat, lng);
    }

    @Override
    public void onCreateGymnsium() {
        startActivityForResult(new Intent(getActivity(), CreateGymnsiumAc.class), 25);
    }

    @Override
    public void onAddrClick(View view) {
        showDistrictPickupPopup(view);
    }

    /**
     * 附近
     */
    public void getGymnasiumNearby() {
        district = null;
        localHelper.startLocaltion(getActivity());
    }

    public void getGymnasiumByDistrict(String district) {
        this.district = district;
        // Location updates are paused while a district is selected, and getGymnasiumNearby
        // restarts them.
        localHelper.pauseLocal();
        gymnasiumNetHelper.getGymnasiumByDistrictAsyn(app.getMe().getProvince(), app.getMe().getCity(), district);
    }

    @Override
    public void onSearchBarClick() {
        Intent searchIntent = new Intent(getActivity(), GymnasiumSearchAc.class);
        searchIntent.putExtra("lat", lat);
        searchIntent.putExtra("lng", lng);
        startActivity(searchIntent);
    }

    @Override
    public void onPhoneClick(int position) {
        // position comes from the adapter's button tag and indexes gymnsiumList, which is the list
        // the adapter displays.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + gymnsiumList.get(position).getTel()));
        startActivity(intent);
    }

    @Override
    public void onLocalClick(int position) {
        Gymnsium gymnsium = gymnsiumList.get(position);
        Intent intent = new Intent(getActivity(), ShowOnMapAc.class);
        // The map page reads longitude under the key lon, while the search page is given lng.
        intent.putExtra("lat", gymnsium.getLat());
        intent.putExtra("lon", gymnsium.getLon());
        intent.putExtra("title", gymnsium.getName());
        intent.putExtra("descript", gymnsium.getName());
        startActivity(intent);
    }

    @Override
    public void onGetGymnasiumResponse(boolean isSuccess, ArrayList<Gymnsium> gymnsiumData, String msg) {
        if (isSuccess) {
            Log.v("gymnsium count = " + gymnsiumData.size());
            for (Gymnsium gymnsium : gymnsiumData) {
                // Distance is computed only when both stored coordinates are positive. Otherwise
                // it is set to -1, which the adapter shows as 未知.
                if (lat > 0 && lng > 0)
                    gymnsium.setDistance(ValueGetUtil.
                            getDistance(lat, lng, gymnsium.getLat(), gymnsium.getLon()));
                else
                    gymnsium.setDistance(-1);
            }
            gymnsiumList = gymnsiumData;
            gymnasiumLayoutHelper.setData(gymnsiumData);
            gymnasiumLayoutHelper.loadSuccess();
        } else {
            // The message comes from GymnasiumNetHelper and is either the server's text or its
            // fixed network-error string. The list is cleared.
            ToastManager.showLongToast(getActivity(), msg);
            gymnasiumLayoutHelper.setData(null);
            gymnasiumLayoutHelper.loadFail();
        }
    }

    @Override
    public void onGetDistrictListResponse(boolean isSuccess, ArrayList<DistrictItem> districtItemList, String errorMsg) {
        // On failure districtItemList is null, which gives the same array as the initial state.
        // The popup is non-null here because this search is started only from
        // showDistrictPickupPopup, after the popup is created.
        districts = ValueGetUtil.districtItemListToDistricts(districtItemList);
        districtPickupPopup.setData(districts);
        if (!isSuccess)
            ToastManager.showShortToast(getActivity(), errorMsg);
    }
}
