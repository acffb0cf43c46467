/*
 * Issues the three network calls of the team-management screen through the Volley-based base
 * helper and reports each result through one NetHelperCB method. Each public Sync method first
 * passes the previous request of its kind to stopRequestTask, then builds a string parameter map
 * and stores the new request, so one field per kind holds the latest request. Success listeners
 * cast the Volley response to the type that was requested. Error listeners forward the server
 * message of a FailReponseError, or a fixed connection-failure text otherwise. Results arrive
 * through these listeners, except for an empty bill list, which reports failure at once.
 */
package com.velvevia.full.Game.Detail.Players.Editor.Teams;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.velvevia.full.Base.Net.myvolley.Error.FailReponseError;
import com.velvevia.full.Base.Net.myvolley.ObjectListRequest;
import com.velvevia.full.Base.Net.myvolley.ObjectRequest;
import com.velvevia.full.Base.Net.netbean.ResultResponse;
import com.velvevia.full.Base.Page.Helper.Net.VolleyHelper;
import com.velvevia.full.Common.Util.ValueGet.ValueGetUtil;
import com.velvevia.full.Game.Model.Team;

import java.util.ArrayList;
import java.util.HashMap;

public class ManageMyTeamNetHelper extends VolleyHelper {

    private static final String URL_GET_MYTEAM = "https://app.example:8080/api/v1.0/game/findMyTeamsByGameId";
    private ObjectListRequest getMyTeamRequest;
    /**
     * The list request is built with Team.class, so the response is cast to a list of teams; the
     * error message is null on success.
     */
    private Response.Listener<Object> getMyTeamListener = new Response.Listener<Object>() {
        @Override
        public void onResponse(Object response) {
            netHelperCB.onGetMyTeamResponse(true, (ArrayList<Team>) response, null);
        }
    };
    /**
     * A FailReponseError carries the server's own message; any other VolleyError, such as a
     * timeout, is reported with the generic connection-failure text.
     */
    private Response.ErrorListener getMyTeamErrorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            if (error instanceof FailReponseError)
                netHelperCB.onGetMyTeamResponse(false, null, ((FailReponseError) error).getMsg());
            else
                netHelperCB.onGetMyTeamResponse(false, null, "网络连接失败");
        }
    };

    private static final String URL_QUIT = "https://app.example:8080/api/v1.0/game/deleteTeam";
    private ObjectRequest quitRequest;
    /**
     * The server's success flag and message decide the outcome, so a response that was delivered
     * can still report failure.
     */
    private Response.Listener<Object> getQuitListener = new Response.Listener<Object>() {
        @Override
        public void onResponse(Object response) {
            ResultResponse resultResponse = (ResultResponse) response;
            netHelperCB.onQuitRequest(resultResponse.isSuccess(), resultResponse.getMsg());
        }
    };
    private Response.ErrorListener getQuitErrorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            if (error instanceof FailReponseError)
                netHelperCB.onQuitRequest(false, ((FailReponseError) error).getMsg());
            else
                netHelperCB.onQuitRequest(false, "网络连接失败");
        }
    };

    private static final String URL_TEMP_BILL = "https://app.example:8080/api/v1.0/checkBillCombine/save";
    private ObjectRequest getTempBillRequest;
    private Response.Listener<Object> getTempBillListener = new Response.Listener<Object>() {
        @Override
        public void onResponse(Object response) {
            ResultResponse resultResponse = (ResultResponse) response;
            netHelperCB.onGetTempBillResponse(resultResponse.isSuccess(), resultResponse.getMsg());
        }
    };
    private Response.ErrorListener getTempBillErrorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            if (error instanceof FailReponseError)
                netHelperCB.onGetTempBillResponse(false, ((FailReponseError) error).getMsg());
            else
                netHelperCB.onGetTempBillResponse(false, "网络连接失败");
        }
    };

    private NetHelperCB netHelperCB;

    public ManageMyTeamNetHelper(Context context, NetHelperCB netHelperCB) {
        super(context);
        this.netHelperCB = netHelperCB;
    }

    /**
     * Sends the game id as the gameId parameter in decimal text; the result arrives in
     * onGetMyTeamResponse.
     */
    public void getMyTeamSync(int gameId) {
        stopRequestTask(getMyTeamRequest);
        HashMap<String, String> map = new HashMap<>();
        map.put("gameId", String.valueOf(gameId));
        getMyTeamRequest = this.addListRequestTask(URL_GET_MYTEAM, map, Team.class, getMyTeamListener, getMyTeamErrorListener);
    }

    /**
     * Sends the team id as the id parameter; the reply is parsed as a ResultResponse and reported
     * through onQuitRequest.
     */
    public void quitSync(int teamId) {
        stopRequestTask(quitRequest);
        HashMap<String, String> map = new HashMap<>();
        map.put("id", String.valueOf(teamId));
        quitRequest = this.addRequestTask(URL_QUIT, map, ResultResponse.class, getQuitListener, getQuitErrorListener);
    }

    /**
     * The bill ids are joined by ValueGetUtil.getMutilStr with a comma separator into one
     * checkBillIds value. The previous request is stopped even when the joined text is empty. In
     * that case no request is sent, and the failure callback runs synchronously inside this call
     * with a message asking the user to sign up again.
     */
    public void getTempBillSync(ArrayList<String> billsMap) {
        stopRequestTask(getTempBillRequest);
        String bills = ValueGetUtil.getMutilStr(billsMap, ",");
        if (bills.length() == 0) netHelperCB.onGetTempBillResponse(false, "报名单号错误，请尝试重新报名");
        else {
            HashMap<String, String> map = new HashMap<>();
            map.put("checkBillIds", bills);
            getTempBillRequest = this.addRequestTask(URL_TEMP_BILL, map, ResultResponse.class, getTempBillListener, getTempBillErrorListener);
        }
    }

    /**
     * Receives the request results; errorMsg is null on a successful team-list fetch and carries
     * the server or failure text in other cases.
     */
    public interface NetHelperCB {
        void onGetMyTeamResponse(boolean isSuccess, ArrayList<Team> myTeamList, String errorMsg);

        void onQuitRequest(boolean isSuccess, String errorMsg);

        void onGetTempBillResponse(boolean isSuccess, String errorMsg);
    }
}
