/*
 * Fetches a game's draw result through the shared Volley helper and hands it to a caller-supplied
 * callback. Both fetch methods pass the previous request to stopRequestTask before queuing a new
 * one, and the field keeps only the newest. They differ only in the endpoint they call: one for
 * the group stage, one for the match stage. On success the callback gets the parsed DrawResult and
 * a null message; on failure it gets null and either the server's message or a fixed
 * network-failure text.
 */
package com.velvevia.full.Game.Detail.Lot.LotResult.LotResult;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.velvevia.full.Base.Net.myvolley.Error.FailReponseError;
import com.velvevia.full.Base.Net.myvolley.ObjectRequest;
import com.velvevia.full.Base.Net.netbean.DrawResult;
import com.velvevia.full.Base.Page.Helper.Net.VolleyHelper;

import java.util.HashMap;

/**
 * Loads the whole draw of a match (every group with its teams) by game id. These are the same
 * group queries the formation manager sends; the answer also carries the user's team ids and user
 * id so the page can say which group the user is in.
 */
public class DrawResultNetHelper extends VolleyHelper {
    private NetHelperCB netHelperCB;
    private ObjectRequest getDrawResultRequest;
    private static final String URL_GET_GROUPGAME_RESULT = "https://app.service.example:8080/api/v1.0/game/findGroupsByGameId";
    private static final String URL_GET_MATCHGAME_RESULT = "https://app.service.example:8080/api/v1.0/game/findGroupsMatchByGameId";

    public DrawResultNetHelper(Context context, NetHelperCB netHelperCB) {
        super(context);
        this.netHelperCB = netHelperCB;
    }

    /**
     * The cast relies on each request here having been queued with DrawResult.class as its result
     * type.
     */
    private Response.Listener<Object> getDrawResultListener = new Response.Listener<Object>() {
        @Override
        public void onResponse(Object response) {
            netHelperCB.getDrawResultResponse(true, (DrawResult) response, null);
        }
    };

    private Response.ErrorListener getDrawResultErrorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            // A FailReponseError carries a message from the server, which is passed on as is; any
            // other Volley error, such as a timeout or no connection, is reported with the fixed
            // network-failure text.
            if (error instanceof FailReponseError) {
                netHelperCB.getDrawResultResponse(false, null, ((FailReponseError) error).getMsg());
            } else {
                netHelperCB.getDrawResultResponse(false, null, "网络连接失败");
            }
        }
    };

    /**
     * Sends gameId as the only parameter, as a string; for example, game 17 is sent as gameId=17.
     */
    public void getGroupGameLotResultSync(int gameId) {
        stopRequestTask(getDrawResultRequest);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("gameId", String.valueOf(gameId));
        getDrawResultRequest = addRequestTask(URL_GET_GROUPGAME_RESULT, params, DrawResult.class, getDrawResultListener, getDrawResultErrorListener);
    }

    public void getMatchGameLotResultSync(int gameId) {
        stopRequestTask(getDrawResultRequest);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("gameId", String.valueOf(gameId));
        getDrawResultRequest = addRequestTask(URL_GET_MATCHGAME_RESULT, params, DrawResult.class, getDrawResultListener, getDrawResultErrorListener);
    }

    public interface NetHelperCB {
        void getDrawResultResponse(boolean isSuccess, DrawResult drawResult, String errorMsg);
    }
}
