/*
 * Fetches gymnasium lists from the backend, either near given coordinates or by province, city and
 * district. It also looks up a city's sub-districts with the AMap district search. The two
 * gymnasium queries share one request field and one pair of listeners, so both report through
 * onGetGymnasiumResponse. The district lookup reports through onGetDistrictListResponse. Results
 * go to the NetHelperCB given in the constructor.
 */
package com.velvevia.full.Stadium.List.Home;

import android.content.Context;

import com.amap.api.services.district.DistrictItem;
import com.amap.api.services.district.DistrictResult;
import com.amap.api.services.district.DistrictSearch;
import com.amap.api.services.district.DistrictSearchQuery;
import com.amap.api.services.core.AMapException;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.logmanager.Log;
import com.velvevia.full.Base.Net.myvolley.Error.FailReponseError;
import com.velvevia.full.Base.Net.myvolley.ObjectListRequest;
import com.velvevia.full.Base.Page.Helper.Net.VolleyHelper;
import com.velvevia.full.Stadium.Model.Gymnsium;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 附近体育场馆Net助手
 */
public class GymnasiumNetHelper extends VolleyHelper {

    private NetHelperCB netHelperCB;
    private static final String URL_NEARBY = "https://api.example:8080/api/v1.0/stadium/findByNearby";
    private static final String URL_DISTRICT = "https://api.example:8080/api/v1.0/stadium/findByArea";

    /**
     * Created on the first district lookup and reused after that.
     */
    private DistrictSearch districtSearch;




    public GymnasiumNetHelper(Context context, NetHelperCB netHelperCB) {
        super(context);
        this.netHelperCB = netHelperCB;
    }

    /**
     * Holds the most recent gymnasium request so the next query can pass it to stopRequestTask
     * first.
     */
    private ObjectListRequest getRequest;

    public void getGymnasiumNearbyAsyn(double lat, double lon) {
        // Whichever gymnasium request was issued last, nearby or by district, goes to
        // stopRequestTask before a new one is queued.
        stopRequestTask(getRequest);
        HashMap<String, String> params = new HashMap<>();
        params.put("lat", String.valueOf(lat));
        params.put("lon", String.valueOf(lon));
        // kilo is sent as the fixed string 3 on every nearby query.
        params.put("kilo", "3");
        getRequest = addListRequestTask(URL_NEARBY, params, Gymnsium.class, listener, errorListener);
    }

    public void getGymnasiumByDistrictAsyn(String province, String city, String district) {
        stopRequestTask(getRequest);
        HashMap<String, String> params = new HashMap<>();
        params.put("province", province);
        params.put("city", city);
        params.put("district", district);
        getRequest = addListRequestTask(URL_DISTRICT, params, Gymnsium.class, listener, errorListener);
    }


    private Response.Listener<Object> listener = new Response.Listener<Object>() {
        @Override
        public void onResponse(Object response) {
            // The cast relies on addListRequestTask having been given Gymnsium.class, so the
            // response is a list of Gymnsium.
            ArrayList<Gymnsium> gymnsiumList = (ArrayList<Gymnsium>) response;
            netHelperCB.onGetGymnasiumResponse(true, gymnsiumList, null);
        }
    };

    private Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            // Server-side failures carry their own message, and any other Volley error is reported
            // with the fixed 网络错误 text. The list is null in both cases.
            if (error instanceof FailReponseError)
                netHelperCB.onGetGymnasiumResponse(false, null, ((FailReponseError) error).getMsg());
            else
                netHelperCB.onGetGymnasiumResponse(false, null, "网络错误");
        }
    };


    public interface NetHelperCB {
        void onGetGymnasiumResponse(boolean isSuccess, ArrayList<Gymnsium> gymnsiumList, String msg);

        void onGetDistrictListResponse(boolean isSuccess, ArrayList<DistrictItem> districtItemList, String errorMsg);
    }

    /**
     * One DistrictSearch instance is reused. The query, at city level and without boundary data, is
     * rebuilt for each city.
     */
    public void getDistrictListAsyn(String city) {
        if (districtSearch == null)
            districtSearch = new DistrictSearch(context);
        DistrictSearchQuery query = new DistrictSearchQuery();
        query.setKeywords(city);
        query.setKeywordsLevel("city");
        query.setShowBoundary(false);
        districtSearch.setQuery(query);
        // The listener is set again on the reused instance on each call, before the asynchronous
        // search starts.
        districtSearch.setOnDistrictSearchListener(onGetDistrictListListener);
        districtSearch.searchDistrictAsyn();
    }

    /**
     * 搜索城市下属地区
     */
    private DistrictSearch.OnDistrictSearchListener onGetDistrictListListener = new DistrictSearch.OnDistrictSearchListener() {


        @Override
        public void onDistrictSearched(DistrictResult districtResult) {
            Log.v("errorCode=" + districtResult.getAMapException().getErrorCode());
            // On success the sub-districts of the first matched result are copied into a new list.
            switch (districtResult.getAMapException().getErrorCode()) {
                case AMapException.CODE_AMAP_SUCCESS:
                    ArrayList<DistrictItem> districtItemList = new ArrayList<>();
                    // A successful search with no match still reports success, with an empty list.
                    if (!districtResult.getDistrict().isEmpty())
                        districtItemList.addAll(districtResult.getDistrict().get(0).getSubDistrict());
                    netHelperCB.onGetDistrictListResponse(true, districtItemList, null);
                    break;
                default:
                    // On failure the list is null and the AMap error message is passed on.
                    netHelperCB.onGetDistrictListResponse(false, null, districtResult.getAMapException().getErrorMessage());
            }

        }
    };
}
