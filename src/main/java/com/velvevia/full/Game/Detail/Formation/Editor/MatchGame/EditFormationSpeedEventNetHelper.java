/*
 * Issues the three server calls behind editing one team's match formation: loading the team's
 * formation queue, loading its members, and saving one formation. Each public method builds a
 * string parameter map, passes the previous request of its kind to stopRequestTask, and stores the
 * new request from the VolleyHelper base in its own field. Results arrive on listener fields that
 * turn them into calls on the NetHelperCB given at construction. Every error path sends a null
 * payload plus a message: the server's text when the error is a FailReponseError, and a fixed
 * fallback string otherwise.
 */
package com.velvevia.full.Game.Detail.Formation.Editor.MatchGame;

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

public class EditFormationSpeedEventNetHelper extends VolleyHelper{
    private static final String URL_GET_FORMATION_LIST = "https://api.server.example:8080/api/v1.0/game/findTeamQueue";
    private static final String URL_GET_TEAMMEMBER_LIST = "https://api.server.example:8080/api/v1.0/game/findTeamMembersByTeamId";
    private static final String URL_SET_FORMATION = "https://api.server.example:8080/api/v1.0/game/updateTeamQueue";

    /**
     * One field per call kind, so a new call only interrupts the earlier call of the same kind;
     * the save request can also be dropped through stopSetFormation.
     */
    private ObjectListRequest getFormationListRequest;
    private ObjectListRequest getTeamMemberListRequest;
    private ObjectRequest setFormationRequest;

    private NetHelperCB netHelperCB;

    /**
     * On success a callback gets a payload and a null message, and on failure a null payload and a
     * message; the save callback carries only a flag and a message.
     */
    public interface NetHelperCB {
        void getFormationListResponse(boolean isSuccess, ArrayList<TeamMatchFormation> formationList, String errorMsg);

        void getTeamMemberListResponse(boolean isSuccess, ArrayList<TeamMember> teamMemberList, String errorMsg);

        void setFormationResponse(boolean isSuccess, String msg);
    }

    public EditFormationSpeedEventNetHelper(Context context, NetHelperCB netHelperCB) {
        super(context);
        this.netHelperCB = netHelperCB;
    }

    /**
     * The earlier formation-list request goes to stopRequestTask first, so after calls for team 5
     * and then team 7 the field holds only the request for team 7.
     */
    public void getFormationListSync(int teamId) {
        stopRequestTask(getFormationListRequest);

        HashMap<String, String> params = new HashMap<>();
        params.put("teamId", String.valueOf(teamId));
        getFormationListRequest = addListRequestTask(URL_GET_FORMATION_LIST, params, TeamMatchFormation.class, getFormationListListener, getFormationListErrorListener);
    }

    public void getTeamMember(int teamId) {
        stopRequestTask(getTeamMemberListRequest);

        HashMap<String, String> params = new HashMap<>();
        params.put("teamId", String.valueOf(teamId));
        getTeamMemberListRequest = addListRequestTask(URL_GET_TEAMMEMBER_LIST, params, TeamMember.class, getTeamMemberListListener, getTeamMemberListErrorListener);
    }

    /**
     * Only the id is always sent; each playing-staff value is added only when non-null, so a
     * formation with just getPlayingStaffFirst set produces the two keys id and playingStaffFirst.
     */
    public void setFormationSync(TeamMatchFormation teamMatchFormation) {
        stopRequestTask(setFormationRequest);

        HashMap<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(teamMatchFormation.getId()));
        if (teamMatchFormation.getPlayingStaffFirst() != null) {
            params.put("playingStaffFirst", teamMatchFormation.getPlayingStaffFirst());
        }
        if (teamMatchFormation.getPlayingStaffSecond() != null) {
            params.put("playingStaffSecond", teamMatchFormation.getPlayingStaffSecond());
        }
        setFormationRequest = addRequestTask(URL_SET_FORMATION, params, ResultResponse.class, setFormationListener, setFormationErrorListener);
    }

    /**
     * Lets the screen drop a pending save without sending a new one.
     */
    public void stopSetFormation() {
        stopRequestTask(setFormationRequest);
    }

    private Response.Listener<Object> getFormationListListener = new Response.Listener<Object>() {
        @Override
        public void onResponse(Object response) {
            // The list request was built with TeamMatchFormation.class, so the response object is
            // cast unchecked to a list of that type.
            netHelperCB.getFormationListResponse(true, (ArrayList<TeamMatchFormation>) response, null);
        }
    };

    private Response.ErrorListener getFormationListErrorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            if (error instanceof FailReponseError) {
                netHelperCB.getFormationListResponse(false, null, ((FailReponseError) error).getMsg());
            } else {
                netHelperCB.getFormationListResponse(false, null, "网络连接失败");
            }
        }
    };

    private Response.Listener<Object> getTeamMemberListListener = new Response.Listener<Object>() {
        @Override
        public void onResponse(Object response) {
            // Same pattern as the formation list: the request was built with TeamMember.class, so
            // the response is cast unchecked to a list of members.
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

    private Response.Listener<Object> setFormationListener = new Response.Listener<Object>() {
        @Override
        public void onResponse(Object response) {
            // A delivered response still passes on the server's own success flag and message, so
            // the callback can get false here even without a network error.
            ResultResponse resultResponse = (ResultResponse) response;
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
}
