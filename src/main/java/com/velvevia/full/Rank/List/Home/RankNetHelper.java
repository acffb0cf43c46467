/*
 * Fetches a city's points rankings, points summaries, combat-value ranking and the user's own
 * profile from a server, and passes each result to a single NetHelperCB. Each public method builds
 * a parameter map, starts a Volley request through the inherited helpers, and stores the request
 * in one of two slots: one for the user's own record, one for a paged ranking list. Before
 * starting a request, each method hands the previous request in that slot to stopRequestTask. Each
 * request has a success listener and an error listener, and whichever one runs calls one callback
 * method with a success flag, the data or null, and a message or null.
 */
package com.velvevia.full.Rank.List.Home;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.velvevia.full.Base.Net.myvolley.Error.EmptyResponseError;
import com.velvevia.full.Base.Net.myvolley.Error.FailReponseError;
import com.velvevia.full.Base.Net.myvolley.ObjectListRequest;
import com.velvevia.full.Base.Net.myvolley.ObjectRequest;
import com.velvevia.full.Base.Page.Helper.Net.VolleyHelper;
import com.velvevia.full.Personal.Model.Customer;
import com.velvevia.full.Rank.Model.CombatValue;
import com.velvevia.full.Rank.Model.ScorePointsMonth;
import com.velvevia.full.Rank.Model.ScorePointsSummary;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Every listener calls netHelperCB without a null check, so the constructor must be given a
 * non-null callback.
 */
public class RankNetHelper extends VolleyHelper {
    /**
     * The monthly endpoints take both city and month, while the summary endpoints below take city
     * alone.
     */
    private static final String URL_GET_MYPOINT_OF_MONTH = "https://app.sample-server.example:8080/api/v1.0/scorePointsMonth/findMeByCityAndMonth";
    private static final String URL_GET_POINTRANK_OF_MONTH = "https://app.sample-server.example:8080/api/v1.0/scorePointsMonth/findByCityAndMonth";
    private static final String URL_GET_MYPOINT_OF_MAIN = "https://app.sample-server.example:8080/api/v1.0/scorePointsSummary/findMeByCity";
    private static final String URL_GET_POINTRANK_OF_MAIN = "https://app.sample-server.example:8080/api/v1.0/scorePointsSummary/findByCity";


    /**
     * This is the only endpoint sent with an explicit GET method and the user's token; the others
     * go through the addRequestTask overload that takes neither.
     */
    private static final String URL_GET_MY_INFO = "https://app.sample-server.example:8080/api/v1.0/customers/me";
    private static final String URL_GET_COMBALVALUERANK = "https://app.sample-server.example:8080/api/v1.0/combatValueEvaluationApply/findRanking";

    /**
     * This is the single receiver of every result, and it is set once in the constructor.
     */
    private  NetHelperCB netHelperCB;
    public RankNetHelper(Context context,NetHelperCB netHelperCB) {
        super(context);
        this.netHelperCB = netHelperCB;
    }

    /**
     * The cast relies on getMyPointOfMonthSync passing ScorePointsMonth.class to addRequestTask;
     * if the two ever disagree, this line throws ClassCastException.
     */
    private Response.Listener<Object> getMyPointOfMonthListener = new Response.Listener<Object>() {
        @Override
        public void onResponse(Object o) {
            netHelperCB.onGetMyPointOfMonthResponse(true,(ScorePointsMonth)o,null);
        }
    };
    private Response.ErrorListener getMyPointOfMonthErrorListener = new Response.ErrorListener(){
        @Override
        public void onErrorResponse(VolleyError volleyError) {
            // an empty response means the user has no points yet, which is not a failure
            if(volleyError instanceof EmptyResponseError){
                netHelperCB.onGetMyPointOfMonthResponse(true,null,null);
            }else if(volleyError instanceof FailReponseError){
                // A FailReponseError's own message is forwarded unchanged, and any other error
                // type gets the fixed fallback text instead.
                netHelperCB.onGetMyPointOfMonthResponse(false,null,((FailReponseError) volleyError).getMsg());
            }else{
                netHelperCB.onGetMyPointOfMonthResponse(false,null,"个人积分读取失败");
            }
        }
    };
    /**
     * This listener casts to ScorePointsSummary, matching the class that getMyPointOfMainSync
     * passes.
     */
    private Response.Listener<Object> getMyPointOfMainListener = new Response.Listener<Object>() {
        @Override
        public void onResponse(Object o) {
            netHelperCB.onGetMyPointOfMainResponse(true,(ScorePointsSummary) o,null);
        }
    };
    private Response.ErrorListener getMyPointOfMainErrorListener = new Response.ErrorListener(){
        @Override
        public void onErrorResponse(VolleyError volleyError) {
            // This follows the same three-way split as the monthly listener, so the callback must
            // accept isSuccess true together with a null score.
            if(volleyError instanceof EmptyResponseError){
                netHelperCB.onGetMyPointOfMainResponse(true,null,null);
            }else if(volleyError instanceof FailReponseError){
                netHelperCB.onGetMyPointOfMainResponse(false,null,((FailReponseError) volleyError).getMsg());
            }else{
                netHelperCB.onGetMyPointOfMainResponse(false,null,"个人积分读取失败");
            }
        }
    };


