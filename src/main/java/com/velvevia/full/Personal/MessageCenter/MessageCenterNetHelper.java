/*
 * Loads the system messages for the current receiver and reports them to a caller-supplied
 * NetHelperCB. Each getMessageSync overload first passes the stored request to stopRequestTask and
 * then issues a new list request. The two listeners turn the Volley outcome into exactly one
 * getSystemMsgResponse call.
 */
package com.velvevia.full.Personal.MessageCenter;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.velvevia.full.Base.Net.myvolley.Error.FailReponseError;
import com.velvevia.full.Base.Net.myvolley.ObjectListRequest;
import com.velvevia.full.Base.Page.Helper.Net.VolleyHelper;
import com.velvevia.full.Personal.MessageCenter.Model.SystemMessage;

import java.util.ArrayList;
import java.util.HashMap;

public class MessageCenterNetHelper extends VolleyHelper {

    private static final String URL = "https://api.service.example:8080/api/v1.0/systemMessage/findByReceiver";

    /**
     * Holds the latest message request, so the next call can hand it to stopRequestTask. It is
     * null until the first call.
     */
    private ObjectListRequest objectListRequest;

    private NetHelperCB netHelperCB;

    public MessageCenterNetHelper(Context context, NetHelperCB netHelperCB) {
        super(context);
        this.netHelperCB = netHelperCB;
    }

    public void getMessageSync() {
        stopRequestTask(objectListRequest);
        HashMap<String, String> params = new HashMap<>();
        objectListRequest = addListRequestTask(URL,params, SystemMessage.class,listener,errorListener);
    }

    /**
     * Paged variant that sends page and limit as decimal strings, so page 2 and limit 20 become
     * "2" and "20".
     */
    public void getMessageSync(int page, int limit) {
        stopRequestTask(objectListRequest);
        HashMap<String, String> params = new HashMap<>();
        params.put("page",String.valueOf(page));
        params.put("limit",String.valueOf(limit));
        objectListRequest = addListRequestTask(URL,params, SystemMessage.class,listener,errorListener);
    }

    /**
     * Instance initializers run before the constructor body, so this listener exists by the time
     * any getMessageSync call passes it.
     */
    private Response.Listener<Object> listener = new Response.Listener<Object>() {
        @Override
        public void onResponse(Object response) {
            // The unchecked cast relies on the list request delivering an ArrayList of
            // SystemMessage.
            netHelperCB.getSystemMsgResponse(true,(ArrayList<SystemMessage>) response,null);
        }
    };

    private Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            // A FailReponseError carries the server's own message, and any other VolleyError gets
            // the fixed fallback text.
            if (error instanceof FailReponseError) {
                netHelperCB.getSystemMsgResponse(false,null,((FailReponseError) error).getMsg());
            } else {
                netHelperCB.getSystemMsgResponse(false,null,"网络连接失败");
            }
        }
    };

    public interface NetHelperCB {
        public void getSystemMsgResponse(boolean isSuccess, ArrayList<SystemMessage> systemMessageList, String errorMsg);
    }
}
