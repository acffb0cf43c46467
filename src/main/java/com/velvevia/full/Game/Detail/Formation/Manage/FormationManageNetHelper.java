/*
 * Wraps the server calls of the formation-management screen: fetching a game's teams by group,
 * with one endpoint for group games and another for match games, and setting a team's queue lock
 * flag. Both team queries share one request field and one pair of listeners, so either one
 * delivers a TeamEventPlayerListResponse to onGetTeamListResponse. Lock requests report to
 * onSetTeamLockResponse with the server's success flag and message. Errors pass on a
 * FailReponseError's message, or a fixed fallback string for any other Volley error.
 */
package com.velvevia.full.Game.Detail.Formation.Manage;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.velvevia.full.Base.Net.myvolley.Error.FailReponseError;
import com.velvevia.full.Base.Net.myvolley.ObjectRequest;
import com.velvevia.full.Base.Net.netbean.ResultResponse;
import com.velvevia.full.Base.Net.netbean.TeamEventPlayerListResponse;
import com.velvevia.full.Base.Page.Helper.Net.VolleyHelper;

import java.util.HashMap;

public class FormationManageNetHelper extends VolleyHelper {
    private static final String URL_GET_GROUPEVENT_TEAMS = "https://api.server.example:8080/api/v1.0/game/findGroupsByGameId";
    private static final String URL_GET_MATCHEVENT_TEAMS = "https://api.server.example:8080/api/v1.0/game/findGroupsMatchByGameId";
    private static final String URL_LOCK_FORMATION = "https://api.server.example:8080/api/v1.0/game/setTeamQueueLockFlag";

    /**
     * Both team queries share this field, so starting either one passes the pending request of the
     * other to stopRequestTask.
     */
    private ObjectRequest getTeamListRequest;

    private NetHelperCB netHelperCB;
    public interface NetHelperCB {
        void onGetTeamListResponse(boolean isSuccess, TeamEventPlayerListResponse teamEventPlayerListResponse, String errorMsg);

        void onSetTeamLockResponse(boolean isSuccess, String errorMsg);
    }

    public FormationManageNetHelper(Context context, NetHelperCB netHelperCB) {
        super(context);
        this.netHelperCB = netHelperCB;
    }

    /**
     * Takes the same parameters as getMatchEventTeamListSync; only the endpoint differs.
     */
    public void getGroupEventTeamListSync(int gameId) {
        stopRequestTask(getTeamListRequest);

        HashMap<String, String> params = new HashMap<>();
        params.put("gameId", String.valueOf(gameId));
        getTeamListRequest = addRequestTask(URL_GET_GROUPEVENT_TEAMS, params, TeamEventPlayerListResponse.class, getTeamListListener, getTeamListErrorListener);
    }

    public void getMatchEventTeamListSync(int gameId) {
        stopRequestTask(getTeamListRequest);

        HashMap<String, String> params = new HashMap<>();
        params.put("gameId", String.valueOf(gameId));
        getTeamListRequest = addRequestTask(URL_GET_MATCHEVENT_TEAMS, params, TeamEventPlayerListResponse.class, getTeamListListener, getTeamListErrorListener);
    }

    public void setTeamLockState(int teamId, boolean isLock) {
        HashMap<String, String> params = new HashMap<>();
        params.put("teamId", String.valueOf(teamId));
        // String.valueOf sends the flag as the text true or false.
        params.put("queueLockFlag", String.valueOf(isLock));
        getTeamListRequest = addRequestTask(URL_LOCK_FORMATION, params, ResultResponse.class, setTeamLockListener, setTeamLockErrorListener);
    }

    private Response.Listener<Object> getTeamListListener = new Response.Listener<Object>() {
        @Override
        public void onResponse(Object response) {
            // The request was built with TeamEventPlayerListResponse.class, so the response is
            // cast to that type.
            netHelperCB.onGetTeamListResponse(true, (TeamEventPlayerListResponse) response, null);
        }
    };

    private Response.ErrorListener getTeamListErrorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            if (error instanceof FailReponseError) {
                netHelperCB.onGetTeamListResponse(false, null, ((FailReponseError) error).getMsg());
            } else {
                netHelperCB.onGetTeamListResponse(false, null, "网络连接失败");
            }
        }
    };

    private Response.Listener<Object> setTeamLockListener = new Response.Listener<Object>() {
        @Override
        public void onResponse(Object response) {
            ResultResponse resultResponse = (ResultResponse) response;
            // A delivered response can still carry a false success flag together with the server's
            // message.
            netHelperCB.onSetTeamLockResponse(resultResponse.isSuccess(), resultResponse.getMsg());
        }
    };

    private Response.ErrorListener setTeamLockErrorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            if (error instanceof FailReponseError) {
                netHelperCB.onSetTeamLockResponse(false,((FailReponseError) error).getMsg());
            } else {
                netHelperCB.onSetTeamLockResponse(false, "网络连接失败");
            }
        }
    };
}