    /**
     * The ArrayList comes from addListRequestTask, whose element type is set by the class argument
     * in getPointRankOfMonthSync.
     */
    private Response.Listener<Object> getPointRankOfMonthListener = new Response.Listener<Object>() {
        @Override
        public void onResponse(Object o) {
            netHelperCB.onGetPointRankOfMonthResponse(true,(ArrayList<ScorePointsMonth>)o,null);
        }
    };
    private Response.ErrorListener getPointRankOfMonthErrorListener = new Response.ErrorListener(){
        @Override
        public void onErrorResponse(VolleyError volleyError) {
            // There is no EmptyResponseError branch here, so an empty ranking reply is reported as
            // a failure rather than as success with null data.
            if(volleyError instanceof FailReponseError){
                netHelperCB.onGetPointRankOfMonthResponse(false,null,((FailReponseError) volleyError).getMsg());
            }else{
                netHelperCB.onGetPointRankOfMonthResponse(false,null,"网络连接失败");
            }
        }
    };
    private Response.Listener<Object> getPointRankOfMainListener = new Response.Listener<Object>() {
        @Override
        public void onResponse(Object o) {
            netHelperCB.onGetPointRankOfMainResponse(true,(ArrayList<ScorePointsSummary>) o,null);
        }
    };
    private Response.ErrorListener getPointRankOfMainErrorListener = new Response.ErrorListener(){
        @Override
        public void onErrorResponse(VolleyError volleyError) {
            if(volleyError instanceof FailReponseError){
                netHelperCB.onGetPointRankOfMainResponse(false,null,((FailReponseError) volleyError).getMsg());
            }else{
                netHelperCB.onGetPointRankOfMainResponse(false,null,"网络连接失败");
            }

        }
    };


    /**
     * The profile arrives as a Customer because getMyCombatValueSync passes Customer.class.
     */
    private Response.Listener<Object> getMyInfoListener = new Response.Listener<Object>() {
        @Override
        public void onResponse(Object o) {
            netHelperCB.onGetMyInfoResponse(true,(Customer)o,null);
        }
    };
    private Response.ErrorListener getMyInfoErrorListener = new Response.ErrorListener(){
        @Override
        public void onErrorResponse(VolleyError volleyError) {
            if(volleyError instanceof FailReponseError){
                netHelperCB.onGetMyInfoResponse(false,null,((FailReponseError) volleyError).getMsg());
            }else{
                netHelperCB.onGetMyInfoResponse(false,null,"网络连接失败");
            }
        }
    };

    private Response.Listener<Object> getCombatValueRankListener = new Response.Listener<Object>() {
        @Override
        public void onResponse(Object o) {
            netHelperCB.onGetCombatValueRankResponse(true,(ArrayList<CombatValue>)o,null);
        }
    };
    private Response.ErrorListener getCombatValueRankErrorListener = new Response.ErrorListener(){
        @Override
        public void onErrorResponse(VolleyError volleyError) {
            // As with the other ranking listeners, only a FailReponseError keeps its own message,
            // and every other error gets the fixed network-failure text.
            if(volleyError instanceof FailReponseError){
                netHelperCB.onGetCombatValueRankResponse(false,null,((FailReponseError) volleyError).getMsg());
            }else{
                netHelperCB.onGetCombatValueRankResponse(false,null,"网络连接失败");
            }
        }
    };

