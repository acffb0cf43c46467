/*
 * Wraps the Volley requests for the match management screen: three paged list queries and one
 * delete, each reporting through NetHelperCB. The list queries share one objectListRequest slot
 * and one pair of listeners. Starting any list query therefore stops the previous one, so only the
 * latest reply reaches onGetMatchResponse, whichever tab sent it. Delete has its own slot and
 * listeners. An error becomes a failed callback that carries the server's message for a
 * FailReponseError, and a fixed network-failure text otherwise.
 */
package com.velvevia.full.Game.List.Manage;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.velvevia.full.Base.Net.myvolley.Error.FailReponseError;
import com.velvevia.full.Base.Net.myvolley.ObjectListRequest;
import com.velvevia.full.Base.Net.myvolley.ObjectRequest;
import com.velvevia.full.Base.Net.netbean.ResultResponse;
import com.velvevia.full.Base.Page.Helper.Net.VolleyHelper;
import com.velvevia.full.Game.Model.Match;

import java.util.ArrayList;
import java.util.HashMap;

public class MatchManageNetHelper extends VolleyHelper {
    /**
     * Holds the latest list request of any tab, so the next list query can stop it.
     */
    private ObjectListRequest objectListRequest;
    private static final String URL_MY_JOINED = "https://api.sample.example:8080/api/v1.0/game/findByTeamCreateId";//我参与的比赛
    private static final String URL_MY_CREATED = "https://api.sample.example:8080/api/v1.0/game/findMyCreate";//我发布的比赛
    private static final String URL_REFEREE_BY_ME = "https://api.sample.example:8080/api/v1.0/game/findByJudgeId";//我裁判的比赛

    private static final String URL_DELETE = "https://api.sample.example:8080/api/v1.0/game/delete";//删除比赛

    private NetHelperCB netHelperCB;
    private ObjectRequest deleteRequest;

    private Response.Listener<Object> getListener=new Response.Listener<Object>() {
        @Override
        public void onResponse(Object response) {
            // The cast relies on addListRequestTask having parsed the reply into an ArrayList of
            // Match, as asked for with Match.class.
            ArrayList<Match> data= (ArrayList<Match>) response;
            netHelperCB.onGetMatchResponse(true,data,null);
        }
    };
    private Response.ErrorListener getErrorListener=new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            // Only FailReponseError carries a server message; other Volley errors, such as
            // timeouts or no connection, get the generic text.
            if(error instanceof FailReponseError){
                netHelperCB.onGetMatchResponse(false,null,((FailReponseError) error).getMsg());
            }else{
                netHelperCB.onGetMatchResponse(false,null,"网络连接失败");
            }
        }
    };

    private Response.Listener<Object> deleteListener=new Response.Listener<Object>() {
        @Override
        public void onResponse(Object response) {
            ResultResponse resultResponse= (ResultResponse) response;
            // Success comes from the parsed body's flag, so a reply that arrived normally can
            // still report failure with the server's message.
            netHelperCB.onDeleteMatchResponse(resultResponse.isSuccess(),resultResponse.getMsg());
        }
    };
    private Response.ErrorListener deleteErrorListener=new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            if(error instanceof FailReponseError){
                netHelperCB.onDeleteMatchResponse(false,((FailReponseError) error).getMsg());
            }else{
                netHelperCB.onDeleteMatchResponse(false,"网络连接失败");
            }
        }
    };



    public MatchManageNetHelper(Context context,NetHelperCB netHelperCB) {
        super(context);
        this.netHelperCB=netHelperCB;
    }

    //我发布的比赛列表
    public void getMyCreatedMatchSync(int page, int limit) {
        // Stopping first means switching tabs quickly cannot deliver an older tab's page after a
        // newer one.
        stopRequestTask(objectListRequest);
        HashMap<String, String> params = new HashMap<>();
        // page and limit are sent as strings, for example "2" and "10" for the second page of ten.
        params.put("page", String.valueOf(page));
        params.put("limit", String.valueOf(limit));
        objectListRequest = addListRequestTask(URL_MY_CREATED, params, Match.class,getListener,getErrorListener);
    }

    //我参与的比赛列表
    public void getMyJoinedMatchSync(int page, int limit) {
        stopRequestTask(objectListRequest);
        HashMap<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("limit", String.valueOf(limit));
        objectListRequest = addListRequestTask(URL_MY_JOINED, params, Match.class,getListener,getErrorListener);
    }

    //我裁判的比赛列表
    public void getMatchRefereeByMeSync(int page, int limit) {
        stopRequestTask(objectListRequest);
        HashMap<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("limit", String.valueOf(limit));
        objectListRequest = addListRequestTask(URL_REFEREE_BY_ME, params, Match.class,getListener,getErrorListener);
    }

    public interface NetHelperCB{
        void onGetMatchResponse(boolean isSuccess, ArrayList<Match> data, String msg);
        void onDeleteMatchResponse(boolean isSuccess, String msg);
    }

    public void deleteMatchSync(int id) {
        // A new delete stops any delete still pending.
        stopRequestTask(deleteRequest);
        HashMap<String, String> params = new HashMap<>();
        // The match id is sent as its decimal string.
        params.put("id", String.valueOf(id));
        deleteRequest = addRequestTask(URL_DELETE, params, ResultResponse.class,deleteListener,deleteErrorListener);

    }
}
