/*
 * Loads the teams that have applied to a game through one Volley list request and reports the
 * outcome through the NetHelperCB given at construction. getTeamListSync passes any earlier
 * request to stopRequestTask, sends the game id as its only parameter and stores the new request.
 * On success the listener forwards the ArrayList of Team. On error it forwards the server message
 * for a FailReponseError, or a fixed network-failure text for anything else.
 */
package com.velvevia.full.Game.Detail.Players.Show.MatchGame;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.velvevia.full.Base.Net.myvolley.Error.FailReponseError;
import com.velvevia.full.Base.Net.myvolley.ObjectListRequest;
import com.velvevia.full.Base.Page.Helper.Net.VolleyHelper;
import com.velvevia.full.Game.Model.Team;

import java.util.ArrayList;
import java.util.HashMap;

public class QuickEventPlayerListNetHelper extends VolleyHelper {

    public interface NetHelperCB {
        void onGetTeamListResponse(boolean isSuccess, ArrayList<Team> teamList, String errorMsg);
    }

    private NetHelperCB netHelperCB;

    public QuickEventPlayerListNetHelper(Context context, NetHelperCB netHelperCB) {
        super(context);
        this.netHelperCB = netHelperCB;
    }

    private static final String URL_GET_TEAMLIST = "https://app.ballclub.example:8080/api/v1.0/game/findByApplyTeamByGameId";

    private ObjectListRequest objectListRequest;
    private Response.Listener<Object> getTeamListListener = new Response.Listener<Object>() {
        @Override
        public void onResponse(Object response) {
            // This is an unchecked cast that relies on addListRequestTask, given Team.class,
            // delivering an ArrayList of Team.
            ArrayList<Team> teamList = (ArrayList<Team>) response;
            netHelperCB.onGetTeamListResponse(true, teamList, null);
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
        // The previous request, which is null on the first call, goes to stopRequestTask before
        // the field is replaced.
        stopRequestTask(objectListRequest);

        HashMap<String, String> params = new HashMap<>();
        params.put("gameId", String.valueOf(gameId));

        objectListRequest = addListRequestTask(URL_GET_TEAMLIST, params, Team.class, getTeamListListener, getTeamListErrorListener);
    }


}
