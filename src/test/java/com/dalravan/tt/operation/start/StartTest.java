/*
 * Covers the app's start under Robolectric: the splash screen's first-run consent dialog and
 * permission request, the countdown that opens login, and login itself against the test server.
 * The splash tests agree to the consent and answer the permission request by calling
 * onRequestPermissionsResult directly. They then idle the main looper for 4 seconds so the
 * countdown can finish. The login tests type credentials and wait for the login screen to finish.
 * They then check the stored preferences through pref() and the server's token map through
 * AppTestSupport.server().
 */
package com.dalravan.tt.operation.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.EditText;

import com.dalravan.tt.operation.AppTest;
import com.dalravan.tt.operation.AppTestSupport;
import com.dalravan.tt.operation.activity.LoginActivity;
import com.dalravan.tt.operation.activity.MainActivity;
import com.dalravan.tt.operation.activity.R;
import com.dalravan.tt.operation.activity.SplashActivity;
import com.dalravan.tt.operation.dialog.Dialog_first;
import com.dalravan.tt.operation.utils.PrivateShardedPreference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/** The start: consent on first run, login per role, wrong password. */
public class StartTest extends AppTest {

    @Test
    public void consentOnFirstRunOnlyAndSkipOpensLoginOnce() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog consent = ShadowDialog.getLatestDialog();
        // A fresh install shows Dialog_first at once. Agreeing closes it, and the permission
        // request follows.
        assertTrue(consent instanceof Dialog_first && consent.isShowing());
        consent.findViewById(R.id.btn_dialog_first_agree).performClick();
        assertFalse(consent.isShowing());

        // the system asks for the permissions; the user allows them all
        String[] asked = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        // new int[] fills every entry with 0, which equals PackageManager.PERMISSION_GRANTED, so
        // every asked permission is answered as allowed.
        splash.onRequestPermissionsResult(0, asked, new int[asked.length]);
        View skip = splash.findViewById(R.id.tv_skip);
        assertEquals(View.VISIBLE, skip.getVisibility());
        skip.performClick();
        // Both skip and the countdown could start login. Draining every started intent and
        // counting those aimed at LoginActivity checks that login opens exactly once.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        int logins = 0;
        for (Intent next; (next = shadowOf(splash).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(LoginActivity.class.getName())) logins++;
        }
        assertEquals(1, logins);
        assertTrue(splash.isFinishing());

        // After the reset, any dialog the second splash opened would be seen. None appears on a
        // second run, and login follows after the countdown.
        ShadowDialog.reset();
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNull(ShadowDialog.getLatestDialog());
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertEquals(LoginActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aDeniedPermissionStillLeadsToLogin() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_first_agree).performClick();
        String[] asked = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
        // Every entry except the last stays 0, that is, granted.
        int[] results = new int[asked.length];
        results[asked.length - 1] = PackageManager.PERMISSION_DENIED;   // the user denies SMS only
        splash.onRequestPermissionsResult(0, asked, results);
        // A denial only raises this toast: the countdown still runs on and the splash finishes
        // into login.
        assertEquals("权限被拒绝，请手动授予权限", ShadowToast.getTextOfLatestToast());
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        while (next.getComponent() == null) next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void leavingDuringTheCountdownOpensNothing() {
        ActivityController<SplashActivity> ctl = Robolectric.buildActivity(SplashActivity.class).setup();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_first_agree).performClick();
        String[] asked = shadowOf(ctl.get()).getLastRequestedPermission().requestedPermissions;
        ctl.get().onRequestPermissionsResult(0, asked, new int[asked.length]);
        // Going back and tearing the activity down before the countdown ends must stop it. After
        // idling, every started intent must have no component, so no screen of the app was opened.
        ctl.get().onBackPressed();
        ctl.pause().stop().destroy();
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        for (Intent next; (next = shadowOf(ctl.get()).getNextStartedActivity()) != null; ) assertNull(next.getComponent());
    }

    @Test
    public void seededAccountLandsOnTheHomeOfItsRole() {
        // ops3 sees the bottom bar and stores role 3. The access token saved in preferences maps
        // back to ops3 in the server's token map.
        MainActivity leader = logIn("ops3");
        assertEquals(View.VISIBLE, leader.findViewById(R.id.ll_bottom_bar_group).getVisibility());
        assertEquals("3", pref("loginRoles"));
        assertEquals("ops3", AppTestSupport.server().state.tokens.get(pref("accessToken")));

        // ops2 logs in within the same test, without logging out. The bar is hidden, and
        // employeeId 3002 shows the stored preferences were replaced.
        MainActivity adviser = logIn("ops2");
        assertEquals(View.GONE, adviser.findViewById(R.id.ll_bottom_bar_group).getVisibility());
        assertEquals("3002", pref("employeeId"));
    }

    @Test
    public void wrongPasswordShowsTheMessageAndStays() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("accountUserName", "ops3"))
                .setup().get();
        assertEquals("ops3", ((EditText) login.findViewById(R.id.et_login_account)).getText().toString());
        ((EditText) login.findViewById(R.id.et_login_password)).setText("654321");
        login.findViewById(R.id.btn_login).performClick();
        AppTestSupport.waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
        // No token is stored on the device, and the server issued none.
        assertEquals("", pref("accessToken"));
        assertTrue(AppTestSupport.server().state.tokens.isEmpty());
    }

    /** Types the account and password on the login screen as Splash opens it, taps 登录, opens what it starts. */
    private static MainActivity logIn(String account) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("accountUserName", ""))
                .setup().get();
        ((EditText) login.findViewById(R.id.et_login_account)).setText(account);
        ((EditText) login.findViewById(R.id.et_login_password)).setText("123456");
        // 123456 is the password that ops2 and ops3 are accepted with here.
        login.findViewById(R.id.btn_login).performClick();
        // The login screen finishes once the reply has been handled. Its next started intent must
        // be MainActivity, and the home screen is built from that intent.
        AppTestSupport.waitFor(login::isFinishing);
        Intent main = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, main).setup().get();
    }

    private static String pref(String key) {
        // A missing key reads as the empty string, which the wrong-password test relies on to show
        // that no token was saved.
        return PrivateShardedPreference.getInstance(RuntimeEnvironment.getApplication()).getString(key, "");
    }
}
