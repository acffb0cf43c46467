/*
 * Sends the user's login password together with a new payment password to the server and reports
 * the outcome through NetHelperCB. setPayPasswordSync passes any earlier request to
 * stopRequestTask before queuing the new one and storing it in setPayPasswordRequest. A parsed
 * reply reports the server's own success flag and message. A Volley error always reports failure,
 * with the server's message for a FailReponseError and a fixed network-failure text otherwise.
 */
package com.velvevia.full.Personal.Wallet.PayPassword.Set;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.velvevia.full.Base.Net.myvolley.Error.FailReponseError;
import com.velvevia.full.Base.Net.myvolley.ObjectRequest;
import com.velvevia.full.Base.Net.netbean.ResultResponse;
import com.velvevia.full.Base.Page.Helper.Net.VolleyHelper;

import java.util.HashMap;

public class SetPayPasswordNetHelper extends VolleyHelper {
    private static final String URL_SET_PAYPASSWORD = "https://app.backend.example:8080/api/v1.0/customers/setPwdPay";

    public interface NetHelperCB {
        void onSetPayPasswordResponse(boolean isSuccess, String errorMsg);
    }

    private NetHelperCB netHelperCB;
    private ObjectRequest setPayPasswordRequest;

    public SetPayPasswordNetHelper(Context context, NetHelperCB api) {
        super(context);
        netHelperCB = api;
    }

    public void setPayPasswordSync(String loginPassword, String payPassword) {
        stopRequestTask(setPayPasswordRequest);
        HashMap<String, String> params = new HashMap<>();
        // The login password goes under pwd and the new payment password under pwdPay;
        // PayPasswordTest checks these exact keys.
        params.put("pwd", loginPassword);
        params.put("pwdPay", payPassword);
        setPayPasswordRequest = addRequestTask(URL_SET_PAYPASSWORD, params, ResultResponse.class, setPayPasswordListener, setPayPasswordErrorListener);
    }

    private Response.Listener<Object> setPayPasswordListener = new Response.Listener<Object>() {
        @Override
        public void onResponse(Object response) {
            // A reply that parses can still carry success false, so the flag is passed through
            // rather than assumed true; the message goes to the callback in both cases.
            ResultResponse resultResponse = (ResultResponse) response;
            netHelperCB.onSetPayPasswordResponse(resultResponse.isSuccess(), resultResponse.getMsg());
        }
    };

    private Response.ErrorListener setPayPasswordErrorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            if (error instanceof FailReponseError) {
                netHelperCB.onSetPayPasswordResponse(false, ((FailReponseError) error).getMsg());
            } else {
                netHelperCB.onSetPayPasswordResponse(false, "网络连接失败");
            }
        }
    };
}
