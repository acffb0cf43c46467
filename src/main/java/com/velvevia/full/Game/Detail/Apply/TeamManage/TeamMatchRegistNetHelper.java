/*
 * Sends two requests through the inherited Volley helper: a batch registration of teams for a
 * match, and a save of combined bills for a list of bill ids. Both methods share the objectRequest
 * field and pass it to stopRequestTask before adding their own request, so each call replaces
 * whatever request of either kind was stored. Each request has a success listener that unpacks a
 * ResultResponse and an error listener that reports failure, and both report only through
 * NetHelperCB.
 */
package com.velvevia.full.Game.Detail.Apply.TeamManage;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.velvevia.full.Base.Net.myvolley.Error.FailReponseError;
import com.velvevia.full.Base.Net.myvolley.ObjectRequest;
import com.velvevia.full.Base.Net.netbean.ResultResponse;
import com.velvevia.full.Base.Page.Helper.Net.VolleyHelper;
import com.velvevia.full.Common.Util.ValueGet.ValueGetUtil;
import com.velvevia.full.Game.Model.Team;
import com.velvevia.full.Game.Model.TeamMember;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TeamMatchRegistNetHelper extends VolleyHelper {
    private NetHelperCB netHelperCB;
    /**
     * Stores the request most recently added by either method, so the next call of either method
     * can pass it to stopRequestTask.
     */
    private ObjectRequest objectRequest;

    private static final String URL_REGIST = "https://app.example:8080/api/v1.0/game/applyTeamBatch";

    public TeamMatchRegistNetHelper(Context context, NetHelperCB netHelperCB) {
        super(context);
        this.netHelperCB = netHelperCB;
    }

    /**
     * 报名比赛
     */
    public void registSync(int matchId, List<Team> teamList) {
        stopRequestTask(objectRequest);

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("gameId", String.valueOf(matchId));
        // Keys are flattened index paths: for a first team with members A and B, the map gets
        // teams[0].name, teams[0].members[0].fullName and teams[0].members[1].fullName. An empty
        // teamList sends only gameId.
        for (int i=0; i<teamList.size(); i++) {
            String str = "teams[" + i + "].";
            Team team = teamList.get(i);
            map.put(str+"name", team.getName());
            for (int j=0; j<team.getMembers().size(); j++) {
                // Each member is cast to TeamMember, so any other element type throws a
                // ClassCastException here.
                map.put(str+"members[" + j + "].fullName", ((TeamMember) team.getMembers().get(j)).getFullName());
            }
        }

        objectRequest = addRequestTask(URL_REGIST,
                map,
                ResultResponse.class,
                registListener, registErrorListener);
    }
    private Response.Listener<Object> registListener = new Response.Listener<Object>() {
        @Override
        public void onResponse(Object object) {
            ResultResponse resultResponse = (ResultResponse) object;
            // The success flag, result map and message are forwarded unchanged; this is the only
            // path that can pass a non-null map.
            netHelperCB.onReigstResponse(resultResponse.isSuccess(), resultResponse.getMap(), resultResponse.getMsg());
        }
    };
    private Response.ErrorListener registErrorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            // A FailReponseError supplies its own message; any other VolleyError is reported with
            // the fixed connection-failure text.
            if (error instanceof FailReponseError) {
                netHelperCB.onReigstResponse(false, null, ((FailReponseError) error).getMsg());
            } else {
                netHelperCB.onReigstResponse(false, null, "网络连接失败");
            }
        }
    };

    private static final String URL_TEMP_BILL = "https://app.example:8080/api/v1.0/checkBillCombine/save";
    public void getTempBillSync(ArrayList<String> billsMap) {
        stopRequestTask(objectRequest);

        // The ids are joined with commas. If the joined string is empty, the callback reports
        // failure at once, no request is added and objectRequest is left unchanged.
        String billsStr = ValueGetUtil.getMutilStr(billsMap, ",");
        if (billsStr.length() == 0) {
            netHelperCB.onGetTempBillResponse(false, "报名单号错误，请尝试重新报名");
        } else {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("checkBillIds", billsStr);
            objectRequest = addRequestTask(URL_TEMP_BILL,
                    map,
                    ResultResponse.class,
                    getTempBillListener, getTempBillErrorListener);
        }
    }
    private Response.Listener<Object> getTempBillListener = new Response.Listener<Object>() {
        @Override
        public void onResponse(Object object) {
            ResultResponse resultResponse = (ResultResponse) object;
            netHelperCB.onGetTempBillResponse(resultResponse.isSuccess(), resultResponse.getMsg());
        }
    };
    private Response.ErrorListener getTempBillErrorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            // Same split as the registration error listener, without a map argument.
            if (error instanceof FailReponseError) {
                netHelperCB.onGetTempBillResponse(false, ((FailReponseError) error).getMsg());
            } else {
                netHelperCB.onGetTempBillResponse(false, "网络连接失败");
            }
        }
    };




    /**
     * 网络回调
     */
    public interface NetHelperCB {
        /**
         * The map is null on every failure path, so implementers must check success before reading
         * it.
         */
        void onReigstResponse(boolean success, Map<String, Object> map, String errorMsg);
        void onGetTempBillResponse(boolean success, String errorMsg);
    }
}
