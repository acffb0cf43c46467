/*
 * Issues the score-management network calls for one game and turns each outcome into a single
 * NetHelperCB call with a success flag and a message. Each public request method first cancels the
 * previous request of its own kind through stopRequestTask, then queues a new one. Requests of
 * different kinds can still run side by side. Results come back through the Volley listener
 * fields: the match-list call delivers a parsed MatchAgainst list. The stage-ending calls deliver
 * a ResultResponse whose own success flag and message are passed on. Failures that carry a server
 * message forward that message, and any other Volley error forwards a fixed network-failure text.
 */
package com.velvevia.full.Game.Detail.Live.ScoreManage;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.velvevia.full.Base.Net.myvolley.Error.FailReponseError;
import com.velvevia.full.Base.Net.myvolley.ObjectListRequest;
import com.velvevia.full.Base.Net.myvolley.ObjectRequest;
import com.velvevia.full.Base.Net.netbean.ResultResponse;
import com.velvevia.full.Base.Page.Helper.Net.VolleyHelper;
import com.velvevia.full.Game.Model.MatchAgainst;

import java.util.ArrayList;
import java.util.HashMap;

public class ScoreManageNetHelper extends VolleyHelper {
    private static final String URL_GET_AGAINSTS = "https://app.host.example:8080/api/v1.0/game/findGameAgainsts";
    private static final String URL_SET_CYCLE_END = "https://app.host.example:8080/api/v1.0/game/endAgainstCycle";
    private static final String URL_SET_KNOCKOUT_END = "https://app.host.example:8080/api/v1.0/game/endAgainstEliminate";
    private static final String URL_GET_LIVE_STATE = "https://app.host.example:8080/api/v1.0/game/";

    /**
     * Implemented by the page owner; on failure the list argument is null and msg holds the text
     * to show, while on a successful match-list fetch msg is null.
     */
    public interface NetHelperCB {
        void onGetAgainstsResponse(boolean success, ArrayList<MatchAgainst> matchAgainsts, String msg);

        void onGetLiveStateResponse(boolean success, String msg);

        void onSetCycleEndResponse(boolean success, String msg);

        void onSetKnockoutEndResponse(boolean success, String msg);

    }

    /**
     * Each request field keeps the latest request of its kind so that the next call of the same
     * kind can cancel it.
     */
    private NetHelperCB netHelperCB;
    private ObjectListRequest getAgainstsRequest;
    private ObjectRequest getLiveStateRequest;
    private ObjectRequest setCycleEndRequest;
    private ObjectRequest setKnockoutEndRequest;

    public ScoreManageNetHelper(Context context, NetHelperCB netHelperCB) {
        super(context);
        this.netHelperCB = netHelperCB;
    }

    private Response.Listener<Object> getAgainstsListener = new Response.Listener<Object>() {
        @Override
        public void onResponse(Object obj) {
            // The cast holds because addListRequestTask is given MatchAgainst.class, so the
            // response object is the parsed list of matches.
            netHelperCB.onGetAgainstsResponse(true, (ArrayList<MatchAgainst>) obj, null);
        }
    };

    private Response.ErrorListener getAgainstsErrorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            // A FailReponseError carries the server's own message; other errors, such as a timeout
            // or no connection, fall back to the fixed text.
            if (error instanceof FailReponseError) {
                netHelperCB.onGetAgainstsResponse(false, null, ((FailReponseError) error).getMsg());
            } else {
                netHelperCB.onGetAgainstsResponse(false, null, "网络连接失败");
            }
        }
    };

    private Response.Listener<Object> getLiveStateListener = new Response.Listener<Object>() {
        @Override
        public void onResponse(Object obj) {
            ResultResponse r = (ResultResponse) obj;
            netHelperCB.onGetLiveStateResponse(r.isSuccess(), r.getMsg());
        }
    };

    private Response.ErrorListener getLiveStateErrorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            if (error instanceof FailReponseError) {
                netHelperCB.onGetLiveStateResponse(false, ((FailReponseError) error).getMsg());
            } else {
                netHelperCB.onGetLiveStateResponse(false, "网络连接失败");
            }
        }
    };

    /**
     * A completed request can still report failure: the callback receives the ResultResponse's own
     * success flag and message, not a plain true.
     */
    private Response.Listener<Object> setCycleEndListener = new Response.Listener<Object>() {
        @Override
        public void onResponse(Object obj) {
            ResultResponse r = (ResultResponse) obj;
            netHelperCB.onSetCycleEndResponse(r.isSuccess(), r.getMsg());
        }
    };

    private Response.ErrorListener setCycleEndErrorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            if (error instanceof FailReponseError) {
                netHelperCB.onSetCycleEndResponse(false, ((FailReponseError) error).getMsg());
            } else {
                netHelperCB.onSetCycleEndResponse(false, "网络连接失败");
            }
        }
    };


    /**
     * Same handling as the cycle-end listener, reported through onSetKnockoutEndResponse.
     */
    private Response.Listener<Object> setKnockoutEndListener = new Response.Listener<Object>() {
        @Override
        public void onResponse(Object obj) {
            ResultResponse r = (ResultResponse) obj;
            netHelperCB.onSetKnockoutEndResponse(r.isSuccess(), r.getMsg());
        }
    };

    private Response.ErrorListener setKnockoutEndErrorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            if (error instanceof FailReponseError) {
                netHelperCB.onSetKnockoutEndResponse(false, ((FailReponseError) error).getMsg());
            } else {
                netHelperCB.onSetKnockoutEndResponse(false, "网络连接失败");
            }
        }
    };

    /**
     * Fetches all matches of gameId, sent as the string parameter gameId; a pending fetch of the
     * same kind is cancelled first through stopRequestTask.
     */
    public void getAgainstsSync(int gameId) {
        stopRequestTask(getAgainstsRequest);
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("gameId", String.valueOf(gameId));
        getAgainstsRequest = addListRequestTask(URL_GET_AGAINSTS, hashMap, MatchAgainst.class, getAgainstsListener, getAgainstsErrorListener);
    }

    public void getLiveStateSync(int gameId) {
    }

    /**
     * Asks the server to end the circle stage of gameId; the outcome arrives through
     * onSetCycleEndResponse, with success taken from the server's result.
     */
    public void setCycleEndSync(int gameId) {
        stopRequestTask(setCycleEndRequest);
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("gameId", String.valueOf(gameId));
        setCycleEndRequest = addRequestTask(URL_SET_CYCLE_END, hashMap, ResultResponse.class, setCycleEndListener, setCycleEndErrorListener);
    }

    /**
     * Knockout-stage counterpart of setCycleEndSync, reporting through onSetKnockoutEndResponse
     * and likewise cancelling its own pending request first.
     */
    public void setKnockoutEndSync(int gameId) {
        stopRequestTask(setKnockoutEndRequest);
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("gameId", String.valueOf(gameId));
        setKnockoutEndRequest = addRequestTask(URL_SET_KNOCKOUT_END, hashMap, ResultResponse.class, setKnockoutEndListener, setKnockoutEndErrorListener);
    }


}
