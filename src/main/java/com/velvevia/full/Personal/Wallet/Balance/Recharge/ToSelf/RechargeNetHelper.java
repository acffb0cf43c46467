/*
 * Sends a recharge amount to the server and reports the result through one callback. rechargeSync
 * first passes the request stored in objectRequest to stopRequestTask, then queues a new request
 * and stores it there. Both listeners end in onRechargeResponse: on a reply with the server's
 * success flag and message, and on an error with false and either the server's message or a fixed
 * text.
 */
package com.velvevia.full.Personal.Wallet.Balance.Recharge.ToSelf;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.velvevia.full.Base.Net.myvolley.Error.FailReponseError;
import com.velvevia.full.Base.Net.myvolley.ObjectRequest;
import com.velvevia.full.Base.Net.netbean.ResultResponse;
import com.velvevia.full.Base.Page.Helper.Net.VolleyHelper;

import java.util.HashMap;

public class RechargeNetHelper extends VolleyHelper {
    public RechargeNetHelper(Context context, NetHelperCB netHelperCB) {
        super(context);
        this.netHelperCB=netHelperCB;
    }
    /**
     * Must be non-null, because both listeners call it without a check.
     */
    private NetHelperCB netHelperCB;

    public interface NetHelperCB{
        void onRechargeResponse(boolean isSuccess,String errorMsg);
    }

    //充值请求

    private static final String URL="https://api.wallet.example:8080/api/v1.0/chargeRecord/add";
    private ObjectRequest objectRequest;
    /**
     * The amount is sent as a string through String.valueOf, so 50 becomes "50.0" and 1e7 becomes
     * "1.0E7".
     */
    public void rechargeSync(double amt){
        stopRequestTask(objectRequest);
        HashMap<String,String> params=new HashMap<>();
        params.put("amt",String.valueOf(amt));
        objectRequest=addRequestTask(URL,
                params,
                ResultResponse.class,
                listener,
                errorListener);
    }
    private Response.Listener<Object> listener=new Response.Listener<Object>() {
        @Override
        public void onResponse(Object response) {
            // This cast holds because rechargeSync passes ResultResponse.class as the response
            // type.
            ResultResponse resultResponse= (ResultResponse) response;
            netHelperCB.onRechargeResponse(resultResponse.isSuccess(),resultResponse.getMsg());
        }
    };
    private Response.ErrorListener errorListener=new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            // A FailReponseError carries a message from the server, which is passed on; any other
            // VolleyError becomes the fixed network-failure text.
            if (error instanceof FailReponseError){
                netHelperCB.onRechargeResponse(false,((FailReponseError)error).getMsg());
            } else {
                netHelperCB.onRechargeResponse(false,"网络连接失败");
            }
        }
    };
}
