/*
 * Fetches the current balance from the server and hands it to a callback. getBalanceSync stops any
 * balance request still held, then queues a fresh one with an empty parameter map that expects a
 * Balance object. It keeps the returned request for the next call to stop. On success the callback
 * gets true, the parsed Balance and a null message. On failure it gets false, a null balance and
 * either the server's message or a fixed local text, so the boolean tells the two cases apart.
 */
package com.velvevia.full.Personal.Wallet.Home;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.velvevia.full.Base.Net.myvolley.Error.FailReponseError;
import com.velvevia.full.Base.Net.myvolley.ObjectRequest;
import com.velvevia.full.Base.Page.Helper.Net.VolleyHelper;
import com.velvevia.full.Personal.Wallet.Balance.Model.Balance;

import java.util.HashMap;

public class MyWalletNetHelper extends VolleyHelper {
    private static final String URL_GET_BALANCE = "https://app.example:8080/api/v1.0/currentBalance/me";
    private ObjectRequest getBalanceRequest;

    private Response.Listener<Object> getBalanceListener = new Response.Listener<Object>() {

        @Override
        public void onResponse(Object response) {
            // The cast is valid because getBalanceSync requests Balance.class.
            netHelperCB.onGetBalanceResponse(true, (Balance) response,
                    null);
        }
    };

    private Response.ErrorListener getBalanceErrorListener = new Response.ErrorListener() {

        @Override
        public void onErrorResponse(VolleyError error) {
            // A FailReponseError carries a server-supplied message. Every other Volley error falls
            // back to the fixed local text.
            if (error instanceof FailReponseError) {
                netHelperCB.onGetBalanceResponse(false, null, ((FailReponseError) error).getMsg());
            } else {
                netHelperCB.onGetBalanceResponse(false, null, "网络连接失败");
            }

        }
    };

    private NetHelperCB netHelperCB;

    public MyWalletNetHelper(Context context, NetHelperCB netHelperCB) {
        super(context);
        this.netHelperCB = netHelperCB;
    }

    public void getBalanceSync() {
        // Only the latest request may report back. getBalanceRequest is null on the first call.
        stopRequestTask(getBalanceRequest);
        // The map stays empty because this endpoint is sent no fields, but addRequestTask still
        // takes one.
        HashMap<String, String> params = new HashMap<String, String>();
        getBalanceRequest = addRequestTask(URL_GET_BALANCE, params, Balance.class, getBalanceListener,
                getBalanceErrorListener);
    }

    /**
     * The caller implements this. balance is set only when isSuccess is true, and errorMsg is null
     * in that case.
     */
    public interface NetHelperCB {

        void onGetBalanceResponse(boolean isSuccess, Balance balance,
                                  String errorMsg);

    }
}
