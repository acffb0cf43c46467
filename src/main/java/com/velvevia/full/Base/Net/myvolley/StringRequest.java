/*
 * Volley POST request that sends form parameters with an Authorization header and hands the raw
 * response text to a listener. Without a token it sends the Basic credentials from OAuth; with one
 * it sends the access token as a Bearer token. Errors go to the listener VolleyErrorHelper builds
 * from the auth-failure and error listeners, and retries follow NormalRetryPolicy.
 */
package com.velvevia.full.Base.Net.myvolley;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.example.logmanager.Log;
import com.velvevia.full.Base.Net.myvolley.Error.VolleyErrorHelper;
import com.velvevia.full.Base.Net.netbean.Token;
import com.velvevia.full.Common.Util.ValueGet.OAuth;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Volley request (POST) whose response body is delivered as a String.
 */
public class StringRequest extends Request<String> {

    private Map<String, String> params;
    private Response.Listener<String> responseListener;
    private Token token;

    public StringRequest(String url, Token token, Map<String, String> params,
                         Response.Listener<String> responseListener, Response.ErrorListener responseErrorListener,
                         OnAuthFailedListener onAuthFailedListener) {
        super(Request.Method.POST, url,
                VolleyErrorHelper.getHandleErrorListener(onAuthFailedListener, responseErrorListener));
        this.token = token;
        this.params = params;
        this.responseListener = responseListener;

        //声明请求失败超时50秒，0次重复执行
        setRetryPolicy(new NormalRetryPolicy());
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> map = new HashMap<>();
        // A null token selects the Basic header; otherwise the header is "Bearer " plus the access
        // token, for example "Bearer abc".
        if (null == token) {
            map.put("Authorization", OAuth.getBasicAuthString());
        } else {
            map.put("Authorization", "Bearer " + token.getAccess_token());
        }

        return map;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        // Returning null makes Volley send no form body.
        if (null == params) return null;

        Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            // Null values are replaced by "" in the map given to the constructor, changing it in
            // place, because Volley's form encoding cannot encode a null value.
            if (null == entry.getValue()) params.put(entry.getKey(), "");

            Log.v("param(\"" + entry.getKey() + "\", \"" + entry.getValue() + "\")");
        }

        return params;
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String str;
        try {
            // The charset comes from the Content-Type header, and Volley's parser falls back to
            // ISO-8859-1 when the header names none.
            str = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
        } catch (UnsupportedEncodingException e) {
            // An unsupported charset name falls back to the platform default charset.
            str = new String(response.data);
        }
        Log.v(str);
        // Cache metadata is taken from the response headers, so the queue's cache follows the
        // server's caching headers.
        return Response.success(str, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(String response) {
        // responseListener must be non-null, as it is called here without a check.
        responseListener.onResponse(response);
    }
}
