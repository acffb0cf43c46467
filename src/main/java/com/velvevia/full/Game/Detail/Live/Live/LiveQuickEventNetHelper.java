/*
 * Wraps six server calls for a live match screen: reading the game state, one match-against
 * record, one item and one inning, uploading an inning's scores, and ending an inning. Each call
 * follows the same path. A public method passes the previous request of its kind to
 * stopRequestTask, builds a string parameter map, and queues a new request through VolleyHelper
 * with a listener pair. Those listeners turn the reply or error into exactly one NetHelperCB call.
 * The public methods return as soon as the request is queued, so the caller learns the outcome
 * only through that callback.
 */
package com.velvevia.full.Game.Detail.Live.Live;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.velvevia.full.Base.Net.myvolley.Error.FailReponseError;
import com.velvevia.full.Base.Net.myvolley.ObjectRequest;
import com.velvevia.full.Base.Net.netbean.ResultResponse;
import com.velvevia.full.Base.Page.Helper.Net.VolleyHelper;
import com.velvevia.full.Game.Model.MatchAgainst;
import com.velvevia.full.Game.Model.MatchAgainstItem;
import com.velvevia.full.Game.Model.MatchAgainstsItemInning;

import java.util.HashMap;

public class LiveQuickEventNetHelper extends VolleyHelper {
    /**
     * Target of every listener below; assigned in the constructor and read only when a response or
     * error arrives.
     */
    private NetHelperCB netHelperCB;

    /**
     * Handle of the latest request of each kind, kept so the next call of that kind can stop it
     * first; each is null until its first call.
     */
    private ObjectRequest getGameStateRequest;
    private ObjectRequest getAgainstRequest;
    private ObjectRequest getItemInfoRequest;
    private ObjectRequest getInningInfoRequest;
    private ObjectRequest setScoreRequest;
    private ObjectRequest setInningEndRequest;

    //检测比赛状态------------------------------------------------
    private static final String URL_GET_GAME_STATE = "https://app.sample-host.example:8080/api/v1.0/game/findOneState";

