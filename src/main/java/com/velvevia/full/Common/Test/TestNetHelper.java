/*
 * Sends one test request that updates a customer's nickname. testApi builds a Customer, turns it
 * into JSON with Gson under the "customer" key, and passes the URL, a token from app, these
 * parameters, the ResultResponse class and two listeners to the inherited addRequestTask. The
 * success listener logs the response text, and the error listener logs a fixed message and prints
 * the stack trace.
 */
package com.velvevia.full.Common.Test;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.logmanager.Log;
import com.google.gson.Gson;
import com.velvevia.full.Base.Net.netbean.ResultResponse;
import com.velvevia.full.Base.Page.Helper.Net.VolleyHelper;
import com.velvevia.full.Personal.Model.Customer;

import java.util.HashMap;

public class TestNetHelper extends VolleyHelper {

    public TestNetHelper(Context context) {
        super(context);
    }


    /**
     * 测试接口方法
     */
    public void testApi() {

        //网址
        String url = "https://app.backend.example:8080/api/v1.0/customers/updateFields";
        //上传数据
        Customer customer = new Customer();
        customer.setNickName("xxxxxxxxxxxxxxxx");

        HashMap<String, String> params = new HashMap<>();
        // The whole Customer travels as one JSON string value, not as separate form fields.
        params.put("customer", new Gson().toJson(customer));

        //请求
        addRequestTask(
                url,
                app.getToken_2(context),
                params,
                ResultResponse.class,
                listener,
                errorListener);


    }

    /**
     * Field initializers run during construction, so both listeners are set before testApi can
     * pass them.
     */
    private Response.Listener<Object> listener = new Response.Listener<Object>() {
        @Override
        public void onResponse(Object response) {
            // This calls toString directly, so it relies on the response not being null.
            Log.v(response.toString());
        }
    };


    private Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            Log.v("error");
            error.printStackTrace();
        }
    };

}
