/*
 * Sends one referee application for a match id and turns each outcome into a single NetHelperCB
 * call with a success flag and a message. A server reply supplies its own flag and message, and a
 * FailReponseError supplies its message. Any other Volley error reports a network failure text.
 */
package com.velvevia.full.Game.Detail.Judge.Apply;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.velvevia.full.Base.Net.myvolley.Error.FailReponseError;
import com.velvevia.full.Base.Net.myvolley.ObjectRequest;
import com.velvevia.full.Base.Net.netbean.ResultResponse;
import com.velvevia.full.Base.Page.Helper.Net.VolleyHelper;

import java.util.HashMap;

public class RequestRefereeNetHelper extends VolleyHelper{

    private static final String URL = "https://api.host.example:8080/api/v1.0/game/applyJudge";
    /**
     * Last request sent, kept so that a new call can cancel it.
     */
    private ObjectRequest objectRequest;
    private Response.Listener<Object> listener = new Response.Listener<Object>() {
        @Override
        public void onResponse(Object response) {
            ResultResponse resultResponse = (ResultResponse) response;
            netHelperCB.onRequestRefereeResponse(resultResponse.isSuccess(), resultResponse.getMsg());
        }
    };
    private Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            if (error instanceof FailReponseError) {
                netHelperCB.onRequestRefereeResponse(false, ((FailReponseError) error).getMsg());
            } else {
                netHelperCB.onRequestRefereeResponse(false, "网络连接失败");
            }
        }
    };
    private NetHelperCB netHelperCB;

    public RequestRefereeNetHelper(Context context, NetHelperCB netHelperCB) {
        super(context);
        this.netHelperCB = netHelperCB;
    }

    public void requestRefereeSync(int gameId) {
        // Cancels a still-pending earlier application so only the newest one calls back.
        stopRequestTask(objectRequest);
        HashMap<String, String> params = new HashMap<>();
        // The match id is sent as the "game" parameter.
        params.put("game", String.valueOf(gameId));
        objectRequest = addRequestTask(URL, params, ResultResponse.class, listener, errorListener);
    }

    public interface NetHelperCB {
        void onRequestRefereeResponse(boolean isSuccess, String errorMsg);
    }

}
