/*
 * Robolectric tests of what MainActivity does when it starts, and of pressing back twice to leave.
 * On start the app loads the city list into BcUtils, sets the JPush alias, and asks the server for
 * the newest app version through HttpUtil's OkHttp client. An update dialog appears only when the
 * server's version is newer. The back test swaps in a SecurityManager so that the app's
 * System.exit call becomes a checkable exception and does not stop the test JVM.
 */
package com.dalravan.tt.operation.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;

import com.dalravan.tt.operation.AppTest;
import com.dalravan.tt.operation.AppTestSupport;
import com.dalravan.tt.operation.activity.MainActivity;
import com.dalravan.tt.operation.utils.BcUtils;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.security.Permission;
import java.util.concurrent.TimeUnit;

import cn.jpush.android.api.JPushInterface;
import okhttp3.OkHttpClient;

/** What MainActivity does on start, and back twice to leave. */
public class MainTest extends AppTest {

    @Test
    public void citiesVersionCheckAndPushAlias() {
        MainActivity main = Home.open("ops3");
        // The expected size comes from the server's own city data, so the check follows the data
        // rather than a fixed number.
        int cities = AppTestSupport.server().state.list("core", "cities").size();
        AppTestSupport.waitFor(() -> BcUtils.getCityList().size() == cities);
        assertEquals("北京", BcUtils.getCityList().get(0).getCityName());
        // The alias is read by reflection from JPushInterface's static field.
        assertEquals("1003", ReflectionHelpers.getStaticField(JPushInterface.class, "alias"));

        // same version as the app: no dialog
        OkHttpClient client = (OkHttpClient) ReflectionHelpers.getStaticField(com.dalravan.tt.operation.utils.HttpUtil.class, "client");
        // The log entry only shows the request was received; a running-call count of zero also
        // means the reply was handled, so a missing dialog is meaningful.
        AppTestSupport.waitFor(() -> AppTestSupport.server().log.contains("GET /operation/appversion/getNewest")
                && client.dispatcher().runningCallsCount() == 0);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // a newer version at the stand-in: the next start offers it
        JsonObject v = AppTestSupport.server().state.find("core", "appVersions", "type", "android");
        // Raising versionCode and versionName in the server's state affects only the starts that
        // follow.
        v.addProperty("versionCode", 3);
        v.addProperty("versionName", "1.0.1");
        Home.open("ops3");
        AppTestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(offer.isShowing());
        // The dialog title carries the server's versionName.
        assertEquals("发现新版本 1.0.1", shadowOf(offer).getTitle().toString());
    }

    @Test
    public void backTwiceLeaves() {
        MainActivity main = Home.open("ops2");
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press only shows the warning toast and starts nothing.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        SecurityManager before = System.getSecurityManager();
        // The empty checkPermission lets every other permission check pass, so only exit is
        // intercepted.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                // The status is put into the message so the test can check that the app exits with
                // 0.
                throw new SecurityException("exit " + status);
            }
        });
        try {
            main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
            fail("the second back should leave");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // The previous manager is restored in finally so later tests can exit normally.
            System.setSecurityManager(before);
        }
        // Before exiting, the app starts the home screen.
        Intent home = shadowOf(main).getNextStartedActivity();
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));

        // after two seconds a single back only warns again
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // The toast is cleared so the next assertion sees only a toast shown after the two-second
        // wait.
        ShadowToast.reset();
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        // A lone back press after the window has passed warns again and does not finish the
        // activity.
        assertFalse(main.isFinishing());
    }
}
