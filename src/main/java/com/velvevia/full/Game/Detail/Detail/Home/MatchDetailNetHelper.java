/*
 * Sends six match-detail server calls (fetching the match, quick registration, combining
 * registration bills, quitting, and two team/player list fetches) and reports each outcome to the
 * single NetHelperCB given to the constructor. Each public *Sync method first stops the previous
 * request of its own kind, then builds a parameter map and starts a request through the inherited
 * addRequestTask or addListRequestTask. It stores the returned handle in a matching field so the
 * next call can stop it. Each request has a paired success and error listener. Every error
 * listener passes the server's message when the error is a FailReponseError and a fixed
 * network-failure text otherwise.
 */
package com.velvevia.full.Game.Detail.Detail.Home;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.velvevia.full.Base.Net.myvolley.Error.FailReponseError;
import com.velvevia.full.Base.Net.myvolley.ObjectListRequest;
import com.velvevia.full.Base.Net.myvolley.ObjectRequest;
import com.velvevia.full.Base.Net.netbean.ResultResponse;
import com.velvevia.full.Base.Page.Helper.Net.VolleyHelper;
import com.velvevia.full.Common.Util.ValueGet.ValueGetUtil;
import com.velvevia.full.Game.Detail.Players.Show.Bean.TeamResponse;
import com.velvevia.full.Game.Model.Match;
import com.velvevia.full.Game.Model.Team;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 比赛详情网络请求
 */
public class MatchDetailNetHelper extends VolleyHelper {

    // 地址
    private static final String URL_DETAIL = "https://api.example:8080/api/v1.0/game/findOne";
    private static final String URL_REGIST = "https://api.example:8080/api/v1.0/game/applyTeamMember";
    private static final String URL_QUIT = "https://api.example:8080/api/v1.0/game/OutOfGameMatch";
    private static final String URL_TEMP_BILL = "https://api.example:8080/api/v1.0/checkBillCombine/save";
    private static final String URL_GET_MATCHEVENT_PLAYERS = "https://api.example:8080/api/v1.0/game/findByApplyTeamByGameId";
    private static final String URL_GET_GROUPEVENT_PLAYERS = "https://api.example:8080/api/v1.0/game/findTeamsByGameId";

    /**
     * Receiver of every result. It is only read inside the listeners and the empty-bill check, so
     * the value set in the constructor is the one all callbacks use.
     */
    private NetHelperCB netHelperCB;

    public MatchDetailNetHelper(Context context, NetHelperCB netHelperCB) {
        super(context);
        this.netHelperCB = netHelperCB;
    }

    /**
     * 获取详情
     *
     * @param gameId gameId
     */
    public void getDetailSync(int gameId) {
        // 终止上一次的任务，防止多次点击
        stopRequestTask(getDetailRequest);
        // 地址参数
        HashMap<String, String> map = new HashMap<String, String>();
        // The detail endpoint takes the key "id", while all the other endpoints here take
        // "gameId".
        map.put("id", String.valueOf(gameId));
        // 开始任务
        getDetailRequest = addRequestTask(URL_DETAIL, map, Match.class, getDetailListener, getDetailErrorListener);
    }

    /**
     * 快速报名
     *
     * @param gameId gameId
     */
    public void registQuickMatchRequestSync(int gameId) {
        // 终止上一次的任务，防止多次点击
        stopRequestTask(registQuickMatchRequest);
        // 地址参数
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("gameId", String.valueOf(gameId));
        // 开始任务
        registQuickMatchRequest = addRequestTask(URL_REGIST, map, ResultResponse.class, registQuickMatchListener, registQuickMatchErrorListener);
    }

