/*
 * Fetches region data for city selection and saves the chosen region to the user's profile.
 * Province and city lists come from the map SDK's district search, the current city from reverse
 * geocoding a coordinate, and the profile update from a Volley request queued through
 * VolleyHelper. The public methods only start work, and each outcome reaches NetHelperCB through a
 * matching listener field. One DistrictSearch instance is shared by the province and city queries,
 * and each call swaps in its own listener.
 */
package com.velvevia.full.Common.Page.CitySelect;

import android.content.Context;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.district.DistrictItem;
import com.amap.api.services.district.DistrictResult;
import com.amap.api.services.district.DistrictSearch;
import com.amap.api.services.district.DistrictSearchQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.logmanager.Log;
import com.velvevia.full.Base.Net.myvolley.Error.FailReponseError;
import com.velvevia.full.Base.Net.myvolley.ObjectRequest;
import com.velvevia.full.Base.Net.netbean.ResultResponse;
import com.velvevia.full.Base.Page.Helper.Net.VolleyHelper;
import com.velvevia.full.Personal.Model.Customer;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 城市选择网络请求帮助类
 */
public class CitySelectNetHelper extends VolleyHelper {
    /**
     * Receives every result; it is set once in the constructor and called only from the listener
     * fields below.
     */
    private NetHelperCB netHelperCB;
    private static final String URL_UPDATA_USERINFO = "https://app.example:8080/api/v1.0/customers/updateFields";

    /**
     * On failure the result argument is null and error holds a message; on success error is null,
     * except in onSetCityResponse, which passes the server message either way.
     */
    public interface NetHelperCB {
        void onGetProvinceListResponse(boolean isSuccess, ArrayList<DistrictItem> list, String error);

        void onGetCityListResponse(boolean isSuccess, DistrictItem list, String error);

        void onGetCityByLatLngResponse(boolean isSuccess, RegeocodeResult result, String error);

        void onSetCityResponse(boolean isSuccess, String error);
    }

    public CitySelectNetHelper(Context context, NetHelperCB netHelperCB) {
        super(context);
        this.netHelperCB = netHelperCB;
    }

    /**
     * Created lazily on the first district query and reused afterwards; each query replaces its
     * query and listener before searching.
     */
    private DistrictSearch districtSearch;

    /**
     * 获取省列表
     */
    public void getProvinceListAsyn() {
        if (districtSearch == null)
            districtSearch = new DistrictSearch(context);
        DistrictSearchQuery districtSearchQuery = new DistrictSearchQuery();
        // Searching the country keyword at country level makes the first returned district the
        // country itself, whose sub-districts are the provinces.
        districtSearchQuery.setKeywords("中国");
        districtSearchQuery.setKeywordsLevel(DistrictSearchQuery.KEYWORDS_COUNTRY);
        // Boundary outlines are not needed for a list of names, so they are left out of the
        // response.
        districtSearchQuery.setShowBoundary(false);

        districtSearch.setQuery(districtSearchQuery);
        districtSearch.setOnDistrictSearchListener(onGetProvinceListListener);
        districtSearch.searchDistrictAsyn();
    }

    private DistrictSearch.OnDistrictSearchListener onGetProvinceListListener = new DistrictSearch.OnDistrictSearchListener() {
        @Override
        public void onDistrictSearched(DistrictResult districtResult) {
            Log.v("errorCode=" + districtResult.getAMapException().getErrorCode());
            // The SDK reports the outcome through the result's exception code rather than by
            // throwing; any code other than success goes to the caller as an error message.
            switch (districtResult.getAMapException().getErrorCode()) {
                case AMapException.CODE_AMAP_SUCCESS:
                    ArrayList<DistrictItem> list = new ArrayList<>();
                    // Copies the sub-districts of the first matched district into a fresh list for
                    // the callback.
                    list.addAll(districtResult.getDistrict().get(0).getSubDistrict());
                    netHelperCB.onGetProvinceListResponse(true, list, null);
                    break;
                default:
                    netHelperCB.onGetProvinceListResponse(false, null, districtResult.getAMapException().getErrorMessage());
                    break;
            }
        }
    };

