/*
 * Volley request that parses a single JSON response into a given class, with special handling for
 * ResultResponse, Token and Customer. Construction, headers and params follow the same pattern as
 * ObjectListRequest: POST by default, GET params in the URL, and a Basic or Bearer Authorization
 * header chosen by whether a token was supplied. parseNetworkResponse decodes the body and
 * branches on objectClz. For ordinary classes, a body carrying a message is turned into a
 * FailReponseError instead of a parsed object.
 */
package com.velvevia.full.Base.Net.myvolley;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.example.logmanager.Log;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.velvevia.full.Base.Net.myvolley.Error.EmptyResponseError;
import com.velvevia.full.Base.Net.myvolley.Error.FailReponseError;
import com.velvevia.full.Base.Net.myvolley.Error.VolleyErrorHelper;
import com.velvevia.full.Base.Net.netbean.ResultResponse;
import com.velvevia.full.Base.Net.netbean.Token;
import com.velvevia.full.Common.Util.ValueGet.OAuth;
import com.velvevia.full.Personal.Model.Customer;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ObjectRequest extends Request<Object>{

    private static final int DEFAULT_METHOD=Request.Method.POST;

    private Map<String, String> params;
    private Class objectClz;
    private Response.Listener<Object> responseListener;
    private Token token;

    /**
     * 使用默认的请求方法，1：POST
     * @param url
     * @param params
     * @param objectClz
     * @param responseListener
     * @param responseErrorListener
     * @param onAuthFailedListener
     */
    public ObjectRequest(String url,Token token, Map<String, String> params, Class objectClz,
                         Response.Listener<Object> responseListener, Response.ErrorListener responseErrorListener,
                         OnAuthFailedListener onAuthFailedListener){
        // Delegates with POST, the default method.
        this(DEFAULT_METHOD, url,token,params,objectClz,responseListener,responseErrorListener,onAuthFailedListener);
    }

    /**
     * 1：POST
     * 0：GET
     * @param method
     * @param url
     * @param params
     * @param objectClz
     * @param responseListener
     * @param responseErrorListener
     * @param onAuthFailedListener
     */
    public ObjectRequest(int method, String url, Token token, Map<String, String> params, Class objectClz,
                         Response.Listener<Object> responseListener, Response.ErrorListener responseErrorListener,
                         OnAuthFailedListener onAuthFailedListener){
        // For GET, the params are encoded into the URL once, when the request is constructed.
        super(method,method==Request.Method.GET ? getUrl(url,params):url,
                VolleyErrorHelper.getHandleErrorListener(onAuthFailedListener, responseErrorListener));
        this.token=token;
        this.params=params;
        this.objectClz=objectClz;
        this.responseListener=responseListener;

        //声明请求失败超时50秒，0次重复执行
        setRetryPolicy(new NormalRetryPolicy());
    }

    @Override
    public Map<String,String> getHeaders() throws AuthFailureError {
        Map<String,String> map=new HashMap<>();
        // The token decides the scheme: null gives Basic credentials from OAuth, otherwise a
        // Bearer header with the access token.
        if(null==token){
            map.put("Authorization", OAuth.getBasicAuthString());
        }else{
            map.put("Authorization","Bearer "+token.getAccess_token());
        }

        return map;
    }


    /**
     * 生成Get的请求地址（拼接请求参数）
     * @param sourceUrl
     * @param params
     * @return
     */
    private static String getUrl(String sourceUrl,Map<String,String> params){
        String url=sourceUrl;
        if(null!=params){
            url = url+"?";
            Iterator<Map.Entry<String,String>> iterator=params.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String,String> entry=iterator.next();
                // Only values are URL-encoded here, and keys are appended raw. Example: {"q":"a
                // b"} gives "url?q=a+b&".
                url=url+entry.getKey()+"="+ObjectListRequest.encode(String.valueOf(entry.getValue()))+"&";
            }
        }

        return url;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        // Returning null means Volley sends no form body.
        if(null==params) return null;

        Iterator<Map.Entry<String,String>> iterator=params.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry<String,String> entry=iterator.next();
            // Nulls are rewritten to "" in place in the caller's map, as in ObjectListRequest,
            // before the map is handed to Volley.
            if(null==entry.getValue()) params.put(entry.getKey(), "");

            Log.v("param(\""+entry.getKey()+"\", \""+entry.getValue()+"\")");
        }

        return params;
    }

    @Override
    protected Response<Object> parseNetworkResponse(NetworkResponse response) {
        Object obj;
        GsonBuilder gsonBuilder=new GsonBuilder();
        gsonBuilder.enableComplexMapKeySerialization();

        Gson gson=gsonBuilder.create();
        String str=null;
        try {
            str = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
        } catch (UnsupportedEncodingException e) {
            str = new String(response.data);
        }
        Log.v(str);
        Response<Object> result;
        // An empty body is its own error type, checked before any Gson parsing.
        if(str.length()==0){
            result=Response.error(new EmptyResponseError());
        }else if(objectClz==ResultResponse.class){
            obj=gson.fromJson(str, objectClz);
            result=Response.success(obj, HttpHeaderParser.parseCacheHeaders(response));
        }else if(objectClz==Token.class){
            Token resultobj = gson.fromJson(str, Token.class);
            if(null==resultobj){
                result=Response.error(new FailReponseError());
            } else {
                obj=gson.fromJson(str, objectClz);
                result=Response.success(obj, HttpHeaderParser.parseCacheHeaders(response));
            }
        }else if(objectClz==Customer.class){ // 判断accessToken是否有效
            Customer resultobj = gson.fromJson(str, Customer.class);
            // Success depends only on whether this request carried a token. The parsed resultobj
            // is not consulted, and the body is parsed again for delivery.
            if(null==token){
                result=Response.error(new FailReponseError());
            } else {
                obj=gson.fromJson(str, objectClz);
                result=Response.success(obj, HttpHeaderParser.parseCacheHeaders(response));
            }
        }else{
            // The body is first read as ResultResponse. A null message means a real payload, which
            // is then parsed into objectClz. Any exception, such as malformed JSON or a null
            // ResultResponse causing a NullPointerException on getMsg, becomes a ParseError.
            try {
                ResultResponse resultResponse = gson.fromJson(str, ResultResponse.class);
                if (resultResponse.getMsg()==null) {
                    obj=gson.fromJson(str, objectClz);
                    result=Response.success(obj, HttpHeaderParser.parseCacheHeaders(response));
                } else {
                    result=Response.error(new FailReponseError(resultResponse.getMsg()));
                }
            } catch (Exception e) {
                e.printStackTrace();
                result=Response.error(new ParseError());
            }

        }

        return result;
    }

    @Override
    protected void deliverResponse(Object response) {
        // Hands the parsed object to the caller's listener on Volley's delivery thread.
        responseListener.onResponse(response);
    }
}
