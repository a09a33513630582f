/*
 * Posts the given name-value pairs as a URL-encoded form through the shared OkHttp client with the
 * common headers. It blocks until the reply arrives, so it must run off the main thread.
 */
package com.dalravan.tt.operation.utils;

import android.content.Context;

import org.apache.http.NameValuePair;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.Response;

/**
 * 表单 POST（同步，在子线程调用），返回响应内容
 */
public class CustomerHttpClient {
    public static String post(Context context, String url, NameValuePair... params) throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        for (NameValuePair p : params) {
            // A null value is sent as an empty string, so the form builder never receives null.
            form.add(p.getName(), p.getValue() == null ? "" : p.getValue());
        }
        try (Response response = HttpUtil.client.newCall(HttpUtil.builder(url).post(form.build()).build()).execute()) {
            // try-with-resources closes the response. A missing body yields null, and HTTP error
            // statuses come back as text rather than as an exception.
            return response.body() != null ? response.body().string() : null;
        }
    }
}
