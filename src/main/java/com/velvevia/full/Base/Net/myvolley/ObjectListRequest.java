/*
 * Volley request that expects a JSON array and turns each element into an instance of a given
 * class, delivering an ArrayList to the listener. Construction chooses the method (POST by
 * default), and for GET it folds the params into the URL. Volley then calls getHeaders for an
 * Authorization header and getParams for the body params. On the network thread,
 * parseNetworkResponse decodes the body. A non-array body is reread as a ResultResponse so that
 * its message can become a FailReponseError.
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
import com.velvevia.full.Base.Net.myvolley.Error.FailReponseError;
import com.velvevia.full.Base.Net.myvolley.Error.VolleyErrorHelper;
import com.velvevia.full.Base.Net.netbean.ResultResponse;
import com.velvevia.full.Base.Net.netbean.Token;
import com.velvevia.full.Common.Util.ValueGet.OAuth;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class ObjectListRequest extends Request<Object>{

    private static final int DEFAULT_METHOD=Request.Method.POST;

    private Map<String, String> params;
    private Token token;
    /**
     * Target class for Gson when it converts each array element. It is raw, so the delivered list
     * is untyped.
     */
    private Class objectClz;
    private Response.Listener<Object> responseListener;

    /**
     * 使用默认的请求方法，1：POST
     * @param url
     * @param params
     * @param objectClz
     * @param responseListener
     * @param responseErrorListener
     * @param onAuthFailedListener
     */
    public ObjectListRequest(String url, Token token, Map<String, String> params, Class objectClz,
                             Response.Listener<Object> responseListener, Response.ErrorListener responseErrorListener,
                             OnAuthFailedListener onAuthFailedListener){
        // Delegates with POST, so params travel in the request body rather than the URL.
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
    public ObjectListRequest(int method, String url, Token token, Map<String, String> params, Class objectClz,
                             Response.Listener<Object> responseListener, Response.ErrorListener responseErrorListener,
                             OnAuthFailedListener onAuthFailedListener){
        // The URL is fixed at construction, so for GET the params are appended here and later
        // changes to the map do not affect the URL. The error listener is wrapped together with
        // the auth-failure callback.
        super(method,method==Request.Method.GET ? getUrl(url,params):url,
                VolleyErrorHelper.getHandleErrorListener(onAuthFailedListener, responseErrorListener));
        this.params=params;
        this.objectClz=objectClz;
        this.responseListener=responseListener;
        this.token=token;

        //声明请求失败超时50秒，0次重复执行
        setRetryPolicy(new NormalRetryPolicy());
    }

    @Override
    public Map<String,String> getHeaders() throws AuthFailureError {
        Map<String,String> map=new HashMap<>();
        // Without a token the request sends a Basic credential from OAuth. With one, it sends a
        // Bearer header carrying the token's access token. No other headers are added.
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
        // Keys and values are URL encoded as UTF-8, and a trailing "&" is left, e.g.
        // {a=1} gives "url?a=1&". A null value becomes the text "null".
        String url=sourceUrl;
        // A null map leaves the URL unchanged. An empty map still appends "?", giving "url?".
        if(null!=params){
            url = url+"?";
            Iterator<Map.Entry<String,String>> iterator=params.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String,String> entry=iterator.next();
                url=url+encode(entry.getKey())+"="+encode(String.valueOf(entry.getValue()))+"&";
            }
        }

        return url;
    }

    /**
     * Shared with ObjectRequest. UTF-8 support is required on every Java platform, so the catch
     * branch that returns the raw string is not reached in practice.
     */
    static String encode(String s){
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return s;
        }
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> p=params;
        // Null values are replaced with "" in the caller's own map. This is put on an existing
        // key, not a structural change, so iteration continues without
        // ConcurrentModificationException, and body encoding gets a string for every key.
        if(null!=params){
            Iterator<Map.Entry<String,String>> iterator=params.entrySet().iterator();

            while (iterator.hasNext()) {
                Map.Entry<String,String> entry=iterator.next();
                if(null==entry.getValue()) params.put(entry.getKey(), "");

                Log.v("param(\""+entry.getKey()+"\", \""+entry.getValue()+"\")");
            }
        }else{
            p=null;
        }

        return p;
    }

    @Override
    protected Response<Object> parseNetworkResponse(NetworkResponse response) {
        String str=null;
        try {
            // The charset comes from the response's Content-Type header. If that charset name is
            // not supported, the platform default is used.
            str = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
        } catch (UnsupportedEncodingException e) {
            str = new String(response.data);
        }
        Log.v(str);

        // parse returns null only when the body is not a JSON array. An empty array "[]" yields an
        // empty list and counts as success.
        Object obj=parse(str);
        Response<Object> result;
        // A non-array body is treated as an error reply. Gson returns null for an empty body,
        // which becomes a ParseError. An object that parses is reported with its message, for
        // example a body holding a message "expired" yields FailReponseError("expired").
        if(null==obj){
            ResultResponse resultResponse = new Gson().fromJson(str, ResultResponse.class);
            if (resultResponse==null) {
                result=Response.error(new ParseError());
            } else {
                result=Response.error(new FailReponseError(resultResponse.getMsg()));
            }
        }else{
            result=Response.success(obj, HttpHeaderParser.parseCacheHeaders(response));
        }

        return result;
    }

    private Object parse(String parseString){
        ArrayList<Object> resList = null;
        try{
            JSONArray js=new JSONArray(parseString);
            resList=new ArrayList<>();
            Gson gson = new Gson();

            for(int i=0;i<js.length();i++){
                // optString turns each array element back into JSON text, which Gson then parses
                // into objectClz. Elements that Gson maps to null are left out, so the list can be
                // shorter than the array.
                String beanString=js.optString(i);
                Object beanObject=gson.fromJson(beanString, objectClz);
                if(null!=beanObject) resList.add(beanObject);
            }

        }catch (JSONException e) {
            e.printStackTrace();
        }

        return resList;
    }

    @Override
    protected void deliverResponse(Object response) {
        // Volley calls this on its delivery thread once parsing has succeeded. The ArrayList from
        // parse is passed through as an Object.
        responseListener.onResponse(response);
    }
}
