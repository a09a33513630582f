// Stand-in for the unserved cn.jpush (JPush) push library: no push service and no network; it keeps
// the alias and the stopped state in memory, and setAlias reports success (code 0) at once.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    private static boolean stopped;
    private static String alias;

    public static void init(Context context) {
        // no push service to start
    }

    public static void resumePush(Context context) {
        stopped = false;
    }

    public static void stopPush(Context context) {
        stopped = true;
    }

    public static boolean isPushStopped(Context context) {
        return stopped;
    }

    public static void deleteAlias(Context context, int sequence) {
        alias = null;
    }

    public static void setAlias(Context context, String newAlias, TagAliasCallback callback) {
        alias = newAlias;
        if (callback != null) {
            callback.gotResult(0, alias, null);
        }
    }
}
