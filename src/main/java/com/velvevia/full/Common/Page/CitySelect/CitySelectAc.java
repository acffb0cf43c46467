/*
 * Lets the user pick a province and city, saves it to the user's profile as the region, and offers
 * to switch to the device's located place. On create it restores the stored selection, requests
 * the province list and starts location; the province list becomes districtItemList, a flat list
 * where each province is followed by its cities once they are fetched. Tapping a province with no
 * cities fetches them, and onGetCityListResponse splices them in right after it. Saving sends the
 * region as "province#city#null"; onSetCityResponse stores it locally and closes the page only for
 * a user-confirmed save.
 */
package com.velvevia.full.Common.Page.CitySelect;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.district.DistrictItem;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Helper.Layout.LayoutHelper;
import com.velvevia.full.Base.Page.Helper.Local.LocalHelper;
import com.velvevia.full.Base.Page.Helper.Net.NetHelper;
import com.velvevia.full.Common.Dialog.NoticeDialog;
import com.velvevia.full.Common.Toast.ToastManager;
import com.velvevia.full.Personal.Model.Customer;
import com.velvevia.full.R;

import velvevia.com.sampleinject.ioc.ContentViewInject;

import java.util.ArrayList;

@ContentViewInject(value = R.layout.ac_cityselect)
public class CitySelectAc extends BaseAc implements CitySelectLayoutHelper.LayoutHelperCB, CitySelectNetHelper.NetHelperCB, LocalHelper.OnLocalSuccessListener {
    //Page Data
    private String localProvince;
    /**
     * localProvince and localCity hold a located place that differs from the selection; they are
     * applied only if the user accepts the switch dialog.
     */
    private String localCity;
    /**
     * selectProvince and selectCity are the current choice, seeded from the profile or from
     * location; both must be non-null before a save is sent.
     */
    private String selectProvince;
    private String selectCity;
    /**
     * Null until the province list arrives, so every method that indexes it assumes that response
     * came first; cities always sit directly below their province.
     */
    private ArrayList<DistrictItem> districtItemList;
    //Dialog
    private NoticeDialog localChangeComfirmDialog;
    //Helper
    private CitySelectLayoutHelper citySelectLayoutHelper;
    private CitySelectNetHelper citySelectNetHelper;
    private LocalHelper localHelper;
    //Flag
    private boolean isSetAndQuit;

    /**
     * Adopts the located place as the selection and highlights it in the list if that province's
     * cities are already loaded.
     */
    private NoticeDialog.OnNoticeDialogClickListener onLocalChangeComfirmDialogClickListener = new NoticeDialog.OnNoticeDialogClickListener() {
        @Override
        public void onComfirm() {
            selectProvince = localProvince;
            selectCity = localCity;
            boolean findProvince = false;
            if (districtItemList != null) {
                for (int i = 0; i < districtItemList.size(); i++) {
                    DistrictItem districtItem = districtItemList.get(i);
                    // The scan turns findProvince on at the matching province and stops at the
                    // next province, so only cities of that province can match; e.g. for [A, a1,
                    // B, b1, C] and province B, only b1 is compared.
                    if (districtItem.getLevel().equals("province")) {
                        if (districtItem.getName().equals(selectProvince) && !findProvince) {
                            findProvince = true;
                        } else if (findProvince) {
                            break;
                        }
                    } else {
                        if (districtItem.getLevel().equals("city")) {
                            if (findProvince && districtItem.getName().equals(selectCity)) {
                                citySelectLayoutHelper.setCurrDistrict(i);
                            }
                        }
                    }
                }
            }
            // Also marked by name, so the choice shows even when the province's cities are not in
            // the list yet.
            citySelectLayoutHelper.setCurrDistrict(localCity);
        }

        @Override
        public void onCancel() {
            //do nothing
        }
    };

    @Override
    protected String getPageName() {
        return "选择城市";
    }

