/*
 * Fetches a user's profile, monthly and overall score points for a city, and a paged list of score
 * point records through the Volley-based helper base, and reports each outcome to the one
 * NetHelperCB given at construction. Each public get...Sync method builds a string parameter map,
 * passes the previous request of the same kind to stopRequestTask, then stores the new request in
 * its field. Volley later calls the matching success or error listener. That listener casts or
 * classifies the result and calls the single callback method for that kind once, with a success
 * flag, the data and a message.
 */
package com.velvevia.full.Rank.List.History.PointHistory;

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
import com.velvevia.full.Rank.Model.ScorePointsDetail;
import com.velvevia.full.Rank.Model.ScorePointsMonth;
import com.velvevia.full.Rank.Model.ScorePointsSummary;

import java.util.ArrayList;
import java.util.HashMap;

public class PointHistoryNetHelper extends VolleyHelper {

    /**
     * Each public method uses exactly one of these endpoints. Only the user info request is sent
     * with an explicit HTTP method and token.
     */
    private static final String URL_GET_USERINFO =  "https://app.example:8080/api/v1.0/customers/me";
    private static final String URL_GET_MYPOINT_OF_MONTH = "https://app.example:8080/api/v1.0/scorePointsMonth/findMeByCityAndMonth";
    private static final String URL_GET_MYPOINT_OF_MAIN =  "https://app.example:8080/api/v1.0/scorePointsSummary/findMeByCity";
    private static final String URL_GET_POINT_HISTORY = "https://app.example:8080/api/v1.0/scorePointsDetail/findMe";

    /**
     * Each field holds the latest request of its kind. It is reassigned on every call, so the next
     * call of that kind can hand it to stopRequestTask.
     */
    private ObjectRequest getUserInfoRequest;
    private ObjectRequest getUserPointOfMouth;
    private ObjectRequest getUserPointOfMain;
    private ObjectListRequest getPointHistoryRequest;

    /**
     * On success msg is null. On failure the data argument is null, and msg holds either the
     * server message from a FailReponseError or a fixed fallback text. For month and overall
     * points, isSuccess can be true with null data when the server returned an empty response.
     */
    public interface NetHelperCB{
        void onGetUserInfoResponse(boolean isSuccess, Customer customer, String msg);
        void onGetUserPointOfMouthResponse(boolean isSuccess, ScorePointsMonth scorePointsMonth, String msg);
        void onGetUserPointOfMainResponse(boolean isSuccess, ScorePointsSummary scorePointsSummary, String msg);
        void onGetPointHistoryResponse(boolean isSuccess, ArrayList<ScorePointsDetail> scorePointsDetailArrayList, String msg);
    }

    private NetHelperCB netHelperCB;

    /**
     * netHelperCB is not checked here, but every listener dereferences it, so it must be non-null
     * before any response arrives.
     */
    public PointHistoryNetHelper(Context context,NetHelperCB netHelperCB) {
        super(context);
        this.netHelperCB = netHelperCB;
    }

    /**
     * Only this request uses the overload that takes an HTTP method and a token. The token is read
     * from the base class field app via getToken_2 with this context; the other requests call the
     * shorter overload without them.
     */
    public void getUserInfoSync(int id){
        stopRequestTask(getUserInfoRequest);
        HashMap<String,String> maps = new HashMap<>();
        maps.put("id",String.valueOf(id));

        getUserInfoRequest = addRequestTask(
                Request.Method.GET,
                URL_GET_USERINFO,
                app.getToken_2(context),
                maps,
                Customer.class,
                getInfoListener,
                getInfoErrorListener);
    }

    /**
     * cityCode and month go into the map unchanged, and userId becomes its decimal string, so
     * userId 42 is sent as id "42". The reply is parsed as one ScorePointsMonth.
     */
    public void getMyPointOfMonthSync(int userId, String cityCode, String month){
        stopRequestTask(getUserPointOfMouth);
        HashMap<String,String> maps = new HashMap<>();
        maps.put("city",cityCode);
        maps.put("id",String.valueOf(userId));
        maps.put("month",month);

        getUserPointOfMouth = this.addRequestTask(
                URL_GET_MYPOINT_OF_MONTH,
                maps,
                ScorePointsMonth.class,
                getUserPointOfMonthListener,
                getUserPointOfMonthErrorListener
        );
    }