    /**
     * This slot is shared by the monthly score, summary score and profile requests, so starting
     * any one of them stops whichever of the three is pending.
     */
    private ObjectRequest getMyScoreRequest;
    /**
     * This slot is shared by all three ranking lists, so switching between monthly, summary and
     * combat-value rankings stops the previous list request.
     */
    private ObjectListRequest getMyRankRequest;
    /**
     * The month string is sent as given, without any check or formatting.
     */
    public void getMyPointOfMonthSync(String month,String city){
        stopRequestTask(getMyScoreRequest);
        HashMap<String,String> params = new HashMap<String,String>();
        params.put("city",city);
        params.put("month",month);
        getMyScoreRequest = addRequestTask(URL_GET_MYPOINT_OF_MONTH,params,ScorePointsMonth.class,getMyPointOfMonthListener,getMyPointOfMonthErrorListener);
    }
    /**
     * page_size is sent under the key "limit"; for example, page 2 with page_size 20 sends
     * page="2" and limit="20".
     */
    public void getPointRankOfMonthSync(String month,String city,int page,int page_size){
        stopRequestTask(getMyRankRequest);
        HashMap<String,String> params = new HashMap<String,String>();
        params.put("city",city);
        params.put("month",month);
        params.put("page",String.valueOf(page));
        params.put("limit",String.valueOf(page_size));
        getMyRankRequest = addListRequestTask(URL_GET_POINTRANK_OF_MONTH,params,ScorePointsMonth.class,getPointRankOfMonthListener,getPointRankOfMonthErrorListener);
    }

    /**
     * This request sends no month, so the reply is a ScorePointsSummary rather than a monthly
     * record.
     */
    public void getMyPointOfMainSync(String city){
        stopRequestTask(getMyScoreRequest);
        HashMap<String,String> params = new HashMap<String,String>();
        params.put("city",city);
        getMyScoreRequest = addRequestTask(URL_GET_MYPOINT_OF_MAIN,params,ScorePointsSummary.class,getMyPointOfMainListener,getMyPointOfMainErrorListener);
    }
    /**
     * The parameters are the same as the monthly ranking's apart from month, and the result goes
     * to onGetPointRankOfMainResponse.
     */
    public void getPointRankOfMainSync(String city,int page,int page_size){
        stopRequestTask(getMyRankRequest);
        HashMap<String,String> params = new HashMap<String,String>();
        params.put("city",city);
        params.put("page",String.valueOf(page));
        params.put("limit",String.valueOf(page_size));
        getMyRankRequest = addListRequestTask(URL_GET_POINTRANK_OF_MAIN,params,ScorePointsSummary.class,getPointRankOfMainListener,getPointRankOfMainErrorListener);
    }

    /**
     * This requests the customer profile with GET and the token from app.getToken_2(context). The
     * params map stays empty, and the reply is delivered to onGetMyInfoResponse.
     */
    public void getMyCombatValueSync(){
        stopRequestTask(getMyScoreRequest);
        HashMap<String,String> params = new HashMap<String,String>();
        getMyScoreRequest = addRequestTask(Request.Method.GET,URL_GET_MY_INFO, app.getToken_2(context),params,Customer.class,getMyInfoListener,getMyInfoErrorListener);
    }


    /**
     * The page and limit values are encoded as in the points rankings, and the result list holds
     * CombatValue items.
     */
    public void getCombatValueRank(String city,int page,int page_size){
        stopRequestTask(getMyRankRequest);
        HashMap<String,String> params = new HashMap<String,String>();
        params.put("city",city);
        params.put("page",String.valueOf(page));
        params.put("limit",String.valueOf(page_size));
        getMyRankRequest = addListRequestTask(URL_GET_COMBALVALUERANK,params,CombatValue.class,getCombatValueRankListener,getCombatValueRankErrorListener);
    }



    /**
     * On failure, the data argument is always null and the message is either a server message or
     * fixed text. On success, the message is null, and for the two personal-score methods the data
     * may also be null.
     */
    public interface NetHelperCB{
        void onGetMyPointOfMonthResponse(boolean isSuccess, ScorePointsMonth scorePoint, String errorMsg);
        void onGetPointRankOfMonthResponse(boolean isSuccess, ArrayList<ScorePointsMonth> allpoint,String errorMsg);

        void onGetMyPointOfMainResponse(boolean isSuccess, ScorePointsSummary scorePoint, String errorMsg);
        void onGetPointRankOfMainResponse(boolean isSuccess, ArrayList<ScorePointsSummary> allpoint, String errorMsg);

        void onGetMyInfoResponse(boolean isSuccess, Customer m, String msg);
        void onGetCombatValueRankResponse(boolean isSuccess, ArrayList<CombatValue> allpoint,String errorMsg);

    }
}
