/*
 * Fetches the result of one match by its id and reports it through a single callback: a list of
 * Team objects on success, or an error message on failure. getMatchResultSync builds the gameId
 * parameter and hands it to the inherited list-request helper along with the two listener fields
 * below. Those listeners are the only places the callback is invoked.
 */
package com.velvevia.full.Game.Detail.Result;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.velvevia.full.Base.Net.myvolley.Error.FailReponseError;
import com.velvevia.full.Base.Net.myvolley.ObjectListRequest;
import com.velvevia.full.Base.Page.Helper.Net.VolleyHelper;
import com.velvevia.full.Game.Model.Team;

import java.util.ArrayList;
import java.util.HashMap;

public class MatchResultNetHelper extends VolleyHelper {
    public interface NetHelperCB {
        //队数据列表回调
        void onGetMatchResultResponse(boolean isSuccess, ArrayList<Team> teamList, String errorMsg);
    }


    //正常服务器网址*******************
    private static final String URL = "https://api.example:8080/api/v1.0/game/findGameResult";

    /**
     * Receives every outcome. It is called without a null check, so a non-null callback must be
     * passed to the constructor.
     */
    private MatchResultNetHelper.NetHelperCB netHelperCB;

    public MatchResultNetHelper(Context context, MatchResultNetHelper.NetHelperCB netHelperCB) {
        super(context);
        this.netHelperCB = netHelperCB;
    }

    /**
     * Keeps the most recently issued request so the next call can hand it to stopRequestTask
     * first. It is null before the first call.
     */
    private ObjectListRequest objectListRequest;

    /**
     * 同步获取比赛结果
     * @param matchId 比赛id
     */
    public void getMatchResultSync(int matchId) {
        stopRequestTask(objectListRequest);
        HashMap<String,String> params = new HashMap<>();
        params.put("gameId",String.valueOf(matchId));
        // Team.class is the element type the list request parses into, and the success listener's
        // cast relies on it.
        objectListRequest = addListRequestTask(URL,params, Team.class,listener,errorListener);
    }


    private Response.Listener<Object> listener = new Response.Listener<Object>() {
        @Override
        public void onResponse(Object response) {
            // The error message is null on success, so callers should read the list only when
            // isSuccess is true.
            netHelperCB.onGetMatchResultResponse(true,(ArrayList<Team>) response,null);
        }
    };

    private Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError volleyError) {
            // A FailReponseError carries its own message, which is forwarded. Any other Volley
            // error is reported with the fixed network-failure text.
            if (volleyError instanceof FailReponseError) {
                netHelperCB.onGetMatchResultResponse(false,null,((FailReponseError) volleyError).getMsg());
            } else {
                netHelperCB.onGetMatchResultResponse(false,null,"网络连接失败");
            }
        }
    };

}
