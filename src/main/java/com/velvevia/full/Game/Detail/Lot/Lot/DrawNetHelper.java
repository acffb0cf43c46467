/*
 * Sends the draw requests through VolleyHelper and turns each reply into a callback on NetHelperCB
 * that carries a success flag and a message. Two request fields track one query of each kind:
 * getDrawResultRequest reads an existing result and drawRequest performs a draw. Each start method
 * hands the old request of its kind to stopRequestTask before replacing it. Group and match games
 * use separate endpoints but share the listener pair of their kind. Replies are cast to
 * ResultResponse, the class passed to addRequestTask.
 */
package com.velvevia.full.Game.Detail.Lot.Lot;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.velvevia.full.Base.Net.myvolley.Error.FailReponseError;
import com.velvevia.full.Base.Net.myvolley.ObjectRequest;
import com.velvevia.full.Base.Net.netbean.ResultResponse;
import com.velvevia.full.Base.Page.Helper.Net.VolleyHelper;

import java.util.HashMap;

public class DrawNetHelper extends VolleyHelper{
    private NetHelperCB netHelperCB;
    private ObjectRequest getDrawResultRequest, drawRequest;
    private static final String URL_GET_GROUPGAME_RESULT = "https://app.service.example:8080/api/v1.0/game/findBallotGameResultByTeamId";
    private static final String URL_GET_MATCHGAME_RESULT = "https://app.service.example:8080/api/v1.0/game/findBallotGameResultByMemberId";
    private static final String URL_DRAW_GROUPGAME = "https://app.service.example:8080/api/v1.0/game/ballotGame";
    private static final String URL_DRAW_MATCHGAME = "https://app.service.example:8080/api/v1.0/game/ballotGameMatch";
    public DrawNetHelper(Context context, NetHelperCB netHelperCB) {
        super(context);
        this.netHelperCB = netHelperCB;
    }

    private Response.Listener<Object> getDrawResultListener = new Response.Listener<Object>() {
        @Override
        public void onResponse(Object response) {
            ResultResponse resultResponse = (ResultResponse) response;
            if(resultResponse.isSuccess()){
                netHelperCB.onGetDrawResultResponse(true, resultResponse.getMsg());
            }else{
                // A failed reply whose message equals this literal is reported as success with a
                // null message, which DrawLayoutHelper shows as the undrawn panel; any other
                // failure message reaches the caller as an error.
                if(resultResponse.getMsg().equals("未抽签")){
                    netHelperCB.onGetDrawResultResponse(true, null);
                }else{
                    netHelperCB.onGetDrawResultResponse(false, resultResponse.getMsg());
                }
            }
        }
    };

    private Response.ErrorListener getDrawResultErrorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            // FailReponseError carries a server message, which is passed on; every other Volley
            // error gets the fixed literal.
            if(error instanceof FailReponseError){
                netHelperCB.onGetDrawResultResponse(false, ((FailReponseError) error).getMsg());
            }else{
                netHelperCB.onGetDrawResultResponse(false, "网络连接失败");
            }
        }
    };



    public void getGroupGameDrawResult(int teamId){
        stopRequestTask(getDrawResultRequest);
        HashMap<String, String> params = new HashMap<String, String>();
        // Group results are looked up by team, so the team id is the only parameter.
        params.put("teamId", String.valueOf(teamId));
        getDrawResultRequest = addRequestTask(URL_GET_GROUPGAME_RESULT, params, ResultResponse.class, getDrawResultListener, getDrawResultErrorListener);
    }

    public void getMatchGameDrawResult(int gameId){
        stopRequestTask(getDrawResultRequest);
        HashMap<String, String> params = new HashMap<String, String>();
        // Match results are queried by game id alone.
        params.put("gameId", String.valueOf(gameId));
        getDrawResultRequest = addRequestTask(URL_GET_MATCHGAME_RESULT, params, ResultResponse.class, getDrawResultListener, getDrawResultErrorListener);
    }

    private Response.Listener<Object> drawListener = new Response.Listener<Object>() {
        @Override
        public void onResponse(Object response) {
            ResultResponse drawResult = (ResultResponse) response;
            // Both branches forward the server message unchanged and differ only in the flag, so
            // on success the message is the draw text the activity displays.
            if(drawResult.isSuccess()){
                netHelperCB.onDrawTeam(true, drawResult.getMsg());
            }else{
                netHelperCB.onDrawTeam(false, drawResult.getMsg());
            }
        }
    };

    private Response.ErrorListener drawErrorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            if(error instanceof FailReponseError){
                netHelperCB.onDrawTeam(false, ((FailReponseError) error).getMsg());
            }else{
                netHelperCB.onDrawTeam(false, "网络连接失败");
            }
        }
    };


    public void drawGroupGameSync(int matchId, int teamId){
        stopRequestTask(drawRequest);
        HashMap<String, String> params = new HashMap<String, String>();
        // The caller's match id is sent under the "gameId" key, together with the team being
        // drawn.
        params.put("gameId", String.valueOf(matchId));
        params.put("teamId", String.valueOf(teamId));
        drawRequest = addRequestTask(URL_DRAW_GROUPGAME, params, ResultResponse.class, drawListener, drawErrorListener);
    }

    public void drawMatchGameSync(int matchId){
        stopRequestTask(drawRequest);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("gameId", String.valueOf(matchId));
        drawRequest = addRequestTask(URL_DRAW_MATCHGAME, params, ResultResponse.class, drawListener, drawErrorListener);
    }

    public interface NetHelperCB{
        void onGetDrawResultResponse(boolean isSuccess, String msg);
        void onDrawTeam(boolean isSuccess, String draw);
    }
}