    /**
     * 获取市级列表
     */
    public void getCityListAsyn(String parentName) {
        if (districtSearch == null)
            districtSearch = new DistrictSearch(context);
        DistrictSearchQuery districtSearchQuery = new DistrictSearchQuery();
        // parentName is a name picked from the province list, searched here at city level.
        districtSearchQuery.setKeywords(parentName);
        districtSearchQuery.setKeywordsLevel(DistrictSearchQuery.KEYWORDS_CITY);
        districtSearchQuery.setShowBoundary(false);

        districtSearch.setQuery(districtSearchQuery);
        districtSearch.setOnDistrictSearchListener(onGetCityListListener);
        districtSearch.searchDistrictAsyn();
    }

    private DistrictSearch.OnDistrictSearchListener onGetCityListListener = new DistrictSearch.OnDistrictSearchListener() {
        @Override
        public void onDistrictSearched(DistrictResult districtResult) {
            Log.v("errorCode=" + districtResult.getAMapException().getErrorCode());
            switch (districtResult.getAMapException().getErrorCode()) {
                case AMapException.CODE_AMAP_SUCCESS:
                    // Hands over the whole first matched district rather than a list, so the
                    // caller reads its sub-districts itself.
                    netHelperCB.onGetCityListResponse(true, districtResult.getDistrict().get(0), null);
                    break;
                default:
                    netHelperCB.onGetCityListResponse(false, null, districtResult.getAMapException().getErrorMessage());
                    break;
            }
        }
    };


    /**
     * 通过经纬度获取城市
     */
    public void getCityByLatLngAsyn(LatLng latLng) {
        // A new GeocodeSearch is built for each call, so overlapping lookups keep separate
        // listeners.
        GeocodeSearch geocoderSearch = new GeocodeSearch(context);
        geocoderSearch.setOnGeocodeSearchListener(onCitySearchListener);

        // Reverse-geocodes the point within a radius of 200, in the SDK's own coordinate system.
        RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(latLng.latitude, latLng.longitude), 200, GeocodeSearch.AMAP);
        geocoderSearch.getFromLocationAsyn(query);
    }

    private GeocodeSearch.OnGeocodeSearchListener onCitySearchListener = new GeocodeSearch.OnGeocodeSearchListener() {
        @Override
        public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
            // Success needs both a province and a city in the address; otherwise the caller gets a
            // fixed "cannot locate city" message, and the integer code is not inspected.
            if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress().getProvince() != null && regeocodeResult.getRegeocodeAddress().getCity() != null) {
                netHelperCB.onGetCityByLatLngResponse(true, regeocodeResult, null);
                return;
            }
            netHelperCB.onGetCityByLatLngResponse(false, null, "无法定位城市");
        }

        @Override
        public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

        }
    };

    /**
     * 设置城市
     */
    private ObjectRequest updataUserInfoRequest;

    /**
     * Sends id, nick name, sex, ball age and region as form fields; the chosen city travels in
     * region.
     */
    public void updataUserInfoAsyn(Customer customer) {
        // Stops any earlier update still held in the field, so only the latest request reports
        // back.
        stopRequestTask(updataUserInfoRequest);

        HashMap<String, String> map = new HashMap<>();
        map.put("id", String.valueOf(customer.getId()));
        map.put("nickName", customer.getNickName());
        map.put("sex", String.valueOf(customer.getSex()));

        map.put("ballAge", String.valueOf(customer.getBallAge()));
        map.put("region", String.valueOf(customer.getRegion()));

        // The stored request is what the next call stops; the saved token authorizes it and the
        // reply is parsed as ResultResponse.
        updataUserInfoRequest = addRequestTask(URL_UPDATA_USERINFO, app.getToken_2(context), map, ResultResponse.class, uploadUserInfoListener, uploadUserInfoErrorListener);
    }

    private Response.Listener<Object> uploadUserInfoListener = new Response.Listener<Object>() {
        @Override
        public void onResponse(Object response) {
            ResultResponse resultResponse = (ResultResponse) response;
            // The server's success flag decides the outcome, and its message is passed on in both
            // cases.
            netHelperCB.onSetCityResponse(resultResponse.isSuccess(), resultResponse.getMsg());
        }
    };

    private Response.ErrorListener uploadUserInfoErrorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            error.printStackTrace();
            // FailReponseError carries the server's own message; any other Volley error, such as a
            // timeout, gets a generic network-error text.
            if (error instanceof FailReponseError) {
                netHelperCB.onSetCityResponse(false, ((FailReponseError) error).getMsg());
            } else {
                netHelperCB.onSetCityResponse(false, "网络错误");
            }
        }
    };
}