    /**
     * 合并报名单账单
     *
     * @param billsMap 报名单id列表
     */
    public void getTempBillSync(ArrayList<String> billsMap) {
        // 终止上一次的任务，防止多次点击
        stopRequestTask(getTempBillRequest);
        // 输入验证
        String billsStr = ValueGetUtil.getMutilStr(billsMap, ",");
        // An empty joined string means no usable bill ids. In that case failure is reported
        // synchronously and nothing is sent. The previous bill request has already been stopped by
        // this point, so an empty call also cancels an in-flight one.
        if (billsStr.length() == 0) {
            netHelperCB.onGetTempBillResponse(false, "报名单号错误，请尝试重新报名");
            return;
        }
        // 地址参数
        HashMap<String, String> map = new HashMap<String, String>();
        // The ids travel as one comma-separated value under a single key, not as repeated
        // parameters.
        map.put("checkBillIds", billsStr);
        // 开始任务
        getTempBillRequest = addRequestTask(URL_TEMP_BILL, map, ResultResponse.class, getTempBillListener, getTempBillErrorListener);
    }

    /**
     * 退出
     *
     * @param gameId gameId
     */
    public void quitSync(int gameId) {
        // 终止上一次的任务，防止多次点击
        stopRequestTask(quitRequest);
        // 地址参数
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("gameId", String.valueOf(gameId));
        // 开始任务
        quitRequest = addRequestTask(URL_QUIT, map, ResultResponse.class, getQuitListener, getQuitErrorListener);
    }

    /**
     * 获取球员列表
     *
     * @param gameId gameId
     */
    public void getGroupEventPlayersSync(int gameId) {
        // 终止上一次的任务，防止多次点击
        stopRequestTask(getGroupEventPlayersRequest);
        // 地址参数
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("gameId", String.valueOf(gameId));
        // 开始任务
        getGroupEventPlayersRequest = addRequestTask(URL_GET_GROUPEVENT_PLAYERS, map, TeamResponse.class, getGroupEventPlayersListener, getGroupEventPlayersErrorListener);
    }

    /**
     * 获取球员列表
     *
     * @param gameId gameId
     */
    public void getMatchEventPlayersSync(int gameId) {
        // 终止上一次的任务，防止多次点击
        stopRequestTask(getMatchEventPlayersRequest);
        // 地址参数
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("gameId", String.valueOf(gameId));
        // 开始任务
        getMatchEventPlayersRequest = addListRequestTask(URL_GET_MATCHEVENT_PLAYERS, map, Team.class, getMatchEventPlayersListener, getMatchEventPlayersErrorListener);
    }

    /**
     * 网络回调接口
     */
    public interface NetHelperCB {
        /**
         * On success, match carries the parsed Match and msg is null. On failure, match is null
         * and msg holds the server or network-failure text.
         */
        void onGetDetailResponse(boolean success, Match match, String msg);

        /**
         * For the ResultResponse endpoints (this one, temp bill and quit), success comes from the
         * body's isSuccess(). A request that completes can therefore still report false along with
         * the server's message.
         */
        void onRegistQuickMatchResponse(boolean success, String msg);

        void onGetTempBillResponse(boolean success, String msg);

        void onQuitResponse(boolean success, String msg);

        void onGetGroupEventPlayersResponse(boolean success, ArrayList<Team> playersList, String msg);

        void onGetMatchEventPlayersResponse(boolean success, ArrayList<Team> matchEventPlayerList, String msg);
    }

    /**
     * The cast holds because getDetailSync registered Match.class as the response type for this
     * listener.
     */
    private Response.Listener<Object> getDetailListener = new Response.Listener<Object>() {
        @Override
        public void onResponse(Object response) {
            Match match = (Match) response;
            netHelperCB.onGetDetailResponse(true, match, null);
        }
    };

