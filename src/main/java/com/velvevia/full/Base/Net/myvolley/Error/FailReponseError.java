/*
 * A Volley error type that can carry an optional message, returned by getMsg and null when built
 * without one.
 */
package com.velvevia.full.Base.Net.myvolley.Error;

import com.android.volley.VolleyError;

public class FailReponseError extends VolleyError {
    private String msg;

    public FailReponseError() {
    }

    public FailReponseError(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
