/*
 * Fetches gymnasium lists from the server through Volley, either around coordinates or by
 * province, city and district, and fetches a city's sub-districts through AMap's district search.
 * Both gymnasium requests share getRequest and the same two listeners. Each request first hands
 * the previous one to stopRequestTask before adding the new one. All results reach the activity
 * through NetHelperCB, with a success flag, data that is null on failure, and a message.
 */
package com.velvevia.full.Stadium.List.Choose;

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

public class GymnasiumChooseNetHelper extends VolleyHelper {
    private final static String URL_NEARBY = "https://api.example:8080/api/v1.0/stadium/findByNearby";
    private final static String URL_DISTRICT = "https://api.example:8080/api/v1.0/stadium/findByArea";
    private NetHelperCB netHelperCB;
    private DistrictSearch districtSearch;

    public GymnasiumChooseNetHelper(Context applicationContext, NetHelperCB netHelperCB) {
        super(applicationContext);
        this.netHelperCB = netHelperCB;
    }

    /**
     * Latest gymnasium request, kept so the next search can pass it to stopRequestTask.
     */
    private ObjectListRequest getRequest;
    private Response.Listener<Object> listener = new Response.Listener<Object>() {
        @Override
        public void onResponse(Object response) {
            // The cast depends on every request being added with Gymnsium.class as its item type.
            @SuppressWarnings("unchecked")
            ArrayList<Gymnsium> data = (ArrayList<Gymnsium>) response;
            netHelperCB.onGetGymnasiumResponse(true, data, null);
        }
    };
    private Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            // A FailReponseError carries a message from the server; any other Volley error is
            // reported with a fixed generic message.
            if (error instanceof FailReponseError)
                netHelperCB.onGetGymnasiumResponse(false, null, ((FailReponseError) error).getMsg());
            else
                netHelperCB.onGetGymnasiumResponse(false, null, "网络错误");
        }
    };

    public void getGymnasiumNearbySync(double lat, double lon) {
        stopRequestTask(getRequest);
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("lat", String.valueOf(lat));
        param.put("lon", String.valueOf(lon));
        // A fixed value of 3 is always sent as the kilo parameter.
        param.put("kilo", String.valueOf(3));
        getRequest = addListRequestTask(URL_NEARBY, param, Gymnsium.class, listener, errorListener);
    }

    public void getGymnasiumByDistrictSync(String province, String city, String district) {
        stopRequestTask(getRequest);
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("province", province);
        param.put("city", city);
        param.put("district", district);
        getRequest = addListRequestTask(URL_DISTRICT, param, Gymnsium.class, listener, errorListener);
    }

    /**
     * Creates the search object on first use. Each call overwrites its query and listener, then
     * searches asynchronously, and the answer arrives in onGetDistrictListListener.
     */
    public void getDistrictListAsyn(String city) {
        if (districtSearch == null)
            districtSearch = new DistrictSearch(context);
        DistrictSearchQuery districtSearchQuery = new DistrictSearchQuery();
        districtSearchQuery.setKeywords(city);
        // Matches the keyword at city level, so the first result's sub-districts are that city's
        // districts.
        districtSearchQuery.setKeywordsLevel("city");
        // Only names are needed, so boundary coordinates are not requested.
        districtSearchQuery.setShowBoundary(false);
        districtSearch.setQuery(districtSearchQuery);
        districtSearch.setOnDistrictSearchListener(onGetDistrictListListener);
        districtSearch.searchDistrictAsyn();
    }

    private DistrictSearch.OnDistrictSearchListener onGetDistrictListListener = new DistrictSearch.OnDistrictSearchListener() {
        @Override
        public void onDistrictSearched(DistrictResult districtResult) {
            //解析result获取区域信息
            Log.v("errorCode=" + districtResult.getAMapException().getErrorCode());
            // Any code but AMap's success code is reported with its error message and null data, and
            // the activity then rebuilds the list from null.
            switch (districtResult.getAMapException().getErrorCode()) {
                case AMapException.CODE_AMAP_SUCCESS:
                    ArrayList<DistrictItem> districtItemList = new ArrayList<DistrictItem>();
                    // Takes the sub-districts of the first match only. A success that returns no
                    // match yields an empty list.
                    if (!districtResult.getDistrict().isEmpty())
                        districtItemList.addAll(districtResult.getDistrict().get(0).getSubDistrict());
                    netHelperCB.onGetDistrictListResponse(true, districtItemList, null);
                    break;
                default:
                    netHelperCB.onGetDistrictListResponse(false, null, districtResult.getAMapException().getErrorMessage());
                    break;
            }
        }
    };


    /**
     * Implemented by the activity. Each method receives a success flag, data that is null on
     * failure, and a message that is null on success.
     */
    public interface NetHelperCB {
        void onGetGymnasiumResponse(boolean isSuccess, ArrayList<Gymnsium> data, String msg);

        void onGetDistrictListResponse(boolean isSuccess, ArrayList<DistrictItem> districtItemListList, String errorMsg);
    }
}
