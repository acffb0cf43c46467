/*
 * Handles the startup page's two server calls: renewing the access token from the stored refresh
 * token, and loading the signed-in customer's profile. Each call is queued through VolleyHelper
 * and reports once to EnterNetCB with a success flag, the parsed Token or Customer, or an error
 * message. Failures of type FailReponseError pass on the server's message, and every other error
 * becomes a generic connection-failure text.
 */
package com.velvevia.full.Common.Page.Enter;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.velvevia.full.Base.Net.myvolley.Error.FailReponseError;
import com.velvevia.full.Base.Net.myvolley.ObjectRequest;
import com.velvevia.full.Base.Net.netbean.Token;
import com.velvevia.full.Base.Page.Helper.Net.VolleyHelper;
import com.velvevia.full.Personal.Model.Customer;

import java.util.HashMap;

/**
 * 启动页网络请求帮助类
 */
public class EnterNetHelper extends VolleyHelper {
    private EnterNetCB enterNetCB;
    /**
     * Held so that a repeated profile fetch can stop the one still in flight.
     */
    private ObjectRequest getUserInfoRequest;

    private static final String URL_LOGIN = "https://app.example:8080/oauth/token";
    private static final String URL_GET_USERINFO = "https://app.example:8080/api/v1.0/customers/me";

    public interface EnterNetCB {
        void onGetAccessToken(boolean isSuccess, Token token, String error);

        void onGetUserInfo(boolean isSuccess, Customer customer, String error);
    }

    public EnterNetHelper(Context context, EnterNetCB enterNetCB) {
        super(context);
        this.enterNetCB = enterNetCB;
    }

    /**
     * The result arrives through the listeners below, not as a return value; this request is not
     * stored, so repeated calls do not stop one another.
     */
    public void refreshAccessTokenSync() {
        Token token = app.getToken_2(context);
        HashMap<String, String> map = new HashMap<>();
        // Takes the refresh token from the saved token; the refresh_token grant type asks the
        // token endpoint for a new access token.
        map.put("refresh_token", token.getRefresh_token());
        map.put("grant_type", "refresh_token");
        // No token header is passed here; the refresh token in the body serves as the credential.
        addRequestTask(URL_LOGIN, null, map, Token.class, refreshAccessTokenListener, refreshAccessTokenErrorListener);
    }

    private Response.Listener<Object> refreshAccessTokenListener = new Response.Listener<Object>() {
        @Override
        public void onResponse(Object response) {
            // The reply was parsed as Token, matching the class given to addRequestTask, so the
            // cast holds.
            enterNetCB.onGetAccessToken(true, (Token) response, null);
        }
    };

    private Response.ErrorListener refreshAccessTokenErrorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            if (error instanceof FailReponseError) {
                enterNetCB.onGetAccessToken(false, null, ((FailReponseError) error).getMsg());
            } else {
                enterNetCB.onGetAccessToken(false, null, "网络连接失败");
            }
        }
    };


    /**
     * ---------------------获取用户信息--------------------
     */
    public void getUserInfoSync() {
        stopRequestTask(getUserInfoRequest);
        // Sends a GET with no body, authorized by the saved token, and parses the reply as
        // Customer.
        getUserInfoRequest = addRequestTask(Request.Method.GET, URL_GET_USERINFO, app.getToken_2(context), null, Customer.class, getInfoListener, getInfoErrorListener);
    }

    private Response.Listener<Object> getInfoListener = new Response.Listener<Object>() {
        @Override
        public void onResponse(Object response) {
            enterNetCB.onGetUserInfo(true, (Customer) response, null);
        }
    };

    private Response.ErrorListener getInfoErrorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            if (error instanceof FailReponseError) {
                enterNetCB.onGetUserInfo(false, null, ((FailReponseError) error).getMsg());
            } else {
                enterNetCB.onGetUserInfo(false, null, "网络连接失败");
            }
        }
    };
}
