/*
 * Wraps the two server calls of place management: fetching a match's places as a Space list, and
 * saving one place's referee and note. Each result is reported through NetHelperCB. Both calls
 * report failure the same way: a FailReponseError passes its message, and any other Volley error
 * passes a network failure text. A fetch cancels the previous pending fetch, while saves are never
 * cancelled.
 */
package com.velvevia.full.Game.Detail.Judge.Manage.GroupManage;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.velvevia.full.Base.Net.myvolley.Error.FailReponseError;
import com.velvevia.full.Base.Net.myvolley.ObjectListRequest;
import com.velvevia.full.Base.Net.netbean.ResultResponse;
import com.velvevia.full.Base.Page.Helper.Net.VolleyHelper;
import com.velvevia.full.Game.Model.Space;

import java.util.ArrayList;
import java.util.HashMap;

public class RefereeAreaManageNetHelper extends VolleyHelper{
    private static final String URL_GET_SPACE_LIST = "https://api.host.example:8080/api/v1.0/game/findAllGroupPlace";
    private static final String URL_SET_SPACE_REFEREE = "https://api.host.example:8080/api/v1.0/game/changePlaceJudge";
    private NetHelperCB netHelperCB;
    /**
     * Only the fetch request is kept, so a new fetch can cancel a pending one.
     */
    private ObjectListRequest getSpaceListRequest;

    private Response.Listener<Object> getSpaceListListener = new Response.Listener<Object>() {
        @Override
        public void onResponse(Object response) {
            // The list request parses the body into Space items, so the cast holds and this path
            // always reports success.
            netHelperCB.onGetSpaceListResponse(true, (ArrayList<Space>) response, null);
        }
    };

    private Response.ErrorListener getSpaceListErrorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            if (error instanceof FailReponseError) {
                netHelperCB.onGetSpaceListResponse(false, null, ((FailReponseError) error).getMsg());
            } else {
                netHelperCB.onGetSpaceListResponse(false, null, "网络连接失败");
            }
        }
    };

    private Response.Listener<Object> setSpaceRefereeListener = new Response.Listener<Object>() {
        @Override
        public void onResponse(Object response) {
            ResultResponse resultResponse = (ResultResponse) response;
            netHelperCB.onSetSpaceRefereeResponse(resultResponse.isSuccess(), resultResponse.getMsg());
        }
    };

    private Response.ErrorListener setSpaceRefereeErrorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            if (error instanceof FailReponseError) {
                netHelperCB.onSetSpaceRefereeResponse(false, ((FailReponseError) error).getMsg());
            } else {
                netHelperCB.onSetSpaceRefereeResponse(false, "网络连接失败");
            }
        }
    };

    public RefereeAreaManageNetHelper(Context context, NetHelperCB netHelperCB) {
        super(context);
        this.netHelperCB = netHelperCB;
    }

    public void getSpaceListSync(int matchId) {
        // Stops a stale fetch from calling back after a newer one starts.
        stopRequestTask(getSpaceListRequest);
        HashMap<String, String> params = new HashMap<>();
        params.put("gameId", String.valueOf(matchId));
        getSpaceListRequest = addListRequestTask(URL_GET_SPACE_LIST, params, Space.class, getSpaceListListener,
                getSpaceListErrorListener);
    }

    /**
     * Earlier saves are left running; a caller sending one at a time gets one reply per call.
     */
    public void setSpaceRefereeSync(int matchId, Integer placeNo, String placeNote, Integer judgeId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("gameId", String.valueOf(matchId));
        params.put("placeNo", String.valueOf(placeNo));
        // A place without a referee sends an empty judgeId.
        params.put("judgeId", judgeId == null ? "" : String.valueOf(judgeId));
        params.put("placeNote", placeNote);
        addRequestTask(URL_SET_SPACE_REFEREE, params, ResultResponse.class, setSpaceRefereeListener, setSpaceRefereeErrorListener);
    }

    /**
     * Each request calls back once, from the Volley listeners above.
     */
    public interface NetHelperCB{
        void onGetSpaceListResponse(boolean isSuccess, ArrayList<Space> array, String errorMsg);
        void onSetSpaceRefereeResponse(boolean isSuccess, String errorMsg);
    }

}
