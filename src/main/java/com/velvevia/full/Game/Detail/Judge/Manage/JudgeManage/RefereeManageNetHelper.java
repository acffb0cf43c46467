/*
 * Issues the three network calls of the referee management screen through VolleyHelper: fetch a
 * match's referees, set one referee's state and delete one referee. Each call builds a string
 * parameter map and registers a success listener and an error listener, and every listener reports
 * back through NetHelperCB. Server-side failures arrive either as a FailReponseError carrying the
 * server message or as a ResultResponse whose isSuccess is false; any other error yields a fixed
 * network-failure message.
 */
package com.velvevia.full.Game.Detail.Judge.Manage.JudgeManage;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.velvevia.full.Base.Net.myvolley.Error.FailReponseError;
import com.velvevia.full.Base.Net.myvolley.ObjectListRequest;
import com.velvevia.full.Base.Net.netbean.ResultResponse;
import com.velvevia.full.Base.Page.Helper.Net.VolleyHelper;
import com.velvevia.full.Game.Model.Referee;

import java.util.ArrayList;
import java.util.HashMap;

public class RefereeManageNetHelper extends VolleyHelper {
    /**------------------------------------------ 内部接口 -----------------------------------------------*/
    public interface NetHelperCB {
        void onGetRefereeListResponse(boolean success, ArrayList<Referee> refreeList,String msg);
        void onChangeRefereeStateResponse(boolean success,String msg);
        void onDeleteRefereeResponse(boolean success,String msg);
    }

    /**------------------------------------------ 内部变量 -----------------------------------------------*/
    private NetHelperCB netHelperCB;
    private static final String URL_GET_REFEREE_LIST = "https://api.server.example:8080/api/v1.0/game/findGameJudge";
    private static final String URL_CHANGE_REFEREE_STATE = "https://api.server.example:8080/api/v1.0/game/setGameJudgeState";
    private static final String URL_DELETE_REFEREE = "https://api.server.example:8080/api/v1.0/game/deleteJudgeById";
    /**
     * Kept so that the next list fetch can pass the previous request to stopRequestTask before
     * issuing its own.
     */
    private ObjectListRequest getRefereeListRequest;
    /**------------------------------------------ 内部方法 -----------------------------------------------*/
    public RefereeManageNetHelper(Context context, NetHelperCB netHelperCB) {
        super(context);
        this.netHelperCB = netHelperCB;
    }


    /**------------------------------------------- 网络请求 -----------------------------------------------*/
    public void getRefereeListSync(int matchId) {
        // Only the list fetch does this; state and delete requests are never passed to
        // stopRequestTask.
        stopRequestTask(getRefereeListRequest);
        HashMap<String,String> hashMap = new HashMap<>();
        // Parameters travel as strings; for match 12 the map is gameId=12.
        hashMap.put("gameId",String.valueOf(matchId));
        // Uses a list request typed with Referee.class, whose parsed result getRefereeListListener
        // casts to ArrayList<Referee>.
        getRefereeListRequest = addListRequestTask(URL_GET_REFEREE_LIST,hashMap, Referee.class, getRefereeListListener, getRefereeListErrorListener);
    }

    public void changeRefereeStateSync(int id,byte state) {
        HashMap<String,String> hashMap = new HashMap<>();
        hashMap.put("gameJudgeId",String.valueOf(id));
        // The byte state becomes its decimal text, so a switch turned on sends state=1 and one
        // turned off sends state=0.
        hashMap.put("state",String.valueOf(state));
        addRequestTask(URL_CHANGE_REFEREE_STATE,hashMap, ResultResponse.class, changeStateRefereeListener, changeRefereeStateErrorListener);
    }

    public void deleteRefereeSync(int id) {
        HashMap<String,String> hashMap = new HashMap<>();
        // The server key here is id, not gameJudgeId as in the state request, though both values
        // come from Referee.getId().
        hashMap.put("id",String.valueOf(id));
        addRequestTask(URL_DELETE_REFEREE,hashMap, ResultResponse.class, deleteRefereeListener, deleteRefereeErrorListener);
    }

    private Response.Listener<Object> getRefereeListListener = new Response.Listener<Object>() {
        @SuppressWarnings("unchecked")
        @Override
        public void onResponse(Object response) {
            // Passes a null message on success; the activity reads msg only on failure.
            netHelperCB.onGetRefereeListResponse(true,(ArrayList<Referee>) response,null);
        }
    };

    private Response.ErrorListener getRefereeListErrorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError volleyError) {
            // FailReponseError carries the server's own message; any other Volley error, such as
            // no connection or a timeout, gets the fixed network-failure text.
            if (volleyError instanceof FailReponseError) {
                netHelperCB.onGetRefereeListResponse(false,null,((FailReponseError) volleyError).getMsg());
            } else {
                netHelperCB.onGetRefereeListResponse(false,null,"网络连接失败");
            }
        }
    };

    private Response.Listener<Object> changeStateRefereeListener = new Response.Listener<Object>() {
        @Override
        public void onResponse(Object response) {
            ResultResponse resultResponse = (ResultResponse)response;
            // The callback's success flag comes from the parsed body, so a delivered response can
            // still report failure, and the activity then skips the reload.
            netHelperCB.onChangeRefereeStateResponse(((ResultResponse) response).isSuccess(),resultResponse.getMsg());
        }
    };

    private Response.ErrorListener changeRefereeStateErrorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError volleyError) {
            if (volleyError instanceof FailReponseError) {
                netHelperCB.onChangeRefereeStateResponse(false,((FailReponseError) volleyError).getMsg());
            } else {
                netHelperCB.onChangeRefereeStateResponse(false,"网络连接失败");
            }
        }
    };

    private Response.Listener<Object> deleteRefereeListener = new Response.Listener<Object>() {
        @Override
        public void onResponse(Object response) {
            ResultResponse resultResponse = (ResultResponse) response;
            netHelperCB.onDeleteRefereeResponse(((ResultResponse) response).isSuccess(),resultResponse.getMsg());
        }
    };

    private Response.ErrorListener deleteRefereeErrorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError volleyError) {
            if (volleyError instanceof FailReponseError) {
                netHelperCB.onDeleteRefereeResponse(false,((FailReponseError) volleyError).getMsg());
            } else {
                netHelperCB.onDeleteRefereeResponse(false,"网络连接失败");
            }
        }
    };
}
