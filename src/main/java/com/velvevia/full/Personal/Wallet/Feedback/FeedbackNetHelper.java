/*
 * Sends a feedback text to the server and reports the outcome through one callback interface.
 * submitSync stops any earlier request still held, puts the text under the "note" parameter and
 * queues a new request through the inherited addRequestTask. It keeps the returned request so the
 * next call can stop it. The success listener forwards the server's own success flag and message.
 * The error listener always reports false, with either the server's message or a fixed local one.
 */
package com.velvevia.full.Personal.Wallet.Feedback;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.velvevia.full.Base.Net.myvolley.Error.FailReponseError;
import com.velvevia.full.Base.Net.myvolley.ObjectRequest;
import com.velvevia.full.Base.Net.netbean.ResultResponse;
import com.velvevia.full.Base.Page.Helper.Net.VolleyHelper;

import java.util.HashMap;

public class FeedbackNetHelper extends VolleyHelper
{
    private static final String URL = "https://app.example:8080/api/v1.0/feedback/save";
    private ObjectRequest objectRequest;

    public interface NetHelperCB
    {
        void onSubmitResponse(boolean isSuccess, String errorMsg);
    }

    private Response.Listener<Object> listener = new Response.Listener<Object>()
    {

        @Override
        public void onResponse(Object response)
        {
            // The cast is valid because submitSync passes ResultResponse.class as the expected
            // response type.
            ResultResponse resultResponse = (ResultResponse) response;
            netHelperCB.onSubmitResponse(resultResponse.isSuccess(),resultResponse.getMsg());
        }
    };

    private Response.ErrorListener errorListener = new Response.ErrorListener()
    {

        @Override
        public void onErrorResponse(VolleyError error)
        {

            // Server-side failures arrive as FailReponseError and carry their own message. Any
            // other Volley error, such as a timeout or no connection, gets the fixed local text
            // instead.
            if (error instanceof FailReponseError)
            {
                netHelperCB.onSubmitResponse(false, ((FailReponseError) error).getMsg());
            }
            else
            {
                netHelperCB.onSubmitResponse(false, "网络连接失败");
            }
        }
    };

    /**
     * Set once in the constructor and used by both listeners without a null check, so it must be
     * non-null.
     */
    private NetHelperCB netHelperCB;

    public FeedbackNetHelper(Context context, NetHelperCB netHelperCB)
    {
        super(context);
        this.netHelperCB = netHelperCB;

    }

    public void submitSync(String feedback)
    {
        // Stopping the held request first keeps an older submission from delivering a callback
        // after a newer one. On the first call objectRequest is still null.
        stopRequestTask(objectRequest);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("note", feedback);
        objectRequest = addRequestTask(URL, params, ResultResponse.class, listener, errorListener);
    }
}
