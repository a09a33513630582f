package com.dalravan.tt.operation.home;

import com.android.volley.RequestQueue;
import com.dalravan.tt.operation.AppTestSupport;
import com.dalravan.tt.operation.activity.MainActivity;
import com.dalravan.tt.operation.utils.SingleVolleyRequestQueue;
import com.dalravan.tt.operation.utils.Tools;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Shared steps of the home tests: a fresh stand-in, a logged-in home screen, "no request left in flight". */
final class Home {
    private Home() {
    }

    /** Seed state, marquee not closed yet, no recent click (the double-click guard's clock is static), no cached icons. */
    static void reset() {
        AppTestSupport.startServer();
        com.bumptech.glide.Glide.tearDown();
        Tools.horseCodeType = 1;
        setField(Tools.class, null, "lastClickTime", -1L);
    }

    /** Logs in as LoginActivity does and opens MainActivity as it is opened after login. */
    static MainActivity open(String account) {
        AppTestSupport.login(account);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** True when the stand-in has seen the request and the app's Volley queue has delivered every answer. */
    static boolean answered(String request) {
        if (!AppTestSupport.server().log.contains(request)) return false;
        RequestQueue q = (RequestQueue) getField(SingleVolleyRequestQueue.class,
                SingleVolleyRequestQueue.getInstance(RuntimeEnvironment.getApplication()), "requestQueue");
        boolean[] busy = {false};
        q.cancelAll(r -> busy[0] = true);
        return !busy[0];
    }

    static Object getField(Class<?> c, Object o, String name) {
        try {
            java.lang.reflect.Field f = c.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void setField(Class<?> c, Object o, String name, Object v) {
        try {
            java.lang.reflect.Field f = c.getDeclaredField(name);
            f.setAccessible(true);
            f.set(o, v);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
