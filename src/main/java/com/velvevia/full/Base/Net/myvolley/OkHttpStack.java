/*
 * Volley HTTP stack that keeps HurlStack's request handling but opens each HttpURLConnection
 * through OkHttp's OkUrlFactory. The no-argument constructor builds its own OkHttpClient, while
 * passing a client in lets several stacks share one.
 */
package com.velvevia.full.Base.Net.myvolley;

import com.android.volley.toolbox.HurlStack;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.OkUrlFactory;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Volley的HttpStack：连接由OkHttp打开
 */
public class OkHttpStack extends HurlStack {

    private final OkUrlFactory okUrlFactory;

    public OkHttpStack() {
        this(new OkHttpClient());
    }

    public OkHttpStack(OkHttpClient client) {
        this.okUrlFactory = new OkUrlFactory(client);
    }

    @Override
    protected HttpURLConnection createConnection(URL url) throws IOException {
        return okUrlFactory.open(url);
    }
}
