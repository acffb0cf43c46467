/*
 * Sends the registration request (phone, password, token) through the Volley-based helper and
 * reports the result to a listener as a single boolean. registSync cancels any pending request
 * before queuing a new one, and stopRegist cancels it on demand. The success callback shows the
 * server message as a long toast, then reports isSuccess; the error callback reports false.
 */
package com.velvevia.full.Personal.Login.Regist;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.velvevia.full.Base.Net.myvolley.ObjectRequest;
import com.velvevia.full.Base.Net.netbean.ResultResponse;
import com.velvevia.full.Base.Page.Helper.Net.VolleyHelper;
import com.velvevia.full.Common.Toast.ToastManager;

import java.util.HashMap;

public class RegistStepTwoNetHelper extends VolleyHelper {

    private static final String URL="https://app.sample-host.example:8080/api/v1.0/regToken/reg";

    public interface OnResponseListener {
        void onResponse(boolean isSuccess);
    }

    private ObjectRequest request;
    private OnResponseListener onResponseListener;

    public RegistStepTwoNetHelper(Context context, OnResponseListener onResponseListener) {
        super(context);
        this.onResponseListener=onResponseListener;
    }

    public void stopRegist() {
        if (request != null) {
            request.cancel();
            request = null;
        }
    }

    public void registSync(String tel,String pwd,String token) {
        // Cancelling first means Volley will not deliver a stale response from an earlier call.
        stopRegist();
        HashMap<String, String> params = new HashMap<>();
        params.put("tel", tel);
        params.put("pwd", pwd);
        params.put("token", token);
        request = addRequestTask(URL, params, ResultResponse.class, listener, errorListener);
    }

    private Response.Listener<Object> listener = new Response.Listener<Object>() {
        @Override
        public void onResponse(Object object) {
            // This cast relies on registSync creating the request with ResultResponse.class.
            ResultResponse resultResponse=(ResultResponse)object;
            ToastManager.showLongToast(context,resultResponse.getMsg());
            if(resultResponse.isSuccess()) {
                onResponseListener.onResponse(true);
            }else {
                onResponseListener.onResponse(false);
            }
        }
    };

    private Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            error.printStackTrace();
            // Network or parse failures report false with no toast.
            onResponseListener.onResponse(false);
        }
    };
}
