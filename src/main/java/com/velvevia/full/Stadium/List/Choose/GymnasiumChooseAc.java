/*
 * Lets the user pick a gymnasium from a list loaded either around the device's location or by a
 * district of the user's city, and returns the chosen one to the calling screen as a result. On
 * create it starts location, and the location callback fires the nearby request; picking a
 * district in the popup switches to a district request instead. searchBy and waitingForLocation
 * are the shared state: a null searchBy means nearby mode, and waitingForLocation lets onResume
 * restart location that onPause stopped. Each list from the net helper gets distances computed
 * against lat/lng, then goes to the layout helper and is kept for item clicks.
 */
package com.velvevia.full.Stadium.List.Choose;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.district.DistrictItem;
import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Helper.Layout.LayoutHelper;
import com.velvevia.full.Base.Page.Helper.Layout.ListLayoutHelper;
import com.velvevia.full.Base.Page.Helper.Local.LocalHelper;
import com.velvevia.full.Base.Page.Helper.Net.NetHelper;
import com.velvevia.full.Common.Popup.ListPopup.DistrictPickupPopup.DistrictPickupPopup;
import com.velvevia.full.Common.Toast.ToastManager;
import com.velvevia.full.Common.Util.ValueGet.ValueGetUtil;
import com.velvevia.full.R;
import com.velvevia.full.Stadium.Detail.Add.CreateGymnsiumAc;
import com.velvevia.full.Stadium.Model.Gymnsium;

import velvevia.com.sampleinject.ioc.ContentViewInject;

import java.util.ArrayList;