    public void getMyPointOfMainSync(int userId, String cityCode){
        stopRequestTask(getUserPointOfMain);
        HashMap<String,String> maps = new HashMap<>();
        maps.put("city",cityCode);
        maps.put("id",String.valueOf(userId));

        getUserPointOfMain = this.addRequestTask(
                URL_GET_MYPOINT_OF_MAIN,
                maps,
                ScorePointsSummary.class,
                getUserPointOfMainListener,
                getUserPointOfMainErrorListener
        );
    }

    /**
     * page and limit are sent as decimal strings, so page 3 with limit 20 gives page "3" and limit
     * "20". The reply is parsed by addListRequestTask as a list of ScorePointsDetail.
     */
    public void getPointHistorySync(int userId,int page,int limit){
        stopRequestTask(getPointHistoryRequest);
        HashMap<String,String> maps = new HashMap<>();
        maps.put("id",String.valueOf(userId));
        maps.put("page",String.valueOf(page));
        maps.put("limit",String.valueOf(limit));

        getPointHistoryRequest = this.addListRequestTask(
                URL_GET_POINT_HISTORY,
                maps,
                ScorePointsDetail.class,
                getPointHistoryListener,
                getPointHistoryErrorListener
            );
    }

    //用户信息
    private Response.Listener<Object> getInfoListener = new Response.Listener<Object>() {
        @Override
        public void onResponse(Object response) {
            // The cast holds because this listener is registered only with Customer.class.
            netHelperCB.onGetUserInfoResponse(true,(Customer)response,null);
        }
    };

    private Response.ErrorListener getInfoErrorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            // There is no EmptyResponseError branch here. Any error that is not a
            // FailReponseError, including an empty response, gets the fixed fallback text with
            // isSuccess false.
            if(error instanceof  FailReponseError){
                netHelperCB.onGetUserInfoResponse(false,null,((FailReponseError)error).getMsg() );
            }else{
                netHelperCB.onGetUserInfoResponse(false,null,"网络连接失败");
            }
        }
    };

    //当月积分
    private Response.Listener<Object> getUserPointOfMonthListener = new Response.Listener<Object>() {
        @Override
        public void onResponse(Object response) {
            netHelperCB.onGetUserPointOfMouthResponse(true,(ScorePointsMonth)response,null);
        }
    };

    private Response.ErrorListener getUserPointOfMonthErrorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            // An empty response counts as success with no data, so callers must null-check
            // scorePointsMonth even when isSuccess is true. This test runs before the
            // FailReponseError test, so it wins if an error matched both.
            if(error instanceof EmptyResponseError){
                netHelperCB.onGetUserPointOfMouthResponse(true,null,null);
            }else if(error instanceof  FailReponseError){
                netHelperCB.onGetUserPointOfMouthResponse(false,null,((FailReponseError)error).getMsg() );
            }else{
                netHelperCB.onGetUserPointOfMouthResponse(false,null,"个人积分读取失败");
            }
        }
    };

    //总积分
    private Response.Listener<Object> getUserPointOfMainListener = new Response.Listener<Object>() {
        @Override
        public void onResponse(Object response) {
            netHelperCB.onGetUserPointOfMainResponse(true,(ScorePointsSummary)response,null);
        }
    };

    private Response.ErrorListener getUserPointOfMainErrorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            // This follows the same rule as the monthly error path: an empty response is reported
            // as success with a null ScorePointsSummary, and is checked first.
            if(error instanceof EmptyResponseError){
                netHelperCB.onGetUserPointOfMainResponse(true,null,null);
            }else if(error instanceof  FailReponseError){
                netHelperCB.onGetUserPointOfMainResponse(false,null,((FailReponseError)error).getMsg() );
            }else{
                netHelperCB.onGetUserPointOfMainResponse(false,null,"个人积分读取失败");
            }
        }
    };

    //积分记录
    private Response.Listener<Object> getPointHistoryListener = new Response.Listener<Object>() {
        @Override
        public void onResponse(Object response) {
            // This unchecked cast holds because this listener is registered only through
            // addListRequestTask with ScorePointsDetail.class.
            netHelperCB.onGetPointHistoryResponse(true,(ArrayList<ScorePointsDetail>)response,null);
        }
    };

    private Response.ErrorListener getPointHistoryErrorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            // As on the user info error path, only a FailReponseError carries the server message.
            // Every other error, an empty response included, yields the fixed fallback text.
            if(error instanceof  FailReponseError){
                netHelperCB.onGetPointHistoryResponse(false,null,((FailReponseError)error).getMsg());
            }else{
                netHelperCB.onGetPointHistoryResponse(false,null,("网络连接失败"));
            }
        }
    };



}
