/*
 * Requests a match's team score summary through Volley and reports every outcome through
 * NetHelperCB in the same shape: a success flag, plus either the result map or a message.
 * getPointsSync passes any request it still holds to stopRequestTask before queuing a new one. The
 * two listener fields turn a parsed ResultResponse or a VolleyError into that single callback.
 */
package com.velvevia.full.Game.Detail.Points;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.velvevia.full.Base.Net.myvolley.Error.FailReponseError;
import com.velvevia.full.Base.Net.myvolley.ObjectRequest;
import com.velvevia.full.Base.Net.netbean.ResultResponse;
import com.velvevia.full.Base.Page.Helper.Net.VolleyHelper;

import java.util.HashMap;
import java.util.Map;

public class MatchPointsNetHelper extends VolleyHelper {

    private static final String URL_GET_POINTS = "https://app.points.example:8080/api/v1.0/game/queryTeamScoreSummary";

    private NetHelperCB netHelperCB;

    public MatchPointsNetHelper(Context context, NetHelperCB netHelperCB) {
        super(context);
        this.netHelperCB = netHelperCB;
    }

    public interface NetHelperCB {
        void onGetPointsResponse(boolean success, Map<String, Object> data, String info);
    }

    private ObjectRequest getPointsRequest;

    /**
     * The id is sent as the gameId parameter in decimal form, so 12 becomes "12". The result comes
     * later through the listeners, not as a return value.
     */
    public void getPointsSync(int matchId){
        stopRequestTask(getPointsRequest);

        HashMap<String,String> params = new HashMap<>();
        params.put("gameId", String.valueOf(matchId));
        getPointsRequest = addRequestTask(URL_GET_POINTS, params, ResultResponse.class,
                getPointsListener, getPointsErrorListener);
    }

    private Response.Listener<Object> getPointsListener = new Response.Listener<Object>() {
        @Override
        @SuppressWarnings("unchecked")
        public void onResponse(Object response) {

            // This cast holds because ResultResponse.class is the response type given to
            // addRequestTask.
            ResultResponse resultResponse = (ResultResponse) response;
            // When the request succeeds at the transport level but the server reports failure, the
            // server's message is forwarded and data is null.
            if (resultResponse.isSuccess()) {
                netHelperCB.onGetPointsResponse(true, resultResponse.getMap(), null);
            } else {
                netHelperCB.onGetPointsResponse(false, null, resultResponse.getMsg());
            }
        }
    };

    private Response.ErrorListener getPointsErrorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {

            // A FailReponseError carries a server message, which is passed on; any other Volley
            // error gets a fixed fallback text.
            if (error instanceof FailReponseError) {
                netHelperCB.onGetPointsResponse(false,null, ((FailReponseError) error).getMsg());
            }else {
                netHelperCB.onGetPointsResponse(false, null, "网络连接失败");
            }
        }
    };
}
