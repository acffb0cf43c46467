/*
 * Sends a customer's editable profile fields to the update endpoint and reports the outcome
 * through NetHelperCB. updataUserInfoSync stops any earlier update, builds form parameters from
 * the Customer and queues the request through the VolleyHelper base with the user's token. The
 * success listener or the error listener then calls onUpdataUserInfoFinish with a success flag and
 * a message.
 */
package com.velvevia.full.Personal.Editor.Home;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.velvevia.full.Base.Net.myvolley.Error.FailReponseError;
import com.velvevia.full.Base.Net.myvolley.ObjectRequest;
import com.velvevia.full.Base.Net.netbean.ResultResponse;
import com.velvevia.full.Base.Page.Helper.Net.VolleyHelper;
import com.velvevia.full.Personal.Model.Customer;

import java.util.HashMap;

public class PersonalBasicInfoNetHelper extends VolleyHelper {
    /**
     * Receives the update result: on a server reply isSuccess is the reply's own flag, and on any
     * Volley error it is false.
     */
    public interface NetHelperCB {
        void onUpdataUserInfoFinish(boolean isSuccess, String msg);
    }


     private static final String URL_UPDATA_USERINFO = "https://app.sportsclub.example:8080/api/v1.0/customers/updateFields";

    private NetHelperCB netHelperCB;

    public PersonalBasicInfoNetHelper(Context context, NetHelperCB netHelperCB) {
        super(context);
        this.netHelperCB = netHelperCB;
    }

    public void stopUploadUserInfo() {
        stopRequestTask(updataUserInfoRequest);
    }


    /**
     * Handle of the latest queued update. A new update and stopUploadUserInfo use it to stop that
     * request.
     */
    private ObjectRequest updataUserInfoRequest;
    public void updataUserInfoSync(Customer customer) {
        // The previous update is stopped first so that only the newest request's listeners are
        // meant to report.
        stopUploadUserInfo();
        // Every value is sent as a string, and numeric fields go through String.valueOf, so a sex
        // of 1 is sent as "1".
        HashMap<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(customer.getId()));
        params.put("nickName", customer.getNickName());
        params.put("sex", String.valueOf(customer.getSex()));
        params.put("ballAge", String.valueOf(customer.getBallAge()));
        params.put("region", String.valueOf(customer.getRegion()));
        updataUserInfoRequest = addRequestTask(URL_UPDATA_USERINFO, app.getToken_2(context),
                params, ResultResponse.class, uploadUserInfoListener, uploadUserInfoErrorListener);
    }

    private Response.Listener<Object> uploadUserInfoListener = new Response.Listener<Object>() {
        @Override
        public void onResponse(Object response) {
            ResultResponse resultResponse = (ResultResponse) response;
            netHelperCB.onUpdataUserInfoFinish(resultResponse.isSuccess(), resultResponse.getMsg());
        }
    };

    private Response.ErrorListener uploadUserInfoErrorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            error.printStackTrace();
            // A FailReponseError carries a server message, which is passed on as is. Any other
            // Volley error reports a fixed network-error text instead.
            if (error instanceof FailReponseError) {
                FailReponseError failReponseError = (FailReponseError) error;
                netHelperCB.onUpdataUserInfoFinish(false, failReponseError.getMsg());
            } else {
                netHelperCB.onUpdataUserInfoFinish(false, "网络错误");
            }
        }
    };
}
