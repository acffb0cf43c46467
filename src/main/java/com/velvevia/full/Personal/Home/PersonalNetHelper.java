/*
 * Fetches the signed-in customer's profile and a point-shop address over Volley, and relays
 * results to the PersonalNetCB given at construction. Each fetch method first drops its earlier
 * request, then keeps the new request in a field so a later call can cancel it. Profile replies
 * arrive already typed as Customer. Point-shop replies arrive as a string and are reported with a
 * success flag plus either that string or an error message. Profile failures are only printed and
 * never reach the callback.
 */
package com.velvevia.full.Personal.Home;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.velvevia.full.Base.Net.myvolley.Error.FailReponseError;
import com.velvevia.full.Base.Net.myvolley.ObjectRequest;
import com.velvevia.full.Base.Net.myvolley.StringRequest;
import com.velvevia.full.Base.Page.Helper.Net.VolleyHelper;
import com.velvevia.full.Personal.Model.Customer;

import java.util.HashMap;

public class PersonalNetHelper extends VolleyHelper {

    private static final String URL_GET_MY_INFO="https://app.example:8080/api/v1.0/customers/me";
    private static final String URL_GET_POINTSHOP_URL="https://app.example:8080/api/v1.0/creditsOrder/autoLogin";

    /**
     * Holds the pending profile request, or null once stopped, so only the latest one is kept.
     */
    private ObjectRequest getUserInfoRequest;
    private StringRequest getPointShopUrlRequest;

    private PersonalNetCB personalNetCB;

    /**
     * 构造
     * @param context  context
     */
    public PersonalNetHelper( Context context,PersonalNetCB personalNetCB) {
        super(context);
        this.personalNetCB=personalNetCB;
    }

    /**
     * onGetPointShopUrlResponse gets either a url with a null error or a null url with a message.
     */
    public static interface PersonalNetCB{
        void onGetUserInfoResponse(Customer userInfo);
        void onGetPointShopUrlResponse(boolean success,String url,String errorStr);
    }


    private Response.Listener<Object> getInfoListener=new Response.Listener<Object>() {
        @Override
        public void onResponse(Object response) {
            // The cast holds because the request was built with Customer.class.
            personalNetCB.onGetUserInfoResponse((Customer) response);
        }
    };

    private Response.ErrorListener getInfoErrorListener=new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            error.printStackTrace();
        }
    };

    private Response.Listener<String> getPointShopUrlListener=new Response.Listener<String>() {
        @Override
        public void onResponse(String response) {
            personalNetCB.onGetPointShopUrlResponse(true,response,null);
        }
    };

    private Response.ErrorListener getPointShopUrlErrorListener=new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            // A FailReponseError supplies its own message; any other VolleyError gets the fixed
            // connection-failure text.
            if(error instanceof FailReponseError){
                personalNetCB.onGetPointShopUrlResponse(false,null,((FailReponseError) error).getMsg());
            }else {
                personalNetCB.onGetPointShopUrlResponse(false,null,"网络连接失败");
            }
        }
    };

    public void stopGetUserInfo(){
        if(getUserInfoRequest!=null){
            getUserInfoRequest.cancel();
            // Clearing the field makes a repeated stop do nothing.
            getUserInfoRequest=null;
        }
    }

    /**
     * 获得用户信息
     */
    public void getUserInfoSync(){
        stopGetUserInfo();
        // Sends a GET with app.getToken_2(context) and a null body.
        getUserInfoRequest=addRequestTask(
                Request.Method.GET,
                URL_GET_MY_INFO,
                app.getToken_2(context),
                null,
                Customer.class,
                getInfoListener,
                getInfoErrorListener
        );

    }

    /**
     * 获得积分商城
     */
    public void getPointShopUrlSync(){
        // On the first call the field is still null.
        stopRequestTask(getPointShopUrlRequest);
        // No parameters are added, so the map is passed empty.
        HashMap<String,String> params=new HashMap<String, String>();
        getPointShopUrlRequest=addStringRequestTask(URL_GET_POINTSHOP_URL,params,getPointShopUrlListener,getPointShopUrlErrorListener);
    }

}
