/*
 * Sends the live-scoring requests for a team event and turns each reply into a call on
 * NetHelperCB. Each public method builds a string parameter map, passes the previous request of
 * its own kind to stopRequestTask, then stores the request returned by addRequestTask in that
 * kind's field for the next call. Each request kind has its own pair of success and error
 * listeners. Success listeners cast the reply to the class given to addRequestTask. Error
 * listeners report a FailReponseError by its message and any other VolleyError with a fixed
 * connection-failure text.
 */
package com.velvevia.full.Game.Detail.Live.Live;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.velvevia.full.Base.Net.myvolley.Error.FailReponseError;
import com.velvevia.full.Base.Net.myvolley.ObjectRequest;
import com.velvevia.full.Base.Net.netbean.ResultResponse;
import com.velvevia.full.Base.Page.Helper.Net.VolleyHelper;
import com.velvevia.full.Game.Model.MatchAgainstItem;
import com.velvevia.full.Game.Model.MatchAgainstsItemInning;

import java.util.HashMap;

public class LiveTeamEventNetHelper extends VolleyHelper{
    /**
     * One endpoint per request kind, each used by exactly one method below.
     */
    private final static String URL_GET_GAME_STATE = "https://server.example:8080/api/v1.0/game/findOneState";
    private final static String URL_GET_ITEM_INFO = "https://server.example:8080/api/v1.0/game/findGameAgainstItemByItemId";
    private final static String URL_GET_INNING_INFO = "https://server.example:8080/api/v1.0/game/findGameAgainstItemInningsByInningsId";
    private final static String URL_SET_SCORE = "https://server.example:8080/api/v1.0/game/updateGameAgainstItemInnings";
    private final static String URL_SET_INNING_END = "https://server.example:8080/api/v1.0/game/endGameAgainstItemInningsByInningsId";
    private final static String URL_FLASHBACK = "https://server.example:8080/api/v1.0/game/rollbackGameAgainstItemInnings";

    /**
     * Each method is reached from both listeners of one request kind, so the success flag, not the
     * calling path, tells the outcome.
     */
    public interface NetHelperCB{
        public void onGetGameStateResponse(boolean success, int state, String msg);
        public void onGetItemInfoResponse(boolean success, MatchAgainstItem matchAgainstItem, String msg);
        public void onGetInningInfoResponse(boolean success, MatchAgainstsItemInning matchAgainstInning, String msg);
        public void onSetScoreResponse(boolean success, String msg);
        public void onSetInningEndResponse(boolean success, String msg);
        public void onFlashBackResponse(boolean success, String msg);
    }

    private NetHelperCB netHelperCB;
    /**
     * Last request issued for each kind, kept so that a newer call of the same kind can hand it to
     * stopRequestTask; null until the first call.
     */
    private ObjectRequest getGameStateRequest;
    private ObjectRequest getItemInfoRequest;
    private ObjectRequest getInningInfoRequest;
    private ObjectRequest setScoreRequest;
    private ObjectRequest setInningEndRequest;
    private ObjectRequest flashBackRequest;

    public LiveTeamEventNetHelper(Context context, NetHelperCB netHelperCB){
        super(context);
        this.netHelperCB = netHelperCB;
    }

