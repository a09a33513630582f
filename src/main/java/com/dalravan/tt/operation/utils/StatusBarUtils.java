/*
 * Colours one activity's status bar and picks dark or light icons; below Lollipop it does nothing.
 */
package com.dalravan.tt.operation.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏颜色与图标深浅
 */
public class StatusBarUtils {

    /**
     * @param dark     true 深色图标（浅色背景）
     * @param colorRes 状态栏颜色
     */
    public static void setStatusBarMode(Activity activity, boolean dark, int colorRes) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        // Translucency must be cleared and system-bar background drawing enabled, or
        // setStatusBarColor has no visible effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // colorRes is a colour resource id resolved here, not a colour value.
        window.setStatusBarColor(activity.getResources().getColor(colorRes));
        // The light-status-bar flag, which gives dark icons, exists only from Marshmallow. Editing
        // the current flags keeps every other visibility flag as it was.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = window.getDecorView();
            int flags = decor.getSystemUiVisibility();
            if (dark) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decor.setSystemUiVisibility(flags);
        }
    }
}
