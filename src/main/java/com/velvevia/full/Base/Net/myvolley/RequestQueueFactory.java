/*
 * Builds and starts a new Volley request queue that uses OkHttpStack for HTTP. Each call creates a
 * separate queue.
 */
package com.velvevia.full.Base.Net.myvolley;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class RequestQueueFactory {

    public static RequestQueue getRequestQueue(Context context){
        return Volley.newRequestQueue(context,new OkHttpStack());
    }
}
