/*
 * Runs the name search over Volley and reports the outcome through NetHelperCB. On success it
 * passes the parsed gym list with no message. On failure it passes no list and either the server's
 * message or a fixed connection-failure text. Each new search first stops the previous request, so
 * only the latest one is tracked.
 */
package com.velvevia.full.Stadium.List.Search;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.velvevia.full.Base.Net.myvolley.Error.FailReponseError;
import com.velvevia.full.Base.Net.myvolley.ObjectListRequest;
import com.velvevia.full.Base.Page.Helper.Net.VolleyHelper;
import com.velvevia.full.Stadium.Model.Gymnsium;

import java.util.ArrayList;
import java.util.HashMap;

public class GymnasiumSearchNetHelper extends VolleyHelper {
    private static final String URL_SEARCH = "https://app.sports.example:8080/api/v1.0/stadium/findByNameContains";
    /**
     * Handle of the latest search, kept so the next call can stop it; null before the first
     * search.
     */
    private ObjectListRequest getGymnasiumRequest;
    private NetHelperCB netHelperCB;

    public static interface NetHelperCB {
        void onGetGymnasiumListResponse(boolean isSuccess, ArrayList<Gymnsium> gymnsiumList, String errorMsg);
    }

    public GymnasiumSearchNetHelper(Context context, NetHelperCB netHelperCB) {
        super(context);
        this.netHelperCB = netHelperCB;
    }

    public void getGymnasiumListByNameAsyn(String name, String city) {
        // Stopping the earlier request before sending a new one keeps rapid typing from piling up
        // searches; on the first call the handle is still null.
        stopRequestTask(getGymnasiumRequest);
        HashMap<String, String> params = new HashMap<String, String>();
        // The server matches on the name and restricts results by the city the caller supplies.
        params.put("name", name);
        params.put("city", city);
        getGymnasiumRequest = addListRequestTask(URL_SEARCH, params, Gymnsium.class, getGymnasiumListListener, getGymnasiumErrorListener);
    }

    private Response.Listener<Object> getGymnasiumListListener = new Response.Listener<Object>() {
        @Override
        public void onResponse(Object response) {
            // The unchecked cast relies on addListRequestTask having parsed the body into Gymnsium
            // objects, as requested with Gymnsium.class.
            netHelperCB.onGetGymnasiumListResponse(true, (ArrayList<Gymnsium>) response, null);
        }
    };
    private Response.ErrorListener getGymnasiumErrorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            // FailReponseError carries the server's own message; every other Volley error, such as
            // a timeout or no connection, gets the same fixed message.
            if (error instanceof FailReponseError) {
                netHelperCB.onGetGymnasiumListResponse(false, null, ((FailReponseError) error).getMsg());
            } else
                netHelperCB.onGetGymnasiumListResponse(false, null, "网络连接失败");
        }
    };
}