    public void getGameState(int gameId){
        // The previous game-state request is handled before the new one is built; every request
        // method below repeats this pattern.
        stopRequestTask(getGameStateRequest);
        HashMap<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(gameId));
        // ResultResponse is the reply type given here, which getGameStateListener relies on when
        // it casts.
        getGameStateRequest = addRequestTask(URL_GET_GAME_STATE, params, ResultResponse.class, getGameStateListener,
                getGameStateErrorListener);
    }

    public void getItemInfoSync(int itemId){
        stopRequestTask(getItemInfoRequest);
        HashMap<String, String> params = new HashMap<>();
        params.put("itemId", String.valueOf(itemId));
        // The reply is parsed as a MatchAgainstItem and handed over whole, unlike the calls that
        // return a ResultResponse.
        getItemInfoRequest = addRequestTask(URL_GET_ITEM_INFO, params, MatchAgainstItem.class, getItemInfoListener,
                getItemInfoErrorListener);
    }

    public void getInningInfSync(int inningId){
        stopRequestTask(getInningInfoRequest);
        HashMap<String, String> params = new HashMap<>();
        params.put("inningsId", String.valueOf(inningId));
        getInningInfoRequest = addRequestTask(URL_GET_INNING_INFO, params, MatchAgainstsItemInning.class, getInningInfoListener,
                getInningInfoErrorListener);
    }

    public void setScoreSync(int inningId, int thisTeamScore, int otherTeamScore){
        stopRequestTask(setScoreRequest);
        HashMap<String, String> params = new HashMap<>();
        // The inning id goes under the key id here, whereas the end and rollback calls send it as
        // inningsId.
        params.put("id", String.valueOf(inningId));
        params.put("thisTeamScore", String.valueOf(thisTeamScore));
        params.put("otherTeamScore", String.valueOf(otherTeamScore));
        setScoreRequest = addRequestTask(URL_SET_SCORE, params, ResultResponse.class, setScoreListener, setScoreErrorListener);
    }

    public void setInningEndSync(int inningId){
        stopRequestTask(setInningEndRequest);
        HashMap<String, String> params = new HashMap<>();
        params.put("inningsId", String.valueOf(inningId));
        setInningEndRequest = addRequestTask(URL_SET_INNING_END, params, ResultResponse.class, setInningEndListener,
                setInningEndErrorListener);
    }

    public void flashBackSync(int inningId){
        // Rollback request for one inning; like the end-inning call, it is keyed only by
        // inningsId.
        stopRequestTask(flashBackRequest);
        HashMap<String, String> params = new HashMap<>();
        params.put("inningsId", String.valueOf(inningId));
        flashBackRequest = addRequestTask(URL_FLASHBACK, params, ResultResponse.class, flashBackListener,
                flashBackErrorListener);
    }

    private Response.Listener<Object> getGameStateListener = new Response.Listener<Object>() {
        @Override
        public void onResponse(Object response) {
            // On success the message text holds the game state as a decimal number, e.g. "2" gives
            // state 2; on failure the state is -1 and the message is passed on as the error text.
            ResultResponse resultResponse = (ResultResponse)response;
            if (resultResponse.isSuccess()){
                netHelperCB.onGetGameStateResponse(true, Integer.valueOf(resultResponse.getMsg()), null);
            }else{
                netHelperCB.onGetGameStateResponse(false, -1, resultResponse.getMsg());
            }
        }
    };
    private Response.ErrorListener getGameStateErrorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            // A FailReponseError carries a server-provided message; any other VolleyError is
            // reported with the fixed text and state -1.
            if (error instanceof FailReponseError){
                netHelperCB.onGetGameStateResponse(false, -1, ((FailReponseError) error).getMsg());
            }else{
                netHelperCB.onGetGameStateResponse(false, -1, "网络连接失败");
            }
        }
    };

    private Response.Listener<Object> getItemInfoListener = new Response.Listener<Object>() {
        @Override
        public void onResponse(Object response) {
            // Any reply that reaches this listener counts as success, with no message.
            netHelperCB.onGetItemInfoResponse(true, (MatchAgainstItem)response, null);
        }
    };
    private Response.ErrorListener getItemInfoErrorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            if (error instanceof FailReponseError){
                netHelperCB.onGetItemInfoResponse(false, null, ((FailReponseError) error).getMsg());
            }else{
                netHelperCB.onGetItemInfoResponse(false, null, "网络连接失败");
            }
        }
    };

    private Response.Listener<Object> getInningInfoListener = new Response.Listener<Object>() {
        @Override
        public void onResponse(Object response) {
            // As with the item reply, the inning is passed through without a message; the caller
            // must check success before using it, because the error path passes null.
            netHelperCB.onGetInningInfoResponse(true, (MatchAgainstsItemInning) response, null);
        }
    };
    private Response.ErrorListener getInningInfoErrorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            if (error instanceof FailReponseError){
                netHelperCB.onGetInningInfoResponse(false, null, ((FailReponseError) error).getMsg());
            }else{
                netHelperCB.onGetInningInfoResponse(false, null, "网络连接失败");
            }
        }
    };

    private Response.Listener<Object> setScoreListener = new Response.Listener<Object>() {
        @Override
        public void onResponse(Object response) {
            ResultResponse resultResponse = (ResultResponse)response;
            // The server's own success flag and message go straight through, so a rejected update
            // arrives with false even though the request itself completed.
            netHelperCB.onSetScoreResponse(resultResponse.isSuccess(), resultResponse.getMsg());
        }

    };
    private Response.ErrorListener setScoreErrorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            if (error instanceof FailReponseError){
                netHelperCB.onSetScoreResponse(false, ((FailReponseError) error).getMsg());
            }else{
                netHelperCB.onSetScoreResponse(false, "网络连接失败");
            }
        }
    };

    private Response.Listener<Object> setInningEndListener = new Response.Listener<Object>() {
        @Override
        public void onResponse(Object response) {
            ResultResponse resultResponse = (ResultResponse)response;
            // As with the score update, the success flag in the reply body decides the outcome.
            netHelperCB.onSetInningEndResponse(resultResponse.isSuccess(), resultResponse.getMsg());
        }
    };
    private Response.ErrorListener setInningEndErrorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            if (error instanceof FailReponseError){
                netHelperCB.onSetInningEndResponse(false, ((FailReponseError) error).getMsg());
            }else{
                netHelperCB.onSetInningEndResponse(false, "网络连接失败");
            }
        }
    };

    private Response.Listener<Object> flashBackListener = new Response.Listener<Object>() {
        @Override
        public void onResponse(Object response) {
            ResultResponse resultResponse = (ResultResponse)response;
            // The rollback outcome also follows the body's success flag, and its failures arrive
            // through the same two paths as the other result calls.
            netHelperCB.onFlashBackResponse(resultResponse.isSuccess(), resultResponse.getMsg());
        }
    };
    private Response.ErrorListener flashBackErrorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            if (error instanceof FailReponseError){
                netHelperCB.onFlashBackResponse(false, ((FailReponseError) error).getMsg());
            }else{
                netHelperCB.onFlashBackResponse(false, "网络连接失败");
            }
        }
    };

}
