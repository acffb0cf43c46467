/*
 * Wraps the three server calls the editor needs on top of VolleyHelper: loading a team's formation
 * entries, loading its members, and saving one formation entry. Each call cancels its own previous
 * request before adding a new one. The listeners turn Volley results into NetHelperCB calls,
 * passing the server's message for a FailReponseError and a fixed network-failure message for any
 * other error.
 */
package com.velvevia.full.Game.Detail.Formation.Editor.GroupGame;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.velvevia.full.Base.Net.myvolley.Error.FailReponseError;
import com.velvevia.full.Base.Net.myvolley.ObjectListRequest;
import com.velvevia.full.Base.Net.myvolley.ObjectRequest;
import com.velvevia.full.Base.Net.netbean.ResultResponse;
import com.velvevia.full.Base.Page.Helper.Net.VolleyHelper;
import com.velvevia.full.Game.Model.TeamMatchFormation;
import com.velvevia.full.Game.Model.TeamMember;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 球队赛事阵型编辑网络
 */

public class EditFormationTeamEventNetHelper extends VolleyHelper {


    private static final String URL_GET_TEAMMEMBER_LIST = "https://app.club-server.example:8080/api/v1.0/game/findTeamMembersByTeamId";
    private static final String URL_GET_FORMATION_LIST = "https://app.club-server.example:8080/api/v1.0/game/findTeamQueue";
    private static final String URL_SET_FORMATION = "https://app.club-server.example:8080/api/v1.0/game/updateTeamQueue";

    /**
     * Kept so that the next call of the same kind can cancel the older request.
     */
    private ObjectListRequest getTeamMemberListRequest, getFormationListRequest;

    private ObjectRequest setFormationRequest;

    private NetHelperCB netHelperCB;

    public EditFormationTeamEventNetHelper(Context context, NetHelperCB netHelperCB) {
        super(context);
        this.netHelperCB = netHelperCB;
    }


    //********************************
    //获取阵型
    //********************************
    public void getFormationListSync(int teamId) {
        // Cancels an older formation load first, so the reload after a save run replaces any load
        // still pending.
        stopRequestTask(getFormationListRequest);

        HashMap<String, String> params = new HashMap<>();
        params.put("teamId", String.valueOf(teamId));

        // The element class tells the list request what type to parse each item into.
        getFormationListRequest = addListRequestTask(URL_GET_FORMATION_LIST, params, TeamMatchFormation.class, getFormationListListener, getFormationListErrorListener);
    }

    private Response.Listener<Object> getFormationListListener = new Response.Listener<Object>() {
        @Override
        public void onResponse(Object response) {
            // The message is null on success; the activity reads it only on failure.
            netHelperCB.getFormationListResponse(true, (ArrayList<TeamMatchFormation>) response, null);
        }
    };
    private Response.ErrorListener getFormationListErrorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            // FailReponseError carries the server's message; any other Volley error, such as a
            // timeout, gets the fixed text.
            if (error instanceof FailReponseError) {
                netHelperCB.getFormationListResponse(false, null, ((FailReponseError) error).getMsg());
            } else {
                netHelperCB.getFormationListResponse(false, null, "网络连接失败");
            }
        }
    };


    //********************************
    //获取成员
    //********************************
    public void getTeamMember(int teamId) {
        // Same cancel-then-send pattern as the formation load, keyed by the same teamId parameter.
        stopRequestTask(getTeamMemberListRequest);

        HashMap<String, String> params = new HashMap<>();
        params.put("teamId", String.valueOf(teamId));

        getTeamMemberListRequest = addListRequestTask(URL_GET_TEAMMEMBER_LIST, params, TeamMember.class, getTeamMemberListListener, getTeamMemberListErrorListener);

    }


    private Response.Listener<Object> getTeamMemberListListener = new Response.Listener<Object>() {
        @Override
        public void onResponse(Object response) {
            netHelperCB.getTeamMemberListResponse(true, (ArrayList<TeamMember>) response, null);
        }
    };
    private Response.ErrorListener getTeamMemberListErrorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            if (error instanceof FailReponseError) {
                netHelperCB.getTeamMemberListResponse(false, null, ((FailReponseError) error).getMsg());
            } else {
                netHelperCB.getTeamMemberListResponse(false, null, "网络连接失败");
            }
        }
    };

    //********************************
    //设置阵型
    //********************************
    public void setFormationSync(TeamMatchFormation teamMatchFormation) {
        // Cancels any pending save first; the activity sends one entry at a time and waits for
        // each reply.
        stopRequestTask(setFormationRequest);

        HashMap<String, String> params = new HashMap<>();
        // The entry's id tells the server which formation row to update.
        params.put("id", String.valueOf(teamMatchFormation.getId()));
        // A null name is left out of the parameters instead of being sent, so a singles entry with
        // no second player sends only id and first.
        if(teamMatchFormation.getPlayingStaffFirst()!=null) {
            params.put("playingStaffFirst", teamMatchFormation.getPlayingStaffFirst());
        }
        if(teamMatchFormation.getPlayingStaffSecond()!=null) {
            params.put("playingStaffSecond", teamMatchFormation.getPlayingStaffSecond());
        }

        setFormationRequest = addRequestTask(URL_SET_FORMATION, params, ResultResponse.class, setFormationListener, setFormationErrorListener);
    }

    /**
     * Called by the activity before starting a new save run, so an older reply cannot advance the
     * new queue.
     */
    public void stopSetFormation() {
        stopRequestTask(setFormationRequest);

    }

    private Response.Listener<Object> setFormationListener = new Response.Listener<Object>() {
        @Override
        public void onResponse(Object response) {


            ResultResponse resultResponse = (ResultResponse) response;

            // A parsed reply can still report failure. Its flag and message are passed through as
            // is, and the activity handles them the same way as a network error.
            netHelperCB.setFormationResponse(resultResponse.isSuccess(), resultResponse.getMsg());

        }
    };
    private Response.ErrorListener setFormationErrorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            if (error instanceof FailReponseError) {
                netHelperCB.setFormationResponse(false, ((FailReponseError) error).getMsg());
            } else {
                netHelperCB.setFormationResponse(false, "网络连接失败");
            }
        }
    };

    /**
     * Each method gets isSuccess plus either the data or an error message; on failure the list
     * argument is null.
     */
    public interface NetHelperCB {

        void getFormationListResponse(boolean isSuccess, ArrayList<TeamMatchFormation> teamMatchFormationList, String errorMsg);

        void getTeamMemberListResponse(boolean isSuccess, ArrayList<TeamMember> teamMemberList, String errorMsg);

        void setFormationResponse(boolean isSuccess, String errorMsg);


    }

}
