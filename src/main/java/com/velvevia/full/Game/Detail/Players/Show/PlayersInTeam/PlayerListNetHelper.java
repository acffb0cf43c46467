/*
 * Fetches the members of a team by id through a Volley-based helper and reports the outcome to a
 * NetHelperCB. getTeamMember builds a teamId parameter and registers a list request for TeamMember
 * objects. The success listener forwards the response list, and the error listener turns the
 * failure into a message string. Both paths call the same callback method, and isSuccess tells
 * them apart.
 */
package com.velvevia.full.Game.Detail.Players.Show.PlayersInTeam;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.velvevia.full.Base.Net.myvolley.Error.FailReponseError;
import com.velvevia.full.Base.Net.myvolley.ObjectListRequest;
import com.velvevia.full.Base.Page.Helper.Net.VolleyHelper;
import com.velvevia.full.Game.Model.TeamMember;

import java.util.ArrayList;
import java.util.HashMap;

public class PlayerListNetHelper extends VolleyHelper {
    //constants 常量
    private static final String URL_GET_TEAMMEMBER_LIST = "https://app.sample-server.example:8080/api/v1.0/game/findTeamMembersByTeamId";
    private NetHelperCB netHelperCB;
    private ObjectListRequest getTeamMemberListRequest;

    public PlayerListNetHelper(Context context,NetHelperCB netHelperCB){
        super(context);
        this.netHelperCB = netHelperCB;
    }

    public void getTeamMember(int teamId){
        // The previous request handle is passed to stopRequestTask before the field is
        // overwritten, so repeated calls keep only the newest handle.
        stopRequestTask(getTeamMemberListRequest);
        HashMap<String,String> params = new HashMap<String,String>();
        // The id is sent as a string because the parameter map holds only strings.
        params.put("teamId",String.valueOf(teamId));
        getTeamMemberListRequest = addListRequestTask(URL_GET_TEAMMEMBER_LIST,params,TeamMember.class,getTeamMemberListListener,getTeamMemberListErrorListener);
    }
    /**
     * 获取球队成员列表请求结果回调
     */
    private Response.Listener<Object> getTeamMemberListListener = new Response.Listener<Object>() {
        @Override
        public void onResponse(Object response) {
            // The response is cast unchecked to ArrayList<TeamMember>; TeamMember.class was given
            // as the element type when the request was added.
            netHelperCB.getTeamMemberListResponse(true,(ArrayList<TeamMember>)response,null);
        }
    };
    private Response.ErrorListener getTeamMemberListErrorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            // A FailReponseError carries a server message, which is passed on as is; any other
            // Volley error maps to a fixed network-failure message. The list is null in both
            // cases.
            if(error instanceof FailReponseError){
                netHelperCB.getTeamMemberListResponse(false,null,((FailReponseError) error).getMsg());
            }else{
                 netHelperCB.getTeamMemberListResponse(false,null,"网络连接失败");
            }
        }
    };
    public interface NetHelperCB{
        void getTeamMemberListResponse(boolean isSuccess, ArrayList<TeamMember> teamMemberList, String errorMsg);
    }
}
