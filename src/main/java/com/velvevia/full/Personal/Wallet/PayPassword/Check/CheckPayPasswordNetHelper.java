/*
 * Sends two wallet requests through the VolleyHelper base, one to verify a pay password and one to
 * pay a bill from the balance, and reports each outcome to the NetHelperCB given at construction.
 * Each public method stops the previous request of its own kind before queuing a new one. Parsed
 * responses are forwarded with their success flag and message. Errors always report false, with
 * the server message for a FailReponseError and a fixed text otherwise.
 */
package com.velvevia.full.Personal.Wallet.PayPassword.Check;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.velvevia.full.Base.Net.myvolley.Error.FailReponseError;
import com.velvevia.full.Base.Net.myvolley.ObjectRequest;
import com.velvevia.full.Base.Net.netbean.ResultResponse;
import com.velvevia.full.Base.Page.Helper.Net.VolleyHelper;

import java.util.HashMap;

public class CheckPayPasswordNetHelper extends VolleyHelper {
    private static final String URL_CHECK_PAYPASSWORD = "https://app.backend.example:8080/api/v1.0/customers/vertifyPwdPay";
    private static final String URL_PAY = "https://app.backend.example:8080/api/v1.0/balancePay/pay";

    /**
     * Each method receives a success flag plus either the server message or the fixed
     * network-failure text.
     */
    public interface NetHelperCB {
         void onCheckPayPasswordResponse(boolean isSuccess, String errorMsg);
         void onPayResponse(boolean isSuccess, String errorMsg);
    }

    private NetHelperCB netHelperCB;
    /**
     * Holds the last queued check so the next check call can cancel it first.
     */
    private ObjectRequest checkPayPasswordRequest;

    public CheckPayPasswordNetHelper(Context context, NetHelperCB api) {
        super(context);
        netHelperCB = api;
    }

    /**
     * Returns nothing; the result arrives later through checkPayPasswordListener or
     * checkPayPasswordErrorListener.
     */
    public void checkPayPasswordSync(String payPassword) {
        stopRequestTask(checkPayPasswordRequest);
        HashMap<String, String> params = new HashMap<>();
        params.put("pwdPay", payPassword);
        checkPayPasswordRequest = addRequestTask(URL_CHECK_PAYPASSWORD, params, ResultResponse.class, checkPayPasswordListener, checkPayPasswordErrorListener);
    }

    private Response.Listener<Object> checkPayPasswordListener = new Response.Listener<Object>() {
        @Override
        public void onResponse(Object response) {
            // The cast relies on the request being queued with ResultResponse.class.
            ResultResponse resultResponse = (ResultResponse) response;
            netHelperCB.onCheckPayPasswordResponse(resultResponse.isSuccess(), resultResponse.getMsg());
        }
    };

    private Response.ErrorListener checkPayPasswordErrorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            // Only FailReponseError carries a server message; any other VolleyError gets the fixed
            // text.
            if (error instanceof FailReponseError) {
                netHelperCB.onCheckPayPasswordResponse(false, ((FailReponseError)error).getMsg());
            } else {
                netHelperCB.onCheckPayPasswordResponse(false, "网络连接失败");
            }
        }
    };

    private ObjectRequest payRequest;

    /**
     * Tracked separately in payRequest, so a pending check is not cancelled by a payment.
     */
    public void paySync(String billNo, String payPassword) {
        stopRequestTask(payRequest);
        HashMap<String, String> params = new HashMap<>();
        params.put("checkBillId", billNo);
        params.put("pwdPay", payPassword);
        payRequest = addRequestTask(URL_PAY, params, ResultResponse.class, payListener, payErrorListener);
    }

    private Response.Listener<Object> payListener = new Response.Listener<Object>() {
        @Override
        public void onResponse(Object response) {
            ResultResponse resultResponse = (ResultResponse) response;
            // A parsed response whose flag is false is forwarded as a failure with its message.
            netHelperCB.onPayResponse(resultResponse.isSuccess(), resultResponse.getMsg());
        }
    };
    private Response.ErrorListener payErrorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            if (error instanceof FailReponseError) {
                netHelperCB.onPayResponse(false, ((FailReponseError)error).getMsg());
            } else {
                netHelperCB.onPayResponse(false, "网络连接失败");
            }
        }
    };
}
