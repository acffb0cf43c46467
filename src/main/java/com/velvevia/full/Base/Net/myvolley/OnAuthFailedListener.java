/*
 * Callback the request classes pass to VolleyErrorHelper alongside their ordinary error listener.
 */
package com.velvevia.full.Base.Net.myvolley;

public interface OnAuthFailedListener {
    public void onAuthFail();
}
