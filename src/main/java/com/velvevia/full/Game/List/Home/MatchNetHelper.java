/*
 * Sends match list queries and reports their results through NetHelperCB. getAllMatchListSync and
 * getMatchByIdSync post to the findAll address and parse a MatchAllResponse, while
 * getDefaultMatchListSync and getNearbyMatchListSync send list requests to the name and nearby
 * addresses. Each request is stored in a field, and the field's previous request goes to
 * stopRequestTask before a new one is started. All list queries share one listener pair, so the
 * callback cannot tell which query a reply came from; the by-id query has its own pair.
 */
package com.velvevia.full.Game.List.Home;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.velvevia.full.Base.Net.myvolley.Error.FailReponseError;
import com.velvevia.full.Base.Net.myvolley.ObjectListRequest;
import com.velvevia.full.Base.Net.myvolley.ObjectRequest;
import com.velvevia.full.Base.Net.netbean.MatchAllResponse;
import com.velvevia.full.Base.Page.Helper.Net.VolleyHelper;
import com.velvevia.full.Game.Model.Match;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MatchNetHelper extends VolleyHelper {

    private static final String URL_ALL = "https://app.sports.example:8080/api/v1.0/game/findAll";

    private static final String URL_NAME = "https://app.sports.example:8080/api/v1.0/game/findByNameLike";

    private static final String URL_NEARBY = "https://app.sports.example:8080/api/v1.0/game/findByNearby";

    private NetHelperCB netHelperCB;

    public MatchNetHelper(Context context, NetHelperCB netHelperCB) {
        super(context);
        this.netHelperCB = netHelperCB;
    }

    /*********************************************
     * match get deal
     * *******************************************
     */

    private ObjectRequest getAllRequest;
    private ObjectRequest getMatchByIdRequest;
    /**
     * Shared by the name and nearby queries, so starting either hands the other's last request to
     * stopRequestTask.
     */
    private ObjectListRequest objectListRequest;

    public void getDefaultMatchListSync() {

        stopRequestTask(objectListRequest);

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("name", "");

        objectListRequest = addListRequestTask(URL_NAME, params, Match.class, getMatchListListener, getMatchListErrorListener);

    }

    public void getNearbyMatchListSync(double lat, double lon, double kilo) {
        stopRequestTask(objectListRequest);

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("lat", String.valueOf(lat));
        params.put("lon", String.valueOf(lon));
        // kilo is sent as given; the fragment passes 3.0.
        params.put("kilo", String.valueOf(kilo));

        objectListRequest = addListRequestTask(URL_NEARBY, params, Match.class, getMatchListListener, getMatchListErrorListener);
    }


    public void getAllMatchListSync(String gameType, Integer state, String city, Integer page, Integer limit) {

        stopRequestTask(getAllRequest);

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("gameType", gameType);

        // Null arguments are left out of the parameters rather than sent as empty values.
        if (state != null) {
            params.put("state", String.valueOf(state));
        }
        if (city != null) {
            params.put("city", city);
        }
        if (page != null) {
            params.put("page", String.valueOf(page));
        }
        if (limit != null) {
            params.put("limit", String.valueOf(limit));
        }

        getAllRequest = addRequestTask(URL_ALL, params, MatchAllResponse.class, getMatchListListener, getMatchListErrorListener);
    }

    public void getMatchByIdSync(int id) {
        stopRequestTask(getMatchByIdRequest);

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("id", String.valueOf(id));

        // Reuses the findAll address filtered by id; the reply listener reads the first item of
        // its data.
        getMatchByIdRequest = addRequestTask(URL_ALL, params, MatchAllResponse.class, getOneMatchListener, getOneMatchErrorListener);
    }

    private Response.Listener<Object> getMatchListListener = new Response.Listener<Object>() {
        @Override
        public void onResponse(Object response) {
            // findAll replies arrive as MatchAllResponse. Name and nearby replies are treated as a
            // List of Match and copied into a new ArrayList, because the callback takes an
            // ArrayList.
            if (response instanceof MatchAllResponse) {
                netHelperCB.onGetMatchListResponse(true, ((MatchAllResponse) response).getData(), null);
            } else {
                netHelperCB.onGetMatchListResponse(true, new ArrayList<Match>((List<Match>) response), null);
            }
        }
    };

    private Response.ErrorListener getMatchListErrorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            // FailReponseError carries a message from the reply; any other error gets a fixed
            // network-failure message.
            if (error instanceof FailReponseError) {
                netHelperCB.onGetMatchListResponse(false, null, ((FailReponseError) error).getMsg());
            } else {
                netHelperCB.onGetMatchListResponse(false, null, "网络连接失败");
            }
        }
    };

    private Response.Listener<Object> getOneMatchListener = new Response.Listener<Object>() {
        @Override
        public void onResponse(Object response) {
            MatchAllResponse matchAllResponse = (MatchAllResponse) response;
            // A total above 0 is taken to mean the data holds at least one match. Otherwise the
            // callback gets a failure with a not-found message.
            if (matchAllResponse.getTotal() > 0) {
                netHelperCB.onGetOneMatchResponse(true, ((MatchAllResponse) response).getData().get(0), null);
            } else {
                netHelperCB.onGetOneMatchResponse(false, null, "找不到相关比赛");
            }

        }
    };

    private Response.ErrorListener getOneMatchErrorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            if (error instanceof FailReponseError) {
                netHelperCB.onGetOneMatchResponse(false, null, ((FailReponseError) error).getMsg());
            } else {
                netHelperCB.onGetOneMatchResponse(false, null, "网络连接失败");
            }
        }
    };


    /********************** interface *************************/

    public interface NetHelperCB {
        /**
         * On failure the list is null and errorMsg holds the message to show.
         */
        void onGetMatchListResponse(boolean isSuccess, ArrayList<Match> matchArrayList, String errorMsg);

        /**
         * On success the match is the first item of the findAll reply; on failure it is null.
         */
        void onGetOneMatchResponse(boolean isSuccess, Match match, String errorMsg);
    }

}
