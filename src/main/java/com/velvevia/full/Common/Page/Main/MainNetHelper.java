/*
 * Requests the latest system version from the server with the Volley-based VolleyHelper and parses
 * the reply as UpdataInfo. It passes the outcome to a NetHelperCB given to the constructor, always
 * through the single method onCheckUpdataResponse. A success passes the parsed object with a null
 * message. A failure passes null data with either the server's message or a fixed network-failure
 * text.
 */
package com.velvevia.full.Common.Page.Main;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.velvevia.full.Base.Net.myvolley.Error.FailReponseError;
import com.velvevia.full.Base.Net.myvolley.ObjectRequest;
import com.velvevia.full.Base.Page.Helper.Net.VolleyHelper;
import com.velvevia.full.Common.Model.UpdataInfo;

import java.util.HashMap;

public class MainNetHelper extends VolleyHelper{
    private static final String URL_UPDATA = "https://app.server.example:8080/api/v1.0/systemVersion/findLatest";

    private NetHelperCB netHelperCB;
    private ObjectRequest checkUpdataRequest;

    public MainNetHelper(Context context, NetHelperCB netHelperCB) {
        super(context);
        this.netHelperCB = netHelperCB;
    }

    public void checkUpdataSync() {
        // The previous request is handed to stopRequestTask before a new one is stored. On the
        // first call that request is still null.
        stopRequestTask(checkUpdataRequest);
        HashMap<String, String> params = new HashMap<>();
        checkUpdataRequest = addRequestTask(URL_UPDATA, params, UpdataInfo.class,
                checkUpdataOutListener,
                checkUpdataErrorListener);
    }

    private Response.Listener<Object> checkUpdataOutListener = new Response.Listener<Object>() {
        @Override
        public void onResponse(Object response) {
            // The cast holds because UpdataInfo.class was given as the response type when the
            // request was added.
            netHelperCB.onCheckUpdataResponse(true, (UpdataInfo) response, null);
        }
    };

    private Response.ErrorListener checkUpdataErrorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            // A FailReponseError carries a message from the server, which is passed on. Any other
            // Volley error gets the generic connection-failure text.
            if(error instanceof FailReponseError)
                netHelperCB.onCheckUpdataResponse(false, null, ((FailReponseError) error).getMsg());
            else
                netHelperCB.onCheckUpdataResponse(false, null, "网络连接失败");
        }
    };

    public interface NetHelperCB {
        void onCheckUpdataResponse(boolean isSuccess, UpdataInfo updataInfo, String errorMsg);
    }
}
