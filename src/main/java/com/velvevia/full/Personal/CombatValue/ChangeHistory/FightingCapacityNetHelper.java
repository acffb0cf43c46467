/*
 * Loads the current user's combat-value evaluation records through a list request and turns the
 * result into a single callback, onGetFightingCapacityResponse. Both request methods first pass
 * the previous request to stopRequestTask, then keep the new one in objectListRequest. They share
 * the same success and error listeners. Success delivers the response cast to a list of
 * CombatValueEvaluationApply, and failure carries either the server's message or a fixed fallback
 * text.
 */
package com.velvevia.full.Personal.CombatValue.ChangeHistory;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.velvevia.full.Base.Net.myvolley.Error.FailReponseError;
import com.velvevia.full.Base.Net.myvolley.ObjectListRequest;
import com.velvevia.full.Base.Page.Helper.Net.VolleyHelper;
import com.velvevia.full.Personal.CombatValue.Apply.Model.CombatValueEvaluationApply;

import java.util.ArrayList;
import java.util.HashMap;

public class FightingCapacityNetHelper extends VolleyHelper {
    private final static String URL = "https://api.example:8080/api/v1.0/combatValueEvaluationApply/findMyApplyRecords";
    /**
     * The cast is unchecked; the response is expected to be a list of that type because
     * addListRequestTask is given CombatValueEvaluationApply.class.
     */
    private Response.Listener<Object> listener = new Response.Listener<Object>() {
        @Override
        public void onResponse(Object response) {
            //回调
            netHelperCB.onGetFightingCapacityResponse(true, (ArrayList<CombatValueEvaluationApply>) response, null);
        }
    };
    private Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            // A FailReponseError carries the server's own message, which is passed through; any
            // other VolleyError, such as a timeout, gets the fixed fallback text.
            if (error instanceof FailReponseError) {
                netHelperCB.onGetFightingCapacityResponse(false, null, ((FailReponseError) error).getMsg());
            }
            else {
                netHelperCB.onGetFightingCapacityResponse(false, null, "网络错误");
            }
        }
    };
    private NetHelperCB netHelperCB;
    /**
     * Holds only the latest request; it is null until the first call, and that null is what the
     * first stopRequestTask receives.
     */
    private ObjectListRequest objectListRequest;

    public FightingCapacityNetHelper(Context context, NetHelperCB netHelperCB) {
        super(context);
        this.netHelperCB = netHelperCB;
    }

    public void getFightingCapacitySync() {
        //还未分页
        stopRequestTask(objectListRequest);
        //发送请求
        HashMap<String, String> params = new HashMap<>();
        // The params map is empty, so no page or limit is sent.
        objectListRequest = addListRequestTask(URL, params, CombatValueEvaluationApply.class, listener, errorListener);
    }

    public void getFightingCapacitySync(int page,int limit) {
        stopRequestTask(objectListRequest);
        //发送请求
        HashMap<String, String> params = new HashMap<>();
        // Values are sent as strings, so page 2 with limit 20 gives "2" and "20".
        params.put("page",String.valueOf(page));
        params.put("limit",String.valueOf(limit));
        objectListRequest = addListRequestTask(URL, params, CombatValueEvaluationApply.class, listener, errorListener);
    }

    /**
     * Implemented by the activity; errorMsg is null on success and the list is null on failure.
     */
    public interface NetHelperCB {
        void onGetFightingCapacityResponse(boolean isSuccess, ArrayList<CombatValueEvaluationApply> combatValueEvaluationApplieList, String errorMsg);
    }
}
