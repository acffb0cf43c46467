/*
 * Runs the settings screen's two requests through VolleyHelper: a logout call and a lookup of the
 * latest version. Before queuing a new update check, it stops the previous check request. It sends
 * an empty parameter map with the update check. A successful response is cast to UpdataInfo and
 * passed to NetHelperCB with isSuccess true. A failure passes false and a message.
 */
package com.velvevia.full.Setting.Home;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.velvevia.full.Base.Net.myvolley.Error.FailReponseError;
import com.velvevia.full.Base.Net.myvolley.ObjectRequest;
import com.velvevia.full.Base.Net.netbean.ResultResponse;
import com.velvevia.full.Base.Page.Helper.Net.VolleyHelper;
import com.velvevia.full.Common.Model.UpdataInfo;

import java.util.HashMap;

/**
 * 网络
 */
public class SettingNetHelper extends VolleyHelper {
    private static final String URL_LOGINOUT = "https://updates.example:8080/api/v1.0/regToken/";
    private static final String URL_UPDATA = "https://updates.example:8080/api/v1.0/systemVersion/findLatest";

    /**
     * Owner of this helper (SettingAc); receives only update-check results.
     */
    private NetHelperCB netHelperCB;
    /**
     * Kept so a repeated check can stop the earlier request; still null before the first check.
     */
    private ObjectRequest checkUpdataRequest;

    public interface NetHelperCB {
        public void onCheckUpdataResponse(boolean isSuccess, UpdataInfo updataInfo, String errorMsg);
    }

    public SettingNetHelper(Context context, NetHelperCB netHelperCB) {
        super(context);
        this.netHelperCB = netHelperCB;
    }

    public void loginOutSync() {
        // Queued with null params and parsed as ResultResponse; both listeners leave the outcome
        // unreported.
        addRequestTask(URL_LOGINOUT, null,
                ResultResponse.class, loginOutListener, loginOutErrorListener);
    }

    public void checkUpdataSync() {
        // On the first call checkUpdataRequest is null, and that value goes to stopRequestTask.
        stopRequestTask(checkUpdataRequest);
        HashMap<String, String> params = new HashMap<>();

        // UpdataInfo.class sets the type the response is parsed into, which the success listener
        // relies on.
        checkUpdataRequest = addRequestTask(URL_UPDATA, params, UpdataInfo.class, checkUpdataOutListener, checkUpdataErrorListener);
    }

    private Response.Listener<Object> loginOutListener = new Response.Listener<Object>() {
        @Override
        public void onResponse(Object response) {

        }
    };

    private Response.ErrorListener loginOutErrorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {

        }
    };

    private Response.Listener<Object> checkUpdataOutListener = new Response.Listener<Object>() {
        @Override
        public void onResponse(Object response) {
            // The cast holds because the request was created with UpdataInfo.class.
            netHelperCB.onCheckUpdataResponse(true, (UpdataInfo) response, null);
        }
    };

    private Response.ErrorListener checkUpdataErrorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            // A FailReponseError forwards its own getMsg() text; any other VolleyError, such as a
            // timeout, gets a fixed network-failure message.
            if (error instanceof FailReponseError) {
                netHelperCB.onCheckUpdataResponse(false, null, ((FailReponseError) error).getMsg());
            } else {
                netHelperCB.onCheckUpdataResponse(false, null, "网络连接失败");
            }
        }
    };
}
