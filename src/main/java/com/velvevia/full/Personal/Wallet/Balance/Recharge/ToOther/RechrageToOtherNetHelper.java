/*
 * Sends a top-up of a given amount to another account, identified by a phone-number string, and
 * reports the outcome to a NetHelperCB. rechargeToOtherSync stops the stored previous request,
 * sends the tel and amt parameters and keeps the new request handle. The response listener
 * forwards the server's own success flag and message, while errorListener always reports failure.
 */
package com.velvevia.full.Personal.Wallet.Balance.Recharge.ToOther;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.velvevia.full.Base.Net.myvolley.Error.FailReponseError;
import com.velvevia.full.Base.Net.myvolley.ObjectRequest;
import com.velvevia.full.Base.Net.netbean.ResultResponse;
import com.velvevia.full.Base.Page.Helper.Net.VolleyHelper;

import java.util.HashMap;

public class RechrageToOtherNetHelper extends VolleyHelper {
    private NetHelperCB netHelperCB;

    private static final String URL = "https://host.example:8080/api/v1.0/chargeRecord/addByTel";
    private ObjectRequest objectRequest;

    public RechrageToOtherNetHelper(Context context, NetHelperCB netHelperCB) {
        super(context);
        this.netHelperCB = netHelperCB;
    }

    private Response.Listener<Object> listener = new Response.Listener<Object>() {
        @Override
        public void onResponse(Object response) {
            // A normal response can still be a failure, so success comes from the server's flag
            // rather than being assumed true.
            ResultResponse resultResponse = (ResultResponse)response;
            netHelperCB.onRechargeToOtherResponse(resultResponse.isSuccess(),resultResponse.getMsg());
        }
    };

    private Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            // If the server supplied a failure message it is passed through; otherwise a fixed
            // connection-failure text is used.
            if (error instanceof FailReponseError) {
                netHelperCB.onRechargeToOtherResponse(false,((FailReponseError) error).getMsg());
            } else {
                netHelperCB.onRechargeToOtherResponse(false,"网络连接失败");
            }
        }
    };

    public void rechargeToOtherSync(String account, double amt){
        stopRequestTask(objectRequest);

        HashMap<String, String> params = new HashMap<>();

        params.put("tel",account);
        // String.valueOf on a double always keeps a decimal part: 50 is sent as "50.0" and 12.5 as
        // "12.5".
        params.put("amt",String.valueOf(amt));


        objectRequest = addRequestTask(URL, params, ResultResponse.class, listener, errorListener);
    }

    public interface NetHelperCB{
        /**
         * 充值回调接口
         */
        void onRechargeToOtherResponse(boolean success, String msg);
    }
}
