/*
 * Fetches the user's check bills over Volley from two endpoints, either the whole list or those
 * with one state, optionally paged. Every fetch method hands the previous getRequest to
 * stopRequestTask before starting a new one, so one field tracks the latest request. Success and
 * error both arrive through NetHelperCB.onGetResponse.
 */
package com.velvevia.full.Personal.Bill.List;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.velvevia.full.Base.Net.myvolley.Error.FailReponseError;
import com.velvevia.full.Base.Net.myvolley.ObjectListRequest;
import com.velvevia.full.Base.Page.Helper.Net.VolleyHelper;
import com.velvevia.full.Personal.Bill.Model.CheckBill;

import java.util.ArrayList;
import java.util.HashMap;

public class BillHistoryNetHelper extends VolleyHelper{
    //--Constants-----------------------------------------------------------------------
    private static final String URL_GET_ALL =
            "https://billing.example:8080/api/v1.0/checkBill/me";
    private static final String URL_GET_BY_STATE =
            "https://billing.example:8080/api/v1.0/checkBill/findMeByState";

    //--Members-----------------------------------------------------------------------
    //持有的回调
    private NetHelperCB netHelperCB;
    //刷新请求任务
    private ObjectListRequest getRequest;

    //刷新网络状态回调
    private Response.Listener<Object> getListener = new Response.Listener<Object>() {
        // 刷新数据时
        @Override
        public void onResponse(Object response) {
            // On success the response is cast to a CheckBill list, which relies on
            // addListRequestTask having been given CheckBill.class; errorMsg is null.
            netHelperCB.onGetResponse(true,(ArrayList<CheckBill>) response, null);
        }
    };
    private Response.ErrorListener getErrorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            // On failure the list is null; a FailReponseError passes on its own message, and any
            // other error becomes a fixed network-failure message.
            if (error instanceof FailReponseError) {
                netHelperCB.onGetResponse(false, null, ((FailReponseError) error).getMsg());
            } else {
                netHelperCB.onGetResponse(false, null,"网络连接失败");
            }
        }
    };


    //------回调接口-----------------------------------------------------------------------------
    public interface NetHelperCB {
        /**
         * isSuccess tells which other argument is set: the list on success, errorMsg on failure.
         */
        void onGetResponse(boolean isSuccess, ArrayList<CheckBill> checkBillList, String errorMsg);
    }

    //-------constructors----------------------------------------------------------------------
    public BillHistoryNetHelper(Context context, NetHelperCB netHelperCB) {
        super(context);
        this.netHelperCB = netHelperCB;
    }

    /**
     * Unpaged form that sends an empty parameter map.
     */
    public void getAllSync() {
        stopRequestTask(getRequest);
        HashMap<String, String> params = new HashMap<>();
        getRequest = addListRequestTask(URL_GET_ALL, params,CheckBill.class,
                getListener, getErrorListener);
    }

    /**
     * page and limit are sent as decimal strings, e.g. page 2 and limit 20 become "2" and "20".
     */
    public void getAllSync(int page, int limit) {
        stopRequestTask(getRequest);
        HashMap<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("limit", String.valueOf(limit));
        getRequest = addListRequestTask(URL_GET_ALL, params,CheckBill.class,
                getListener, getErrorListener);
    }

    public void getByStateSync(byte state) {
        stopRequestTask(getRequest);
        HashMap<String, String> params = new HashMap<>();
        // The byte state is sent as its decimal text, e.g. (byte) 1 becomes "1"; the activity uses
        // states 0 and 1.
        params.put("state", String.valueOf(state));
        getRequest = addListRequestTask(URL_GET_BY_STATE, params,CheckBill.class,
                getListener, getErrorListener);
    }

    /**
     * Same as the method above with paging added; all three parameters share one map.
     */
    public void getByStateSync(byte state, int page, int limit) {
        stopRequestTask(getRequest);
        HashMap<String, String> params = new HashMap<>();
        params.put("state", String.valueOf(state));
        params.put("page", String.valueOf(page));
        params.put("limit", String.valueOf(limit));
        getRequest = addListRequestTask(URL_GET_BY_STATE, params,CheckBill.class,
                getListener, getErrorListener);
    }
}