    @Override
    protected LayoutHelper getLayoutHelper(BaseAc baseAc, Bundle savedInstanceState, Intent intent) {
        citySelectLayoutHelper = new CitySelectLayoutHelper(baseAc, savedInstanceState, intent, this);
        return citySelectLayoutHelper;
    }

    @Override
    protected NetHelper getNetHelper(Context context) {
        citySelectNetHelper = new CitySelectNetHelper(context, this);
        return citySelectNetHelper;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        selectProvince=app.getMe().getProvince();
        selectCity=app.getMe().getCity();
        // Marked by name at once, since the list that would give an index has not loaded yet.
        citySelectLayoutHelper.setCurrDistrict(selectCity);
        startGetProvince();
        localHelper = new LocalHelper(this);
        localHelper.startLocaltion(this);
        //Dialog
        localChangeComfirmDialog = new NoticeDialog(this, onLocalChangeComfirmDialogClickListener);
    }

    private void startGetProvince() {
        loading.show();
        citySelectNetHelper.getProvinceListAsyn();
    }

    /**
     * Returns 0 when no province has this name, so an unknown name falls back to the first item.
     */
    private int getProvinceIndex(String name) {
        for (int i = 0; i < districtItemList.size(); i++) {
            DistrictItem districtItem = districtItemList.get(i);
            if (districtItem.getLevel().equals("province") && districtItem.getName().equals(name)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Walks back from a city to the nearest province above it; a non-city index or no province
     * found gives 0.
     */
    private int getProvinceIndexByCityIndex(int cityIndex) {
        if (districtItemList.get(cityIndex).getLevel().equals("city")) {
            for (int i = cityIndex-1; i >=0; i--) {
                if (districtItemList.get(i).getLevel().equals("province")) {
                    return i;
                }
            }
        }
        return 0;
    }

    @Override
    public void onComfirm() {
        // Both parts are needed because the region string stores them as its first two fields.
        if (selectProvince != null && selectCity != null) {
            loading.show();
            Customer customer = new Customer(app.getMe());
            // The third field is always the literal text "null".
            customer.setRegion(selectProvince + "#" + selectCity + "#null");
            isSetAndQuit = true;
            citySelectNetHelper.updataUserInfoAsyn(customer);
        } else {
            ToastManager.showShortToast(this, "请选择城市");
        }
    }

    @Override
    public void onItemClick(int position) {
        DistrictItem districtItem = districtItemList.get(position);
        switch (districtItem.getLevel()) {
            case "province": {
                boolean needLoadCity = false;
                // A province has no cities loaded when it is the last item or the next item is
                // another province; e.g. in [A, B, b1], tapping A loads cities but tapping B does
                // not.
                if (position == districtItemList.size() - 1) {
                    needLoadCity = true;
                } else {
                    if (districtItemList.get(position + 1).getLevel().equals("province")) {
                        needLoadCity = true;
                    }
                }
                if (needLoadCity) {
                    loading.show();
                    citySelectNetHelper.getCityListAsyn(districtItem.getName());
                }
                break;
            }
            case "city":
                citySelectLayoutHelper.setCurrDistrict(districtItem.getName());
                // The city is marked both by name and by position.
                citySelectLayoutHelper.setCurrDistrict(position);
                // The province is taken from the list, not from the tap, so it always matches the
                // chosen city.
                selectProvince = districtItemList.get(getProvinceIndexByCityIndex(position)).getName();
                selectCity = districtItem.getName();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Leaving without a valid stored region exits the whole app: null, empty, fewer than two
        // fields, or a "null" province or city all call app.exit() before the normal back
        // handling.
        String regionStr = app.getMe().getRegion();
        if (regionStr == null) {
            app.exit();
        } else if (regionStr.length() == 0) {
            app.exit();
        }else{
            String[] regions=regionStr.split("#");
            if(regions.length < 2||regions[0].equals("null")||regions[1].equals("null")){
                app.exit();
            }
        }
        super.onBackPressed();
    }

    @Override
    public void onGetProvinceListResponse(boolean isSuccess, ArrayList<DistrictItem> provinceList, String errorMsg) {
        loading.hide();
        if (isSuccess) {
            districtItemList = provinceList;
            // The last three fetched entries are dropped; provinceList is the same list object, so
            // the trimmed list is what gets shown.
            districtItemList.remove(districtItemList.size() - 1);
            districtItemList.remove(districtItemList.size() - 1);
            districtItemList.remove(districtItemList.size() - 1);
            citySelectLayoutHelper.setDistrictItems(provinceList);
        } else {
            ToastManager.showShortToast(this, errorMsg);
        }
    }

    @Override
    public void onGetCityListResponse(boolean isSuccess, DistrictItem province, String errorMsg) {
        loading.hide();
        if (isSuccess) {
            boolean needSetCity = false;
            // The check is repeated here because the list may have changed since the request;
            // inserting only when the province still has no cities keeps a repeated tap from
            // adding its cities twice.
            int provinceIndex = getProvinceIndex(province.getName());
            if (provinceIndex == districtItemList.size() - 1) {
                needSetCity = true;
            } else {
                if (districtItemList.get(provinceIndex + 1).getLevel().equals("province")) {
                    needSetCity = true;
                }
            }
            if (needSetCity) {
                districtItemList.addAll(provinceIndex + 1, province.getSubDistrict());
                citySelectLayoutHelper.setDistrictItems(districtItemList);
                // After loading the saved province's cities, the saved city is highlighted by its
                // new index.
                if(selectProvince!=null&&selectCity!=null&&selectProvince.equals(province.getName())){
                    for(int i=provinceIndex+1;i<districtItemList.size();i++) {
                        DistrictItem districtItem = districtItemList.get(i);
                        if (districtItem.getName().equals(selectCity)) {
                            citySelectLayoutHelper.setCurrDistrict(i);
                            break;
                        }
                    }
                }
            }
        } else {
            ToastManager.showShortToast(this, errorMsg);
        }
    }

    @Override
    public void onGetCityByLatLngResponse(boolean isSuccess, RegeocodeResult regeocodeResult, String errorMsg) {

    }

    @Override
    public void onSetCityResponse(boolean isSuccess, String errorMsg) {
        loading.hide();
        if (isSuccess) {
            // The local profile changes only after the server accepts the update.
            app.getMe().setRegion(selectProvince + "#" + selectCity + "#null");
            // A save started by location leaves isSetAndQuit false, so the page stays open; only
            // onComfirm sets it true.
            if (isSetAndQuit) {
                app.notifyRefreshOnResume();
                setResult(RESULT_OK);
                finish();
            }
        } else {
            ToastManager.showShortToast(this, errorMsg);
        }
    }

    @Override
    public void onLocalSuccess(AMapLocation aMapLocation) {
        // With no selection yet, the located place is adopted and saved at once without asking.
        if (selectProvince==null||selectCity==null) {
            selectProvince = aMapLocation.getProvince();
            selectCity = aMapLocation.getCity();
            citySelectLayoutHelper.setCurrDistrict(selectCity);
            //自动切换到当前地区
            Customer customer = new Customer(app.getMe());
            customer.setRegion(selectProvince + "#" + selectCity + "#null");
            isSetAndQuit = false;
            citySelectNetHelper.updataUserInfoAsyn(customer);
        } else {
            // A located place that differs in province or city is offered through the dialog
            // instead of replacing the selection.
            if (!selectProvince.equals(aMapLocation.getProvince()) || !selectCity.equals(aMapLocation.getCity())) {
                localProvince = aMapLocation.getProvince();
                localCity = aMapLocation.getCity();
                localChangeComfirmDialog.setNoticeText("当前位置为 " + aMapLocation.getProvince() + "-" + aMapLocation.getCity() + ",要切换到当前位置吗");
                localChangeComfirmDialog.show();
            }
        }
    }
}
