/*
 * Starts LocationServer as a started service from the given Context; any exception from
 * startService is logged under the tag GetGps and is not rethrown.
 */
package com.dalravan.tt.operation.service;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * 启动定位服务
 */
public class GetGps {
    public static void init(Context context) {
        try {
            context.startService(new Intent(context, LocationServer.class));
        } catch (Exception e) {
            Log.e("GetGps", "定位服务启动失败 " + e);
        }
    }
}
