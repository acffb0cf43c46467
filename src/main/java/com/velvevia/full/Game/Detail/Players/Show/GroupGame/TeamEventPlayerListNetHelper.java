/*
 * Fetches a game's full team list and the current user's own teams, and quits a team, each through
 * its own Volley request, and reports every outcome to the single NetHelperCB given at
 * construction. Each public ...Sync method passes its previous request to stopRequestTask, builds
 * a one-entry parameter map and stores the new request in a field. The matching listener pair then
 * turns the response or error into exactly one callback call. Errors that are FailReponseError
 * pass on the server's message, and any other error passes a fixed network-failure text. The quit
 * flow also stores the team id so that its success callback can report it.
 */
package com.velvevia.full.Game.Detail.Players.Show.GroupGame;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.velvevia.full.Base.Net.myvolley.Error.FailReponseError;
import com.velvevia.full.Base.Net.myvolley.ObjectListRequest;
import com.velvevia.full.Base.Net.myvolley.ObjectRequest;
import com.velvevia.full.Base.Net.netbean.ResultResponse;
import com.velvevia.full.Base.Page.Helper.Net.VolleyHelper;
import com.velvevia.full.Game.Detail.Players.Show.Bean.TeamResponse;
import com.velvevia.full.Game.Model.Team;

import java.util.ArrayList;
import java.util.HashMap;

public class TeamEventPlayerListNetHelper extends VolleyHelper {


    /**
     * Receives every result, and the listeners call it without a null check, so it must be
     * non-null.
     */
    private NetHelperCB netHelperCB;

    public TeamEventPlayerListNetHelper(Context context, NetHelperCB netHelperCB) {
        super(context);
        this.netHelperCB = netHelperCB;
    }

    public interface NetHelperCB {
        void onGetTeamListResponse(boolean isSuccess, ArrayList<Team> teamList, String errorMsg);

        void onGetMyTeamResponse(boolean isSuccess, ArrayList<Team> teamList, String errorMsg);

        void onQuitRequest(boolean isSuccess, int teamId, String msg);
    }

    private static final String URL_GET_TEAMLIST = "https://app.ballclub.example:8080/api/v1.0/game/findTeamsByGameId";

    private ObjectRequest getTeamListRequest;
    /**
     * Casts to TeamResponse, which matches the class passed to addRequestTask, and forwards its
     * team list with a null error message.
     */
    private Response.Listener<Object> getTeamListListener = new Response.Listener<Object>() {
        @Override
        public void onResponse(Object response) {
            netHelperCB.onGetTeamListResponse(true, ((TeamResponse) response).getTeams(), null);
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

    public void getTeamListSync(int gameId) {
        // Passes the previous team-list request, which is null on the first call, to
        // stopRequestTask before the field is overwritten.
        stopRequestTask(getTeamListRequest);

        HashMap<String, String> params = new HashMap<>();
        params.put("gameId", String.valueOf(gameId));

        getTeamListRequest = addRequestTask(URL_GET_TEAMLIST, params, TeamResponse.class, getTeamListListener, getTeamListErrorListener);
    }

    private static final String URL_GET_MYTEAM_GROUPEVENT = "https://app.ballclub.example:8080/api/v1.0/game/findMyTeamsByGameId";
    private static final String URL_GET_MYTEAM_MATCHEVENT = "https://app.ballclub.example:8080/api/v1.0/game/findMyApplyTeam";

    private ObjectListRequest getMyTeamRequest;
    private Response.Listener<Object> getMyTeamListener = new Response.Listener<Object>() {
        @Override
        public void onResponse(Object response) {
            // This is an unchecked cast that relies on addListRequestTask, given Team.class,
            // delivering an ArrayList of Team.
            netHelperCB.onGetMyTeamResponse(true, (ArrayList<Team>) response, null);
        }
    };
    private Response.ErrorListener getMyTeamErrorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            if (error instanceof FailReponseError) {
                netHelperCB.onGetMyTeamResponse(false, null, ((FailReponseError) error).getMsg());
            } else {
                netHelperCB.onGetMyTeamResponse(false, null, "网络连接失败");
            }
        }
    };

    public void getMyTeamSync(String gameType, int gameId) {
        stopRequestTask(getMyTeamRequest);

        // Starts with the group URL, so any gameType other than "MATCH" uses it: both "GROUP" and
        // an unknown value such as "SOLO" query the group endpoint. A null gameType makes the
        // String switch throw NullPointerException.
        String url = URL_GET_MYTEAM_GROUPEVENT;
        switch (gameType) {
            case "GROUP":
                url = URL_GET_MYTEAM_GROUPEVENT;
                break;
            case "MATCH":
                url = URL_GET_MYTEAM_MATCHEVENT;
                break;
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("gameId", String.valueOf(gameId));

        getMyTeamRequest = addListRequestTask(url, params, Team.class, getMyTeamListener, getMyTeamErrorListener);
    }

    private static final String URL_QUIT = "https://app.ballclub.example:8080/api/v1.0/game/deleteTeam";

    /**
     * Holds the team id from the latest quitSync call, and the success listener reports this value
     * instead of reading an id from the response.
     */
    private int quitTeamId;
    private ObjectRequest quitRequest;
    private Response.Listener<Object> getQuitListener = new Response.Listener<Object>() {
        @Override
        public void onResponse(Object response) {
            ResultResponse resultResponse = (ResultResponse) response;
            // The outcome comes from the server's isSuccess flag, so a delivered response can
            // still report failure together with its message.
            netHelperCB.onQuitRequest(resultResponse.isSuccess(), quitTeamId, resultResponse.getMsg());
        }
    };
    private Response.ErrorListener getQuitErrorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            if (error instanceof FailReponseError) {
                // Failure callbacks report team id 0, not quitTeamId.
                netHelperCB.onQuitRequest(false, 0, ((FailReponseError) error).getMsg());
            } else {
                netHelperCB.onQuitRequest(false, 0, "网络连接失败");
            }
        }
    };

    public void quitSync(int teamId) {
        stopRequestTask(quitRequest);

        // Set before the request is queued, so the success listener can read it when the response
        // arrives.
        quitTeamId = teamId;
        HashMap<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(quitTeamId));

        quitRequest = addRequestTask(URL_QUIT, params, ResultResponse.class, getQuitListener, getQuitErrorListener);
    }
}
