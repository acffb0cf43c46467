/*
 * Network helper that sends the assembled note as a single note parameter to the evaluation apply
 * endpoint through VolleyHelper. A response is cast to ResultResponse, and its success flag and
 * message go to the callback. An error reaches the callback as a failure, carrying the error's own
 * message for FailReponseError and a fixed connection-failure text otherwise.
 */
package com.velvevia.full.Personal.CombatValue.Apply;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.velvevia.full.Base.Net.myvolley.Error.FailReponseError;
import com.velvevia.full.Base.Net.myvolley.ObjectRequest;
import com.velvevia.full.Base.Net.netbean.ResultResponse;
import com.velvevia.full.Base.Page.Helper.Net.VolleyHelper;

import java.util.HashMap;

/**
 * 申请页面网络助手
 */
public class EvaluteNetHelper extends VolleyHelper {
    private static final String URL="https://app.sample-host.example:8080/api/v1.0/combatValueEvaluationApply/apply";

    private NetHelperCB netHelperCB;
    private ObjectRequest objectRequest;

    public EvaluteNetHelper(Context context, NetHelperCB netHelperCB) {
        super(context);
        this.netHelperCB =netHelperCB;
    }

    public void submitEvaluteSync(String note){
        // The request from the previous call goes to stopRequestTask before a new one replaces it
        // in objectRequest. On the first call that field is still null.
        stopRequestTask(objectRequest);

        HashMap<String,String> parameter=new HashMap<>();
        parameter.put("note",note);

        // ResultResponse.class sets the type the response is parsed into, and the listener's cast
        // depends on it.
        objectRequest=addRequestTask(URL,parameter,ResultResponse.class,listener,errorListener);
    }

    private Response.Listener<Object> listener=new Response.Listener<Object>() {
        @Override
        public void onResponse(Object response) {
            ResultResponse resultResponse=(ResultResponse)response;
            netHelperCB.onSubmitEvaluteResponse(resultResponse.isSuccess(), resultResponse.getMsg());
        }
    };

    private Response.ErrorListener errorListener=new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            // Only FailReponseError provides its own message through getMsg. Any other VolleyError
            // gets the fixed text.
            if (error instanceof FailReponseError){
                netHelperCB.onSubmitEvaluteResponse(false,((FailReponseError)error).getMsg());
            }
            else {
                netHelperCB.onSubmitEvaluteResponse(false,"网络连接失败");
            }
        }
    };



    public interface NetHelperCB {
        public void onSubmitEvaluteResponse(boolean isSuccess,String errorMsg);
    }
}
