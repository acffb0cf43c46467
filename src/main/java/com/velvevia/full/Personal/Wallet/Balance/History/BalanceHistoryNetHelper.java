/*
 * Fetches the user's charge records and hands them to a NetHelperCB. Each getBalanceHistorySync
 * overload first stops the request stored in objectListRequest, then builds the form parameters
 * and queues a list request. Its result reaches the single callback through the shared listener or
 * errorListener. On success the error text is null, and on failure the list is null.
 */
package com.velvevia.full.Personal.Wallet.Balance.History;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.velvevia.full.Base.Net.myvolley.Error.FailReponseError;
import com.velvevia.full.Base.Net.myvolley.ObjectListRequest;
import com.velvevia.full.Base.Page.Helper.Net.VolleyHelper;
import com.velvevia.full.Personal.Wallet.Balance.History.Model.ChargeRecord;

import java.util.ArrayList;
import java.util.HashMap;

public class BalanceHistoryNetHelper extends VolleyHelper {
    private NetHelperCB netHelperCB;

    private ObjectListRequest objectListRequest;


    private static final String URL = "https://host.example:8080/api/v1.0/chargeRecord/findMyChargeRecords";

    public BalanceHistoryNetHelper(Context context, NetHelperCB netHelperCB) {
        super(context);
        this.netHelperCB = netHelperCB;
    }

    /**
     * The cast is unchecked and relies on the request having been queued with ChargeRecord.class,
     * so the response arrives as a list of those records.
     */
    private Response.Listener<Object> listener = new Response.Listener<Object>() {
        @Override
        public void onResponse(Object response) {
            netHelperCB.getBalanceHistoryResponse(true,(ArrayList<ChargeRecord>)response, null);
        }
    };

    private Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            // A FailReponseError carries a message from the server, which is forwarded as is; any
            // other Volley error gets a fixed network-error text instead.
            if (error instanceof FailReponseError) {
                netHelperCB.getBalanceHistoryResponse(false, null,((FailReponseError) error).getMsg());
            } else {
                netHelperCB.getBalanceHistoryResponse(false, null,"网络错误");
            }
        }
    };



    public void getBalanceHistorySync(){
        stopRequestTask(objectListRequest);

        HashMap<String, String> params = new HashMap<>();


        // Sends an empty parameter map, so no paging values are included.
        objectListRequest = addListRequestTask(URL, params, ChargeRecord.class, listener, errorListener);
    }


    public void getBalanceHistorySync(int page, int limit){
        stopRequestTask(objectListRequest);

        HashMap<String, String> params = new HashMap<>();

        // For example, page 2 with limit 10 sends "2" and "10" as strings, since the parameter map
        // only holds text.
        params.put("page", String.valueOf(page));
        params.put("limit", String.valueOf(limit));

        objectListRequest = addListRequestTask(URL, params, ChargeRecord.class, listener, errorListener);
    }

    public interface NetHelperCB{

        void getBalanceHistoryResponse(boolean isSuccess, ArrayList<ChargeRecord> chargeRecord, String errorMsg);

    }
}
