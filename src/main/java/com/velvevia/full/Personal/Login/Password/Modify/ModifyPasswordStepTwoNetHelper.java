/*
 * Submits a password reset for a phone number, together with a token, and reports the result
 * through the NetHelperCB given at construction. resetPassword stops the previous request, posts
 * tel, pwd and token, and stores the new handle. Success and error paths both reach
 * onResetPasswordResponse as a flag plus message.
 */
package com.velvevia.full.Personal.Login.Password.Modify;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.velvevia.full.Base.Net.myvolley.Error.FailReponseError;
import com.velvevia.full.Base.Net.myvolley.ObjectRequest;
import com.velvevia.full.Base.Net.netbean.ResultResponse;
import com.velvevia.full.Base.Page.Helper.Net.VolleyHelper;

import java.util.HashMap;

public class ModifyPasswordStepTwoNetHelper extends VolleyHelper {

    private static final String URL = "https://api.shop.example:8080/api/v1.0/regToken/resetPwd";

    private NetHelperCB netHelperCB;

    public ModifyPasswordStepTwoNetHelper(Context context, NetHelperCB netHelperCB) {
        super(context);
        this.netHelperCB = netHelperCB;
    }

    /**
     * The server's success flag and message pass through unchanged, so a delivered response may
     * still carry isSuccess false.
     */
    private Response.Listener<Object> listener = new Response.Listener<Object>() {

        @Override
        public void onResponse(Object object) {
            ResultResponse resultResponse = (ResultResponse) object;
            netHelperCB.onResetPasswordResponse(resultResponse.isSuccess(), resultResponse.getMsg());
        }
    };

    private Response.ErrorListener errorListener = new Response.ErrorListener() {

        @Override
        public void onErrorResponse(VolleyError volleyError) {
            // Server-supplied failure text is forwarded. Transport and other errors get the fixed
            // fallback message instead.
            if (volleyError instanceof FailReponseError) {
                netHelperCB.onResetPasswordResponse(false, ((FailReponseError) volleyError).getMsg());
            } else {
                netHelperCB.onResetPasswordResponse(false, "\u7f51\u7edc\u8fde\u63a5\u5931\u8d25");
            }
        }
    };
    /**
     * Most recent request, stopped at the start of the next resetPassword call; null before the
     * first call.
     */
    private ObjectRequest objectRequest;

    /**
     * All three values are sent as given; nothing here checks for null or empty strings.
     */
    public void resetPassword(String tel, String password, String token) {
        stopRequestTask(objectRequest);
        HashMap<String, String> params = new HashMap<>();
        params.put("tel", tel);
        params.put("pwd", password);
        params.put("token", token);
        objectRequest = addRequestTask(URL, params, ResultResponse.class, listener, errorListener);
    }

    public interface NetHelperCB {

        /**
         * msg holds the server text on success and failure alike, or the fallback string when the
         * request itself failed.
         */
        void onResetPasswordResponse(boolean isSuccess, String msg);
    }
}
