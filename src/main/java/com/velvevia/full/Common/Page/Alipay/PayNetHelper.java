/*
 * Sends a content string to a remote signing endpoint through the VolleyHelper request machinery
 * and reports the outcome to a caller-supplied callback. signSync stops any stored request, sends
 * the content as a single parameter, and keeps the new request so a later call can stop it.
 * Success and error results both end in the one onSignResponse call.
 */
package com.velvevia.full.Common.Page.Alipay;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.velvevia.full.Base.Net.myvolley.Error.FailReponseError;
import com.velvevia.full.Base.Net.myvolley.ObjectRequest;
import com.velvevia.full.Base.Net.netbean.ResultResponse;
import com.velvevia.full.Base.Page.Helper.Net.VolleyHelper;

import java.util.HashMap;

public class PayNetHelper extends VolleyHelper {
    private static final String URL = "https://app.example:8080/api/v1.0/rsaSign/sign";

    private ObjectRequest objectRequest;

    private NetHelperCB netHelperCB;

    public PayNetHelper(Context context, NetHelperCB netHelperCB) {
        super(context);
        this.netHelperCB = netHelperCB;
    }

    private Response.Listener<Object> listener = new Response.Listener<Object>() {
        @Override
        public void onResponse(Object response) {
            // The cast relies on addRequestTask delivering ResultResponse, the class requested in
            // signSync.
            ResultResponse resultResponse = (ResultResponse) response;
            netHelperCB.onSignResponse(resultResponse.isSuccess(), resultResponse.getMsg());
        }
    };

    private Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            // A FailReponseError's own message is passed through, while any other Volley error
            // gets a fixed Chinese connection-failure text.
            if (error instanceof FailReponseError) {
                netHelperCB.onSignResponse(false, ((FailReponseError) error).getMsg());
            } else {
                netHelperCB.onSignResponse(false, "网络连接失败");
            }
        }
    };

    public void signSync(String content) {
        // The previously stored request is stopped before a new one starts; on the first call this
        // field is still null.
        stopRequestTask(objectRequest);

        HashMap<String, String> params = new HashMap<>();
        params.put("content", content);

        objectRequest = addRequestTask(URL, params, ResultResponse.class, listener, errorListener);
    }

    public interface NetHelperCB {
        void onSignResponse(boolean isSuccess, String msg);
    }
}
