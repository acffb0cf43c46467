/*
 * Sends one team member's edited fields to a fixed server endpoint through the inherited Volley
 * helpers and reports the outcome through one callback. updataMemberSync hands any previous
 * request to stopRequestTask, builds a string parameter map from the member and team id, and keeps
 * the new request so stopUpdataMember can stop it. Both the success and error listeners end in
 * onUpdataMemberResponse with a flag and a message.
 */
package com.velvevia.full.Game.Detail.Players.Editor.Players;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.velvevia.full.Base.Net.myvolley.Error.FailReponseError;
import com.velvevia.full.Base.Net.myvolley.ObjectRequest;
import com.velvevia.full.Base.Net.netbean.ResultResponse;
import com.velvevia.full.Base.Page.Helper.Net.VolleyHelper;
import com.velvevia.full.Game.Model.TeamMember;

import java.util.HashMap;

public class EditTeamNetHelper extends VolleyHelper {

    public interface NetHelperCB {
        void onUpdataMemberResponse(boolean isSuccess, String errorMsg);
    }

    private static final String URL = "https://app.teamapi.example:8080/api/v1.0/game/updateTeamMember";

    private ObjectRequest objectRequest;
    private NetHelperCB netHelperCB;

    public EditTeamNetHelper(Context context, NetHelperCB netHelperCB) {
        super(context);
        this.netHelperCB = netHelperCB;
    }

    /**
     * Numeric member fields are turned into text with String.valueOf, while the string fields go
     * into the map unchanged.
     */
    public void updataMemberSync(int teamId, TeamMember teamMember) {
        stopRequestTask(objectRequest);
        HashMap<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(teamMember.getId()));
        params.put("memberId", String.valueOf(teamMember.getMemberId()));
        params.put("fullName", teamMember.getFullName());
        params.put("idCard", teamMember.getIdCard());
        params.put("playerNum", teamMember.getPlayerNum());
        params.put("grade", teamMember.getGrade());
        params.put("combatValue", String.valueOf(teamMember.getCombatValue()));
        // The team id travels separately under the key "team" rather than being read from the
        // member.
        params.put("team", String.valueOf(teamId));

        objectRequest = addRequestTask(URL, params, ResultResponse.class, listener, errorListener);
    }

    public void stopUpdataMember() {
        stopRequestTask(objectRequest);
    }

    private Response.Listener<Object> listener = new Response.Listener<Object>() {
        @Override
        public void onResponse(Object response) {
            // The cast relies on ResultResponse.class being the response type given to
            // addRequestTask.
            ResultResponse resultResponse = (ResultResponse) response;
            netHelperCB.onUpdataMemberResponse(resultResponse.isSuccess(), resultResponse.getMsg());
        }
    };

    private Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            // A FailReponseError passes its own message through, and any other Volley error gets
            // the fixed network-failure text.
            if (error instanceof FailReponseError) {
                netHelperCB.onUpdataMemberResponse(false, ((FailReponseError) error).getMsg());
            } else {
                netHelperCB.onUpdataMemberResponse(false, "网络连接失败");
            }
        }
    };
}
