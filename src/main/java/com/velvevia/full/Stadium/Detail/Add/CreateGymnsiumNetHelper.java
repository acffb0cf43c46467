/*
 * Sends a new gymnasium record to the server as string parameters through the VolleyHelper request
 * machinery and reports the outcome to its callback as a success flag plus message. A parsed
 * ResultResponse whose success flag is set maps to (true, null). A server-side failure or a
 * FailReponseError maps to (false, its message), and any other Volley error maps to (false, a
 * fixed network-failure text).
 */
package com.velvevia.full.Stadium.Detail.Add;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.velvevia.full.Base.Net.myvolley.Error.FailReponseError;
import com.velvevia.full.Base.Net.myvolley.ObjectRequest;
import com.velvevia.full.Base.Net.netbean.ResultResponse;
import com.velvevia.full.Base.Page.Helper.Net.VolleyHelper;
import com.velvevia.full.Stadium.Model.Gymnsium;

import java.util.HashMap;

public class CreateGymnsiumNetHelper extends VolleyHelper {
    private static final String URL = "https://app.example:8080/api/v1.0/stadium/save";
    private NetHelperCB netHelperCB;
    private ObjectRequest objectRequest;

    public interface NetHelperCB {
        void onNetResponse(boolean isSuccess, String msg);
    }

    public CreateGymnsiumNetHelper(Context context, NetHelperCB netHelperCB) {
        super(context);
        this.netHelperCB = netHelperCB;
    }

    public void createGymnsiumSync(Gymnsium gymnsium) {
        HashMap<String, String> params = new HashMap<>();
        params.put("name", gymnsium.getName());
        // Coordinates go out as Java double text, e.g. 30.5 becomes "30.5"; region values can be
        // null if the geocode had not answered before submit.
        params.put("lat", String.valueOf(gymnsium.getLat()));
        params.put("lon", String.valueOf(gymnsium.getLon()));
        params.put("province", gymnsium.getProvince());
        params.put("city", gymnsium.getCity());
        params.put("district", gymnsium.getDistrict());
        params.put("tel", gymnsium.getTel());
        params.put("note", gymnsium.getNote());
        // The response is parsed as ResultResponse, which is why the listener can cast its Object
        // to that class. The listener fields, though declared below, are initialized at
        // construction, so they are set by the time this runs.
        objectRequest = addRequestTask(URL, params, ResultResponse.class, listener, errorListener);
    }

    private Response.Listener<Object> listener = new Response.Listener<Object>() {
        @Override
        public void onResponse(Object object) {
            ResultResponse resultResponse = (ResultResponse) object;
            if (resultResponse.isSuccess()) {
                netHelperCB.onNetResponse(true, null);
            } else {
                netHelperCB.onNetResponse(false, resultResponse.getMsg());
            }
        }
    };
    private Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            error.printStackTrace();
            // The stack trace is only logged. A FailReponseError carries a server message that is
            // passed on, while timeouts and other transport errors get the generic text.
            if (error instanceof FailReponseError) {
                netHelperCB.onNetResponse(false, ((FailReponseError) error).getMsg());
            } else {
                netHelperCB.onNetResponse(false, "网络连接失败");
            }
        }
    };
}
