package com.dalravan.tt.operation.utils;

import android.content.Context;

/**
 * 桌面图标角标。Android 无通用角标接口（各厂商桌面各自实现），此处不支持，返回 false。
 */
public class AppShortCutUtil {
    public static boolean setCount(int count, Context context) {
        return false;
    }
}