@ContentViewInject(R.layout.ac_gymnsiumchoose)
public class GymnasiumChooseAc extends BaseAc implements GymnasiumChooseLayoutHelper.LayoutHelperCB,
        ListLayoutHelper.ListLayoutHelperListener, GymnasiumChooseNetHelper.NetHelperCB, LocalHelper.OnLocalSuccessListener {
    /**
     * Request code that onActivityResult matches to reload the list after a gymnasium has been
     * created.
     */
    private final static int REQUEST_ADD_GYMNASIUM = 25;
    private GymnasiumChooseLayoutHelper gymnasiumChooseLayoutHelper;
    private GymnasiumChooseNetHelper gymnasiumChooseNetHelper;
    private ArrayList<Gymnsium> gymnsiumList;
    private DistrictPickupPopup districtPickupPopup;
    private LocalHelper localHelper;
    /**
     * Coordinates used for later pages and for distances until onLocalSuccess replaces them with a
     * real fix.
     */
    private double lat = 22.833308, lng = 108.27875;
    /**
     * District names for the popup. They start from the util's result for null and are replaced
     * when the city's district lookup answers.
     */
    private String[] districts;
    /**
     * District currently searched. Null selects the nearby search, both here and in onLoadByPage.
     */
    private String searchBy;
    /**
     * True while a nearby search has started location and no fix has arrived yet.
     */
    private boolean waitingForLocation;

    @Override
    protected String getPageName() {
        return getString(R.string.choosegymnsium);
    }

    @Override
    protected LayoutHelper getLayoutHelper(BaseAc baseAc, Bundle savedInstanceState, Intent intent) {
        gymnasiumChooseLayoutHelper = new GymnasiumChooseLayoutHelper(baseAc, savedInstanceState,
                intent, this, this);
        return gymnasiumChooseLayoutHelper;
    }

    @Override
    protected NetHelper getNetHelper(Context applicationContext) {
        gymnasiumChooseNetHelper = new GymnasiumChooseNetHelper(applicationContext, this);
        return gymnasiumChooseNetHelper;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        localHelper = new LocalHelper(this);
        // Gives the popup data before any district lookup has returned.
        districts = ValueGetUtil.districtItemListToDistricts(null);
        loading.show();
        // With searchBy still null, page 1 starts location, so the first list shown is the nearby
        // one.
        onLoadByPage(1);
    }

    /**
     * Builds the popup once and reuses it. Each opening shows the current districts and also
     * starts a new lookup for the user's city, whose callback replaces the popup data.
     */
    public void showDistrictPickupPopup(View view) {
        if (districtPickupPopup == null) {
            districtPickupPopup = new DistrictPickupPopup(this, new DistrictPickupPopup.OnDistrictSelectListener() {
                @Override
                public void onDistrictSelect(String param) {
                    gymnasiumChooseLayoutHelper.setAddr(param);
                    // The popup's fixed nearby label restarts location. Any other label is sent as
                    // a district name.
                    if (param.equals("附近"))
                        getGymnasiumNearby();
                    else
                        getGymnasiumByDistrict(param);
                }
            });
        }
        districtPickupPopup.setData(districts);
        gymnasiumChooseNetHelper.getDistrictListAsyn(app.getMe().getCity());
        districtPickupPopup.showStyle2(view, 0f, getResources().getDimensionPixelOffset(R.dimen.dp_2));
    }

    @Override
    public void onLoadByPage(int page) {
        // In nearby mode page 1 waits for a fresh fix instead of reusing lat/lng, while later
        // pages search with the last stored coordinates.
        if (page == 1) {
            if (searchBy == null) {
                waitingForLocation = true;
                localHelper.startLocaltion(this);
            } else
                gymnasiumChooseNetHelper.getGymnasiumByDistrictSync(app.getMe().getProvince(), app.getMe().getCity(), searchBy);
        } else {
            if (searchBy == null)
                gymnasiumChooseNetHelper.getGymnasiumNearbySync(lat, lng);
            else
                gymnasiumChooseNetHelper.getGymnasiumByDistrictSync(app.getMe().getProvince(), app.getMe().getCity(), searchBy);
        }
    }

    /**
     * Position indexes gymnsiumList, which is the same list handed to the adapter, so the tapped
     * row and the returned extra match.
     */
    @Override
    public void onItemClickListener(View view, int position) {
        Intent intent = new Intent();
        intent.putExtra("gymnsium", gymnsiumList.get(position));
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Reports to the list helper that there are no further pages.
     */
    @Override
    public boolean hasNextPage() {
        return false;
    }

    @Override
    public void onAddGymnasium() {
        startActivityForResult(new Intent(this, CreateGymnsiumAc.class), REQUEST_ADD_GYMNASIUM);
    }

    @Override
    public void onAddrClick(View view) {
        showDistrictPickupPopup(view);
    }

    /**
     * The search itself runs in onLocalSuccess once a fix arrives.
     */
    public void getGymnasiumNearby() {
        searchBy = null;
        waitingForLocation = true;
        localHelper.startLocaltion(this);
    }

    public void getGymnasiumByDistrict(String district) {
        searchBy = district;
        // Clears the wait so onResume does not restart location during a district search.
        waitingForLocation = false;
        localHelper.pauseLocal();
        gymnasiumChooseNetHelper.getGymnasiumByDistrictSync(app.getMe().getProvince(), app.getMe().getCity(), district);
    }

    /**
     * Stops location after the first fix so later fixes do not re-run the search.
     */
    @Override
    public void onLocalSuccess(AMapLocation aMapLocation) {
        lat = aMapLocation.getLatitude();
        lng = aMapLocation.getLongitude();
        waitingForLocation = false;
        localHelper.pauseLocal();
        gymnasiumChooseNetHelper.getGymnasiumNearbySync(lat, lng);
    }

    @Override
    public void onGetGymnasiumResponse(boolean isSuccess, ArrayList<Gymnsium> data, String msg) {
        loading.hide();
        if (isSuccess) {
            for (Gymnsium gymnsium : data) {
                // Distance is computed only when both coordinates are positive; otherwise -1 is
                // stored, which the adapter shows as unknown. For example, a fix with lat 0 gives
                // -1 for every row.
                if (lat > 0 && lng > 0)
                    gymnsium.setDistance(ValueGetUtil.getDistance(lat, lng, gymnsium.getLat(), gymnsium.getLon()));
                else
                    gymnsium.setDistance(-1);
            }
            gymnsiumList = data;
            gymnasiumChooseLayoutHelper.setDate(data);
            gymnasiumChooseLayoutHelper.loadSuccess();
        } else {
            gymnasiumChooseLayoutHelper.loadFail();
            ToastManager.showLongToast(this, msg);
        }
    }

    @Override
    public void onGetDistrictListResponse(boolean isSuccess, ArrayList<DistrictItem> districtItemListList, String errorMsg) {
        // On failure the list is null, so the districts are rebuilt exactly as in onCreate.
        districts = ValueGetUtil.districtItemListToDistricts(districtItemListList);
        districtPickupPopup.setData(districts);
        if (!isSuccess)
            ToastManager.showShortToast(this, errorMsg);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts location only if a fix is still awaited, because onPause stopped it.
        if (localHelper != null && waitingForLocation)
            localHelper.startLocaltion(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (localHelper != null)
            localHelper.pauseLocal();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (localHelper != null)
            localHelper.onDestory();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // After a gymnasium is created, the list is reset and page 1 reloads in the current mode,
        // nearby or district.
        if (requestCode == REQUEST_ADD_GYMNASIUM && resultCode == RESULT_OK) {
            gymnasiumChooseLayoutHelper.refresh();
            onLoadByPage(1);
        }
    }
}
