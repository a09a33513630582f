/*
 * Asks a server for the newest Android version and, when its version code is above the running
 * build's, offers a dialog that opens the download link. checkUpdate sends the request through
 * HttpUtil and parses the reply on the callback thread. Only a newer version moves work to the
 * main looper, where showDialog builds the dialog. Network and parse failures are logged and
 * otherwise ignored.
 */
package com.dalravan.tt.operation.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.dalravan.tt.operation.activity.BuildConfig;

import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 检查新版本，有新版时提示去下载
 */
public class UpdateManager {
    private static final String URL = "http://203.0.113.10/operation/appversion/getNewest?type=android";
    /**
     * Kept until the reply arrives, because it both sends the request and hosts the dialog.
     */
    private final Context context;

    public UpdateManager(Context context) {
        this.context = context;
    }

    public void checkUpdate() {
        HttpUtil.oKHttpGetRequest(context, URL, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d("检查更新", "连接失败" + e.getLocalizedMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body() != null ? response.body().string() : "";
                // The body is read fully first, so the response can be closed before parsing
                // starts.
                response.close();
                try {
                    JSONObject json = new JSONObject(body);
                    // Any code other than "0", including a missing one that optString reads as "",
                    // ends the check silently.
                    if (!"0".equals(json.optString("code"))) {
                        return;
                    }
                    JSONObject data = json.getJSONObject("data");
                    // optInt gives 0 for a missing or non-numeric versionCode, so no dialog
                    // follows. Example: a server value of 12 against build 11 shows the dialog,
                    // and 11 does not.
                    if (data.optInt("versionCode") > BuildConfig.VERSION_CODE) {
                        String versionName = data.optString("versionName");
                        String url = data.optString("url");
                        // The OkHttp callback runs off the main thread, and the dialog must be
                        // built on it.
                        new Handler(Looper.getMainLooper()).post(() -> showDialog(versionName, url));
                    }
                } catch (Exception e) {
                    Log.d("检查更新", "解析失败 " + body);
                }
            }
        });
    }

    private void showDialog(String versionName, String url) {
        // A reply that arrives while the activity is finishing shows nothing.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        new AlertDialog.Builder(context)
                .setTitle("发现新版本 " + versionName)
                .setMessage("是否立即更新？")
                .setPositiveButton("立即更新", (dialog, which) -> {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    // Needed when context is not an Activity, since starting an activity from
                    // another context requires a new task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // startActivity throws when no installed app handles the link, and the user
                    // then sees a toast instead.
                    try {
                        context.startActivity(intent);
                    } catch (Exception e) {
                        Tools.showToastStr("无法打开下载地址");
                    }
                })
                .setNegativeButton("以后再说", null)
                .show();
    }
}
