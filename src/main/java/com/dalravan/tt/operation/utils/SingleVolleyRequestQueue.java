/*
 * Keeps one started Volley RequestQueue, with a disk cache under the app cache directory, tied to
 * an application context. getInstance stops the old queue and replaces it when a different
 * application context appears. addToRequestQueue only enqueues.
 */
package com.dalravan.tt.operation.utils;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.dalravan.tt.operation.widget.BaseActivity;

import java.io.File;

/**
 * 全局 Volley 请求队列
 */
public class SingleVolleyRequestQueue {
    private static SingleVolleyRequestQueue instance;
    private final Context context;
    private final RequestQueue requestQueue;

    private SingleVolleyRequestQueue(Context context) {
        this.context = context;
        // 不用 Volley.newRequestQueue：其旧版 HttpClient 分支在 JVM 上不可用
        requestQueue = new RequestQueue(new DiskBasedCache(new File(context.getCacheDir(), "volley")),
                new BasicNetwork(new HurlStack()));
        // Dispatch threads begin only after start(); before that, added requests would not be
        // processed.
        requestQueue.start();
    }

    public static synchronized SingleVolleyRequestQueue getInstance(Context ctx) {
        Context app = ctx != null ? ctx.getApplicationContext() : null;
        if (app == null) {
            app = BaseActivity.getAppContext();
        }
        // A null resolved context keeps the existing queue instead of replacing it.
        if (instance == null || (app != null && instance.context != app)) {
            if (instance != null) {
                instance.requestQueue.stop();
            }
            instance = new SingleVolleyRequestQueue(app);
        }
        return instance;
    }

    public <T> void addToRequestQueue(Request<T> request) {
        requestQueue.add(request);
    }
}
