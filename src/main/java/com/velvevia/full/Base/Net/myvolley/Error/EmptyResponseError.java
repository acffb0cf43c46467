/*
 * A Volley error type that can carry an optional message, returned by getMsg and null when built
 * without one.
 */
package com.velvevia.full.Base.Net.myvolley.Error;

import com.android.volley.VolleyError;

public class EmptyResponseError extends VolleyError {
    private String msg;
    public EmptyResponseError() {
    }

    public EmptyResponseError(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
