/*
 * Wraps one private SharedPreferences file in a singleton tied to an application context.
 * getInstance takes that context from its argument or from BaseActivity and rebuilds the instance
 * when the context changes. With no context at all it returns an instance without preferences,
 * whose reads return the given default and whose writes do nothing.
 */
package com.dalravan.tt.operation.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalravan.tt.operation.widget.BaseActivity;

/**
 * 本地存储（SharedPreferences 单例，持有 application context）
 */
public class PrivateShardedPreference {
    private static final String NAME = "operation_preference";
    private static PrivateShardedPreference instance;
    private final Context context;
    private final SharedPreferences sp;

    private PrivateShardedPreference(Context context) {
        this.context = context;
        this.sp = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * context 可为 null 或未 attach，此时用 BaseActivity 保存的 application context；
     * 都没有时返回的实例读默认值、写入忽略。
     */
    public static synchronized PrivateShardedPreference getInstance(Context ctx) {
        Context app = null;
        try {
            app = ctx != null ? ctx.getApplicationContext() : null;
        } catch (RuntimeException e) {
            // Activity 尚未 attach（字段初始化时）
        }
        if (app == null) {
            app = BaseActivity.getAppContext();
        }
        if (app == null) {
            // The context-less instance is never cached, so the next call that has a context still
            // builds a working one; an existing working instance is preferred over it.
            return instance != null ? instance : new PrivateShardedPreference();
        }
        // The contexts are compared by reference, so a different application context replaces the
        // cached instance.
        if (instance == null || instance.context != app) {
            instance = new PrivateShardedPreference(app);
        }
        return instance;
    }

    private PrivateShardedPreference() {
        this.context = null;
        this.sp = null;
    }

    public String getString(String key, String def) {
        return sp == null ? def : sp.getString(key, def);
    }

    public void putString(String key, String value) {
        if (sp != null) {
            // apply() writes to disk in the background, but later reads in this process see the
            // new value at once.
            sp.edit().putString(key, value).apply();
        }
    }

    public void putInteger(String key, int value) {
        if (sp != null) {
            sp.edit().putInt(key, value).apply();
        }
    }

    public void remove(String key) {
        if (sp != null) {
            sp.edit().remove(key).apply();
        }
    }
}
