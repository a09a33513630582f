/*
 * Returns Tools.isFastDoubleClick(), so clicks through either class share the same 500 ms window.
 */
package com.dalravan.tt.operation.utils;

/**
 * 防重复点击（与 Tools.isFastDoubleClick 同一计时）
 */
public class FunctionUtils {
    public static boolean isFastDoubleClick() {
        return Tools.isFastDoubleClick();
    }
}
