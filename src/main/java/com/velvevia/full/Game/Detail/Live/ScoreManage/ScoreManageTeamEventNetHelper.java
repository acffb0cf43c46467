/*
 * Requests one match-against record by id through Volley and hands the result to a NetHelperCB as
 * (isSuccess, MatchAgainst, errorMsg). Each getScoreSync call first passes the previously stored
 * request to stopRequestTask, then stores the new one. Success delivers the parsed object with a
 * null message; failure delivers null with a message.
 */
package com.velvevia.full.Game.Detail.Live.ScoreManage;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.velvevia.full.Base.Net.myvolley.Error.FailReponseError;
import com.velvevia.full.Base.Net.myvolley.ObjectRequest;
import com.velvevia.full.Base.Page.Helper.Net.VolleyHelper;
import com.velvevia.full.Game.Model.MatchAgainst;

import java.util.HashMap;

public class ScoreManageTeamEventNetHelper extends VolleyHelper {

    private ObjectRequest objectRequest;
    private static final String URL = "https://scores.example:8080/api/v1.0/game/findGameAgainstByagainstId";

    private NetHelperCB netHelperCB;
    public ScoreManageTeamEventNetHelper(Context context, NetHelperCB netHelperCB) {
        super(context);
        this.netHelperCB = netHelperCB;
    }

    /**
     * Returns once the request is queued; the reply arrives through the listeners below.
     */
    public void getScoreSync(int matchAgainstId) {
        stopRequestTask(objectRequest);
        HashMap<String, String> params = new HashMap<>();
        params.put("againstId", String.valueOf(matchAgainstId));
        objectRequest = addRequestTask(URL, params, MatchAgainst.class, listener, errorListener);
    }

    private Response.Listener<Object> listener = new Response.Listener<Object>() {
        @Override
        public void onResponse(Object response) {
            netHelperCB.onResponse(true, (MatchAgainst) response, null);
        }
    };

    private Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            // A FailReponseError supplies its own message, and every other error maps to a fixed
            // fallback string.
            if (error instanceof FailReponseError){
                netHelperCB.onResponse(false, null, ((FailReponseError) error).getMsg());
            }else {
                netHelperCB.onResponse(false, null, "网络连接失败");
            }
        }
    };

    public interface NetHelperCB{
        void onResponse(boolean isSuccess, MatchAgainst matchAgainst, String errorMsg);
    }


}