    private Response.Listener<Object> getGameStateListener = new Response.Listener<Object>() {
        @Override
        public void onResponse(Object response) {
            ResultResponse resultResponse=(ResultResponse)response;
            if(resultResponse.isSuccess()){
                // On success, the reply's message carries the state as decimal text, so a message
                // of "2" reports state 2. Integer.valueOf throws NumberFormatException if the
                // message is not numeric.
                netHelperCB.onGetGameStateResponse(true,Integer.valueOf(resultResponse.getMsg()),null);
            }else{
                // -1 is the state reported on every failure path, both here and in the error
                // listener.
                netHelperCB.onGetGameStateResponse(false,-1,resultResponse.getMsg());
            }
        }
    };
    private Response.ErrorListener getGameStateErrorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            // A FailReponseError carries the server's own message; any other Volley error, such as
            // a timeout, falls back to a fixed message.
            if(error instanceof FailReponseError){
                netHelperCB.onGetGameStateResponse(false,-1,((FailReponseError)error).getMsg());
            }else{
                netHelperCB.onGetGameStateResponse(false,-1,"网络连接失败");
            }
        }
    };

    /**
     * 获取比赛状态
     * @param gameId
     */
    public void getGameState(int gameId){
        stopRequestTask(getGameStateRequest);

        HashMap<String,String> params=new HashMap<>();
        params.put("id", String.valueOf(gameId));

        // The reply is parsed as ResultResponse, the type getGameStateListener casts it to.
        getGameStateRequest=addRequestTask(URL_GET_GAME_STATE
                ,params
                , ResultResponse.class
                ,getGameStateListener
                ,getGameStateErrorListener);
    }

    //获取对阵信息----------------------------------------------------
    private static final String URL_GET_AGAINST="https://app.sample-host.example:8080/api/v1.0/game/findGameAgainstByagainstId";

    private Response.Listener<Object> getAgainstListener = new Response.Listener<Object>() {
        @Override
        public void onResponse(Object response) {
            // Always reports success with a null message; the cast matches the MatchAgainst.class
            // requested in getAgainstInfoSync.
            netHelperCB.onGetAgainstResponse(true,(MatchAgainst)response,null);
        }
    };

    private Response.ErrorListener getAgainstErrorListener=new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            if(error instanceof FailReponseError){
                netHelperCB.onGetAgainstResponse(false,null,((FailReponseError)error).getMsg());
            }else{
                netHelperCB.onGetAgainstResponse(false,null,"网络连接失败");
            }
        }
    };

    /**
     * Returns once the request is queued; the record arrives later through onGetAgainstResponse.
     */
    public void getAgainstInfoSync(int matchAgainstId){
        stopRequestTask(getAgainstRequest);
        HashMap<String,String> params=new HashMap<>();
        params.put("againstId", String.valueOf(matchAgainstId));

        getAgainstRequest=addRequestTask(URL_GET_AGAINST
                ,params
                , MatchAgainst.class
                ,getAgainstListener
                ,getAgainstErrorListener);
    }

    //获取项目信息----------------------------------------------------
    private static final String URL_GET_ITEM_INFO="https://app.sample-host.example:8080/api/v1.0/game/findGameAgainstItemByItemId";

    private Response.Listener<Object> getItemInfoListener = new Response.Listener<Object>() {
        @Override
        public void onResponse(Object response) {
            netHelperCB.onGetItemInfoResponse(true,(MatchAgainstItem)response,null);
        }
    };

    private Response.ErrorListener getItemInfoErrorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            if(error instanceof FailReponseError){
                netHelperCB.onGetItemInfoResponse(false,null,((FailReponseError)error).getMsg());
            }else{
                netHelperCB.onGetItemInfoResponse(false,null,"网络连接失败");
            }
        }
    };

    /**
     * Follows the same pattern as getAgainstInfoSync, keyed by itemId and answered through
     * onGetItemInfoResponse.
     */
    public void getItemInfoSync(int itemId){
        stopRequestTask(getItemInfoRequest);
        HashMap<String,String> params=new HashMap<>();
        params.put("itemId", String.valueOf(itemId));

        getItemInfoRequest=addRequestTask(URL_GET_ITEM_INFO
                ,params
                , MatchAgainstItem.class
                ,getItemInfoListener
                ,getItemInfoErrorListener);
    }
    //获取上场信息----------------------------------------------------
    private static final String URL_GET_INNING_INFO="https://app.sample-host.example:8080/api/v1.0/game/findGameAgainstItemInningsByInningsId";

    private Response.Listener<Object> getInningInfoListener = new Response.Listener<Object>() {
        @Override
        public void onResponse(Object response) {
            netHelperCB.onGetInningInfoResponse(true,(MatchAgainstsItemInning)response,null);
        }
    };

    private Response.ErrorListener getInningInfoErrorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            if(error instanceof FailReponseError){
                netHelperCB.onGetInningInfoResponse(false,null,((FailReponseError)error).getMsg());
            }else{
                netHelperCB.onGetInningInfoResponse(false,null,"网络连接失败");
            }
        }
    };

    /**
     * The parameter key is inningsId, while the method argument is named inningId.
     */
    public void getInningInfoSync(int inningId){
        stopRequestTask(getInningInfoRequest);
        HashMap<String,String> params=new HashMap<>();
        params.put("inningsId", String.valueOf(inningId));

        getInningInfoRequest=addRequestTask(URL_GET_INNING_INFO
                ,params
                , MatchAgainstsItemInning.class
                ,getInningInfoListener
                ,getInningInfoErrorListener);
    }

    //上传比分----------------------------------------------------------
    private static final String URL_SET_SCORE="https://app.sample-host.example:8080/api/v1.0/game/updateGameAgainstItemInnings";

    private Response.Listener<Object> setScoreListener = new Response.Listener<Object>() {
        @Override
        public void onResponse(Object response) {
            ResultResponse resultResponse=(ResultResponse)response;
            // The server's success flag and message pass straight through, so a reply marked as
            // failed is reported here and never reaches the error listener.
            netHelperCB.onSetScoreResponse(resultResponse.isSuccess(),resultResponse.getMsg());
        }
    };

    private Response.ErrorListener setScoreErrorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            if(error instanceof FailReponseError){
                netHelperCB.onSetScoreResponse(false,((FailReponseError)error).getMsg());
            }else{
                netHelperCB.onSetScoreResponse(false,"网络连接失败");
            }
        }
    };

    /**
     * Scores go in this-team/other-team order, with the inning under key id. For example,
     * setScoreSync(7, 15, 12) sends id=7, thisTeamScore=15, otherTeamScore=12.
     */
    public void setScoreSync(int inningId,int thisTeamScore,int otherTeamScore){
        stopRequestTask(setScoreRequest);
        HashMap<String,String> params=new HashMap<>();
        params.put("id", String.valueOf(inningId));
        params.put("thisTeamScore", String.valueOf(thisTeamScore));
        params.put("otherTeamScore", String.valueOf(otherTeamScore));

        setScoreRequest=addRequestTask(URL_SET_SCORE
                ,params
                , ResultResponse.class
                ,setScoreListener
                ,setScoreErrorListener);
    }

    //设置上场结束----------------------------------------------------------
    private static final String URL_SET_INNING_END="https://app.sample-host.example:8080/api/v1.0/game/endGameAgainstItemInningsByInningsId";

    private Response.Listener<Object> setInningEndListener = new Response.Listener<Object>() {
        @Override
        public void onResponse(Object response) {
            ResultResponse resultResponse=(ResultResponse)response;
            netHelperCB.onSetInningEndResponse(resultResponse.isSuccess(),resultResponse.getMsg());
        }
    };

    private Response.ErrorListener setInningEndErrorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            if(error instanceof FailReponseError){
                netHelperCB.onSetInningEndResponse(false,((FailReponseError)error).getMsg());
            }else{
                netHelperCB.onSetInningEndResponse(false,"网络连接失败");
            }
        }
    };


    /**
     * Sends the inning under key inningsId, whereas setScoreSync sends it under id.
     */
    public void setInningEndSync(int inningId){
        stopRequestTask(setInningEndRequest);
        HashMap<String,String> params=new HashMap<>();
        params.put("inningsId", String.valueOf(inningId));

        setInningEndRequest=addRequestTask(URL_SET_INNING_END
                ,params
                , ResultResponse.class
                ,setInningEndListener
                ,setInningEndErrorListener);
    }

    /**
     * The listeners are field initializers and already exist before netHelperCB is assigned; they
     * dereference it only when a response arrives.
     */
    public LiveQuickEventNetHelper(Context context,NetHelperCB netHelperCB) {
        super(context);
        this.netHelperCB=netHelperCB;
    }

    /**
     * On failure, the object argument is null (or the state is -1) and the message holds text. On
     * success, the message is null for the state and the three fetches and carries the server's
     * text for the two updates.
     */
    public interface NetHelperCB{
        void onGetGameStateResponse(boolean isSuccess,int gameState,String message);

        void onGetAgainstResponse(boolean isSuccess,MatchAgainst matchAgainst, String message);
        void onGetItemInfoResponse(boolean isSuccess,MatchAgainstItem matchAgainstItem, String message);
        void onGetInningInfoResponse(boolean isSuccess,MatchAgainstsItemInning matchAgainstsItemInning, String message);

        void onSetScoreResponse(boolean isSuccess,String message);

        void onSetInningEndResponse(boolean isSuccess,String message);
    }
}
