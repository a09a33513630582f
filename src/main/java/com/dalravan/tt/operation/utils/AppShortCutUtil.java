/*
 * Sends the launcher badge-count broadcast for this app, naming its package and the class of its
 * launch activity. Returns false without sending when the context is null or the package has no
 * launchable component, otherwise true.
 */
package com.dalravan.tt.operation.utils;

import android.content.Context;
import android.content.Intent;

/**
 * 桌面图标角标：发通用角标广播 BADGE_COUNT_UPDATE（支持它的桌面显示数字，其余忽略）。
 */
public class AppShortCutUtil {
    public static boolean setCount(int count, Context context) {
        if (context == null) {
            return false;
        }
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch == null || launch.getComponent() == null) {
            return false;
        }
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", count);
        intent.putExtra("badge_count_package_name", context.getPackageName());
        intent.putExtra("badge_count_class_name", launch.getComponent().getClassName());
        context.sendBroadcast(intent);
        return true;
    }
}
