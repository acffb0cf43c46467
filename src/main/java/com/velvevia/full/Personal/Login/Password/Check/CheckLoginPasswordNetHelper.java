/*
 * Sends the user's password to a server verification endpoint through the VolleyHelper base class,
 * and reports the outcome to the single NetHelperCB supplied at construction. vertifyPasswordSync
 * stops any earlier request, posts the password as the "pwd" parameter and keeps the new request
 * handle. Both the success listener and the error listener call onVertifyPasswordResponse with a
 * flag and a message, so callers handle one method.
 */
package com.velvevia.full.Personal.Login.Password.Check;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.velvevia.full.Base.Net.myvolley.Error.FailReponseError;
import com.velvevia.full.Base.Net.myvolley.ObjectRequest;
import com.velvevia.full.Base.Net.netbean.ResultResponse;
import com.velvevia.full.Base.Page.Helper.Net.VolleyHelper;

import java.util.HashMap;

public class CheckLoginPasswordNetHelper extends VolleyHelper {

    private static final String URL = "https://api.shop.example:8080/api/v1.0/customers/vertifyPwd";

    private NetHelperCB netHelperCB;

    public CheckLoginPasswordNetHelper(Context context, NetHelperCB netHelperCB) {
        super(context);
        this.netHelperCB = netHelperCB;
    }

    /**
     * The cast relies on ResultResponse.class being passed to addRequestTask. The server's own
     * success flag is passed through, so a delivered response can still report failure.
     */
    private Response.Listener<Object> listener = new Response.Listener<Object>() {

        @Override
        public void onResponse(Object object) {
            ResultResponse resultResponse = (ResultResponse) object;
            netHelperCB.onVertifyPasswordResponse(resultResponse.isSuccess(), resultResponse.getMsg());
        }
    };

    private Response.ErrorListener errorListener = new Response.ErrorListener() {

        @Override
        public void onErrorResponse(VolleyError volleyError) {
            // A FailReponseError carries a server message, which is forwarded. Any other
            // VolleyError maps to a fixed fallback string.
            if (volleyError instanceof FailReponseError) {
                netHelperCB.onVertifyPasswordResponse(false, ((FailReponseError) volleyError).getMsg());
            } else {
                netHelperCB.onVertifyPasswordResponse(false, "\u7f51\u7edc\u8fde\u63a5\u5931\u8d25");
            }
        }
    };

    /**
     * Latest request handle, kept so the next call can stop it first; null until the first call.
     */
    private ObjectRequest objectRequest;

    public void vertifyPasswordSync(String pwd) {
        stopRequestTask(objectRequest);
        HashMap<String, String> params = new HashMap<>();
        params.put("pwd", pwd);
        objectRequest = addRequestTask(URL, params, ResultResponse.class, listener, errorListener);
    }

    public interface NetHelperCB {

        void onVertifyPasswordResponse(boolean isSuccess, String errorMsg);
    }
}
