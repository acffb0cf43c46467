package com.velvevia.full.Personal.GameHistory;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.velvevia.full.Base.Net.myvolley.Error.FailReponseError;
import com.velvevia.full.Base.Net.myvolley.ObjectListRequest;
import com.velvevia.full.Base.Net.myvolley.ObjectRequest;
import com.velvevia.full.Base.Net.netbean.ResultResponse;
import com.velvevia.full.Base.Page.Helper.Net.VolleyHelper;
import com.velvevia.full.Game.Model.Match;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Sends the Volley requests behind the game-history screen: one fetches a page of matches filtered
 * by ended status, the other deletes one match by id. Each request has its own success and error
 * listener, which report to a NetHelperCB. Errors of type FailReponseError pass on their own
 * message; every other error is reported with a fixed network-failure text. A new list fetch hands
 * the previous list request to stopRequestTask first, while delete requests are queued without
 * touching earlier ones.
 */
public class ActivityHistoryNetHelper extends VolleyHelper {
    private static final String URL_DELETE = "https://app.sportsclub.example:8080/api/v1.0/game/deleteTeamHistory";
    private static final String URL_GET = "https://app.sportsclub.example:8080/api/v1.0/game/findByTeamCreateId";
    /**
     * Gets the outcome of both request kinds and must not be null, since the listeners call it
     * directly.
     */
    private NetHelperCB netHelperCB;
    private boolean isOver;
    /**
     * Kept so the next list fetch can pass it to stopRequestTask.
     */
    private ObjectListRequest getRequest;
    private ObjectRequest deleteRequest;

    public ActivityHistoryNetHelper(Context context, NetHelperCB netHelperCB) {
        super(context);
        this.netHelperCB = netHelperCB;
    }

    /**
     * Returns once the request is queued and the result arrives in getListener or
     * getErrorListener; e.g. isOver=true, page=2, limit=10 send end="true", page="2", limit="10".
     */
    public void getMatchHistoryListSync(boolean isOver, int page, int limit) {
        stopRequestTask(getRequest);
        this.isOver = isOver;
        HashMap<String, String> params = new HashMap<>();
        params.put("end", String.valueOf(this.isOver));
        params.put("page", String.valueOf(page));
        params.put("limit", String.valueOf(limit));
        getRequest = addListRequestTask(URL_GET, params, Match.class, getListener, getErrorListener);
    }

    /**
     * Each call queues its own request, so several deletes can be pending at once and each one
     * reports separately.
     */
    public void delete(int matchHistoryId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("gameId", String.valueOf(matchHistoryId));
        deleteRequest = addRequestTask(URL_DELETE, params, ResultResponse.class, deleteListener, deleteErrorListener);
    }

    private Response.Listener<Object> getListener = new Response.Listener<Object>() {
        @Override
        public void onResponse(Object response) {
            // The unchecked cast assumes the list request yields an ArrayList of Match; msg is
            // null on success.
            netHelperCB.onGetMatchHistoryListResponse(true, (ArrayList<Match>) response, null);
        }
    };

    private Response.ErrorListener getErrorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            // Tells a failure reported with its own message apart from any other Volley error,
            // such as a timeout or no connection.
            if (error instanceof FailReponseError) {
                netHelperCB.onGetMatchHistoryListResponse(false, null, ((FailReponseError) error).getMsg());
            } else {
                netHelperCB.onGetMatchHistoryListResponse(false, null, "网络连接失败");
            }

        }
    };

    private Response.Listener<Object> deleteListener = new Response.Listener<Object>() {
        @Override
        public void onResponse(Object response) {
            // The response body is not read; only the fact of success is reported, with a null
            // message.
            netHelperCB.onDeleteMatchHistoryResponse(true, null);
        }
    };

    private Response.ErrorListener deleteErrorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            // Same split as the list error listener: the message from a FailReponseError is passed
            // on, and any other error gets the fixed text.
            if (error instanceof FailReponseError)
                netHelperCB.onDeleteMatchHistoryResponse(false, ((FailReponseError) error).getMsg());
            else {
                netHelperCB.onDeleteMatchHistoryResponse(false, "网络连接失败");
            }
        }
    };

    /**
     * 接口对象
     */
    public interface NetHelperCB {
        void onGetMatchHistoryListResponse(boolean isSuccess, ArrayList<Match> matchHistoryList, String msg);

        void onDeleteMatchHistoryResponse(boolean isSuccess, String msg);
    }
}