    private Response.ErrorListener getDetailErrorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            // FailReponseError carries a server-side message, which is shown as-is. Any other
            // VolleyError, such as a timeout or no connection, falls back to the generic text.
            if (error instanceof FailReponseError)
                netHelperCB.onGetDetailResponse(false, null, ((FailReponseError) error).getMsg());
            else
                netHelperCB.onGetDetailResponse(false, null, "网络连接失败");
        }
    };

    private Response.Listener<Object> registQuickMatchListener = new Response.Listener<Object>() {
        @Override
        public void onResponse(Object response) {
            ResultResponse resultResponse = (ResultResponse) response;
            netHelperCB.onRegistQuickMatchResponse(resultResponse.isSuccess(), resultResponse.getMsg());
        }
    };

    private Response.ErrorListener registQuickMatchErrorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            if (error instanceof FailReponseError)
                netHelperCB.onRegistQuickMatchResponse(false, ((FailReponseError) error).getMsg());
            else
                netHelperCB.onRegistQuickMatchResponse(false, "网络连接失败");
        }
    };

    private Response.Listener<Object> getTempBillListener = new Response.Listener<Object>() {
        @Override
        public void onResponse(Object response) {
            ResultResponse resultResponse = (ResultResponse) response;
            netHelperCB.onGetTempBillResponse(resultResponse.isSuccess(), resultResponse.getMsg());
        }
    };

    private Response.ErrorListener getTempBillErrorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            if (error instanceof FailReponseError)
                netHelperCB.onGetTempBillResponse(false, ((FailReponseError) error).getMsg());
            else
                netHelperCB.onGetTempBillResponse(false, "网络连接失败");
        }
    };


    private Response.Listener<Object> getQuitListener = new Response.Listener<Object>() {
        @Override
        public void onResponse(Object response) {
            ResultResponse resultResponse = (ResultResponse) response;
            netHelperCB.onQuitResponse(resultResponse.isSuccess(), resultResponse.getMsg());
        }
    };

    private Response.ErrorListener getQuitErrorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            if (error instanceof FailReponseError)
                netHelperCB.onQuitResponse(false, ((FailReponseError) error).getMsg());
            else
                netHelperCB.onQuitResponse(false, "网络连接失败");
        }
    };

    private Response.Listener<Object> getGroupEventPlayersListener = new Response.Listener<Object>() {
        @Override
        public void onResponse(Object response) {
            netHelperCB.onGetGroupEventPlayersResponse(true, ((TeamResponse) response).getTeams(), null);
        }
    };

    private Response.ErrorListener getGroupEventPlayersErrorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            if (error instanceof FailReponseError)
                netHelperCB.onGetGroupEventPlayersResponse(false, null, ((FailReponseError) error).getMsg());
            else
                netHelperCB.onGetGroupEventPlayersResponse(false, null, "网络连接失败");
        }
    };

    /**
     * The unchecked cast relies on the list request pairing Team.class with this listener in
     * getMatchEventPlayersSync. Changing either side alone would break it.
     */
    private Response.Listener<Object> getMatchEventPlayersListener = new Response.Listener<Object>() {
        @Override
        public void onResponse(Object response) {
            ArrayList<Team> teamList = (ArrayList<Team>) response;
            netHelperCB.onGetMatchEventPlayersResponse(true, teamList, null);
        }
    };

    private Response.ErrorListener getMatchEventPlayersErrorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            if (error instanceof FailReponseError)
                netHelperCB.onGetMatchEventPlayersResponse(false, null, ((FailReponseError) error).getMsg());
            else
                netHelperCB.onGetMatchEventPlayersResponse(false, null, "网络连接失败");
        }
    };

    /**
     * These handles are null until their method's first call. Each is replaced on every later
     * call, after the earlier request has been passed to stopRequestTask.
     */
    private ObjectRequest getDetailRequest;
    private ObjectRequest registQuickMatchRequest;
    private ObjectRequest getTempBillRequest;
    private ObjectRequest quitRequest;
    private ObjectRequest getGroupEventPlayersRequest;
    /**
     * This is the only list-typed handle, because the match-event players endpoint alone uses
     * addListRequestTask.
     */
    private ObjectListRequest getMatchEventPlayersRequest;
}
