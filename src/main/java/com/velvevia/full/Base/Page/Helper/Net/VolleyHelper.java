/*
 * Builds Volley requests for a page and puts them on a RequestQueue that is created on first use.
 * Each add method builds an ObjectRequest, ObjectListRequest, FileUploadRequest or StringRequest
 * and passes this helper in as its auth-failure listener. It then queues the request and returns
 * it, so the caller can cancel it later through stopRequestTask. Overloads without a Token read
 * one from the App, or pass null when the application context is not an App. On destroy the queue
 * is stopped and dropped.
 */
package com.velvevia.full.Base.Page.Helper.Net;

import android.content.Context;
import android.os.Bundle;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.velvevia.full.Base.Net.myvolley.FileUploadRequest;
import com.velvevia.full.Base.Net.myvolley.ObjectListRequest;
import com.velvevia.full.Base.Net.myvolley.ObjectRequest;
import com.velvevia.full.Base.Net.myvolley.OnAuthFailedListener;
import com.velvevia.full.Base.Net.myvolley.RequestQueueFactory;
import com.velvevia.full.Base.Net.myvolley.StringRequest;
import com.velvevia.full.Base.Net.netbean.Token;
import com.velvevia.full.Common.App.App;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 基于Volley的net helper
 */
public class VolleyHelper extends NetHelper implements OnAuthFailedListener {

    /**
     * Set only when the application context is an App, and null otherwise; every token lookup
     * below checks for that.
     */
    protected App app;
    /**
     * Holds the same Context as the parent's field; getRequestQueue and the token lookups read
     * this one.
     */
    protected Context context;

    private RequestQueue requestQueue;

    public VolleyHelper(Context context){
        super(context);
        this.context = context;
        Context applicationContext = context.getApplicationContext();
        if(applicationContext instanceof App){
            this.app = (App)applicationContext;
        }
    }

    /**
     * Created lazily, so a helper that never sends anything never asks the factory. free() resets
     * it to null, so a later call asks the factory again.
     */
    public RequestQueue getRequestQueue(){
        if(requestQueue == null){
            requestQueue = RequestQueueFactory.getRequestQueue(context);
        }
        return requestQueue;
    }

    // 添加POST单个请求任务
    public ObjectRequest addRequestTask(String url, Map<String,String> params, Class objectClz,
                                      Response.Listener<Object> listener, Response.ErrorListener errorListener){
        // The token is read from the App on each call, not cached in this helper.
        return addRequestTask(Method.POST,url,(app==null?null:app.getToken_2(context)),
                params,objectClz,listener,errorListener);
    }

    // 添加POST单个请求任务
    public ObjectRequest addRequestTask(String url,Token token, Map<String,String> params, Class objectClz,
                                      Response.Listener<Object> listener, Response.ErrorListener errorListener){
        return addRequestTask(Method.POST,url,token,
                params,objectClz,listener,errorListener);
    }

    // 添加单个请求任务
    public ObjectRequest addRequestTask(int method,String url,Token token, Map<String,String> params, Class objectClz,
                                         Response.Listener<Object> listener, Response.ErrorListener errorListener){
        // All object-request overloads end here. The request is queued at once, and the returned
        // instance is the handle for stopRequestTask.
        ObjectRequest objectRequest = new ObjectRequest(method,url,token,params,objectClz,listener,errorListener,this);
        getRequestQueue().add(objectRequest);
        return objectRequest;
    }

    // 添加POST列表请求任务
    public ObjectListRequest addListRequestTask(String url, Map<String,String> params, Class objectClz,
                                               Response.Listener<Object> listener, Response.ErrorListener errorListener){
        return addListRequestTask(Method.POST,url,(app==null?null:app.getToken_2(context)),
                params,objectClz,listener,errorListener);
    }

    // 添加POST列表请求任务
    public ObjectListRequest addListRequestTask(String url,Token token, Map<String,String> params, Class objectClz,
                                               Response.Listener<Object> listener, Response.ErrorListener errorListener){
        return addListRequestTask(Method.POST,url,token,
                params,objectClz,listener,errorListener);
    }

    // 添加列表请求任务
    public ObjectListRequest addListRequestTask(int method,String url,Token token, Map<String,String> params, Class objectClz,
                                                Response.Listener<Object> listener, Response.ErrorListener errorListener){
        // Same flow as the single-object path but with ObjectListRequest; the listener still
        // receives an Object.
        ObjectListRequest objectRequest = new ObjectListRequest(method,url,token,params,objectClz,listener,errorListener,this);
        getRequestQueue().add(objectRequest);
        return objectRequest;
    }

    // 添加访问网络上传文件的请求任务
    public FileUploadRequest addFileUploadRequestTask(String url, Map<String,String> params,
                                                   HashMap<String,ArrayList<File>> fileParams, Class objectClz,
                                                   Response.Listener<Object> listener, Response.ErrorListener errorListener){
        // Upload requests take no method argument. fileParams maps each key to a list of files, so
        // one key can carry several files.
        FileUploadRequest fileUploadRequest = new FileUploadRequest(url,(app==null?null:app.getToken_2(context)),
                params,fileParams,objectClz,listener,errorListener,this);
        getRequestQueue().add(fileUploadRequest);
        return fileUploadRequest;
    }

    // 添加普通请求任务
    public StringRequest addStringRequestTask(String url, Map<String,String> params,
                                              Response.Listener<String> listener, Response.ErrorListener errorListener){
        // Only this form delivers the response to a String listener.
        StringRequest stringRequest = new StringRequest(url,(app==null?null:app.getToken_2(context)),
                params,listener,errorListener,this);
        getRequestQueue().add(stringRequest);
        return stringRequest;
    }



    ///////////////////////////////////////////////////////////////////////////
    // implement
    ///////////////////////////////////////////////////////////////////////////
    @Override
    public void onAuthFail() {
        notifyAccessTokenInvaild();
    }

    ///////////////////////////////////////////////////////////////////////////
    // 结束任务
    ///////////////////////////////////////////////////////////////////////////

    public void stopRequestTask(Request request){
        if(request != null) {
            request.cancel();
        }
    }

    public void stopRequestTask(ObjectRequest objectRequest){
        if(objectRequest != null){
            objectRequest.cancel();
        }
    }

    public void stopRequestTask(ObjectListRequest objectListRequest){
        if(objectListRequest != null){
            objectListRequest.cancel();
        }
    }

    public void stopRequestTask(FileUploadRequest fileUploadRequest){
        if(fileUploadRequest != null){
            fileUploadRequest.cancel();
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // CycleInterface
    ///////////////////////////////////////////////////////////////////////////
    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
        // The only lifecycle hook that does work here: the queue is stopped when the page is
        // destroyed.
        free();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void free(){
        // The guard makes a second call, or a call before any request was added, do nothing.
        if(requestQueue != null){
            requestQueue.stop();
            requestQueue = null;
        }
    }
}
