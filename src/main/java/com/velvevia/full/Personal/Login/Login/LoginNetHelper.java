/*
 * Signs a user in over Volley in two steps: a password-grant token request, then a fetch of the
 * signed-in customer's profile. Both requests report back through the one listener given to the
 * constructor. Its two callbacks receive a success flag plus either the parsed Token or Customer,
 * or an error message. Each success handler casts the response to the class passed when that
 * request was queued, so the two must match.
 */
package com.velvevia.full.Personal.Login.Login;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.logmanager.Log;
import com.velvevia.full.Base.Net.myvolley.Error.FailReponseError;
import com.velvevia.full.Base.Net.myvolley.ObjectRequest;
import com.velvevia.full.Base.Net.netbean.Token;
import com.velvevia.full.Base.Page.Helper.Net.VolleyHelper;
import com.velvevia.full.Personal.Model.Customer;
import com.velvevia.full.R;

import java.util.HashMap;

public class LoginNetHelper extends VolleyHelper {

    private static final String URL_LOGIN = "https://app.example:8080/oauth/token";
    private static final String URL_GET_USERINFO = "https://app.example:8080/api/v1.0/customers/me";

    /**
     * No null check guards this field, and every handler calls it, so the constructor must receive
     * a non-null listener.
     */
    private OnLoginReponseListener onLoginReponseListener;

    public LoginNetHelper(Context context, OnLoginReponseListener onLoginReponseListener) {
        super(context);
        this.onLoginReponseListener = onLoginReponseListener;
    }

    public interface OnLoginReponseListener {
        void onLoginResponse(boolean isSuccess, Token token, String errorMsg);

        void onGetUserInfo(boolean isSuccess, Customer customer, String errorMsg);
    }

    private Response.Listener<Object> loginListener = new Response.Listener<Object>() {
        @Override
        public void onResponse(Object response) {
            Log.v("login response received");
            onLoginReponseListener.onLoginResponse(true, (Token) response, null);
        }
    };
    /**
     * Every failure, whatever its cause, becomes the same localized login_failed text; the
     * VolleyError detail only reaches the printed stack trace.
     */
    private Response.ErrorListener loginErrorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            error.printStackTrace();
            onLoginReponseListener.onLoginResponse(false, null, context.getString(R.string.login_failed));
            //处理登录失败
        }
    };


    private Response.Listener<Object> getInfoListener = new Response.Listener<Object>() {
        @Override
        public void onResponse(Object response) {
            onLoginReponseListener.onGetUserInfo(true, (Customer) response, null);
        }
    };
    /**
     * A FailReponseError carries a server message that is passed through as is; any other error
     * gets a fixed network-failure message instead.
     */
    private Response.ErrorListener getInfoErrorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            if (error instanceof FailReponseError) {
                onLoginReponseListener.onGetUserInfo(false, null, ((FailReponseError) error).getMsg());
            } else {
                onLoginReponseListener.onGetUserInfo(false, null, "网络连接失败");
            }
        }
    };
    //----------------------获取当前登录用户信息-------------------------

    private ObjectRequest getUserInfoRequest;

    /**
     * Passes the previous request, which is null on the first call, to stopRequestTask before
     * queuing a replacement authorized with app's stored token.
     */
    public void getUserInfoSync() {
        stopRequestTask(getUserInfoRequest);
        getUserInfoRequest = addRequestTask(Request.Method.GET, URL_GET_USERINFO, app.getToken_2(context), null, Customer.class, getInfoListener, getInfoErrorListener);
    }

    //----------------------登录-------------------------
    private ObjectRequest loginRequest;

    /**
     * Cancels and clears the stored login request when one is set; with null it does nothing.
     */
    public void stopLogin() {
        if (loginRequest != null) {
            loginRequest.cancel();
            loginRequest = null;
        }
    }

    public void startLogin(String username, String password) {
        stopLogin();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("username", username);
        params.put("password", password);
        // The "password" grant type makes this an OAuth2 password request, so the form sends the
        // raw username and password.
        params.put("grant_type", "password");
        addRequestTask(URL_LOGIN, params, Token.class, loginListener, loginErrorListener);
    }
}
