/*
 * Holds the one OkHttpClient shared with CustomerHttpClient and builds requests with the common
 * headers. The headers are read fresh for each request, so a newly stored token takes effect at
 * once.
 */
package com.dalravan.tt.operation.utils;

import android.content.Context;

import java.util.Map;

import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * OkHttp 请求（带公共请求头）
 */
public class HttpUtil {
    static final OkHttpClient client = new OkHttpClient();

    /**
     * 公共请求头，同 Tools.getVolleyUrlHeaders
     */
    static Request.Builder builder(String url) {
        Request.Builder builder = new Request.Builder().url(url);
        for (Map.Entry<String, String> e : Tools.getVolleyUrlHeaders().entrySet()) {
            builder.addHeader(e.getKey(), e.getValue());
        }
        return builder;
    }

    /**
     * 异步 GET，结果在 OkHttp 线程回调
     */
    public static void oKHttpGetRequest(Context context, String url, Callback callback) {
        // Returns at once; the callback runs on an OkHttp worker thread, so UI work there must be
        // posted to the main thread.
        client.newCall(builder(url).get().build()).enqueue(callback);
    }
}
