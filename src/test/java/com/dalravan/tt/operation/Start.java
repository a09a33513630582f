package com.dalravan.tt.operation;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalravan.tt.operation.activity.LoginActivity;
import com.dalravan.tt.operation.activity.R;
import com.dalravan.tt.operation.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/**
 * The start command (scripts/start.sh): the backend stand-in, then SplashActivity opened as the host would,
 * the consent accepted, the permissions allowed, the countdown run out, and the login screen that Splash starts. With -Dstart.account=NAME
 * it also logs in (password -Dstart.password, default 123456) and shows the home screen. Prints each screen.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    /**
     * Runs the steps in a fixed order: consent, then permissions, then countdown, then login. Each
     * step waits on the state the previous one left.
     */
    @Test
    public void start() {
        AppTestSupport.startServer();
        System.out.println("stand-in on 127.0.0.1:" + AppTestSupport.server().port());
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        show("SplashActivity", splash.getWindow().getDecorView());
        // There is a consent dialog to accept only when one is still showing; otherwise the run
        // goes straight on to the permission step.
        Dialog consent = ShadowDialog.getLatestDialog();
        if (consent != null && consent.isShowing()) {
            show("consent dialog", consent.getWindow().getDecorView());
            consent.findViewById(R.id.btn_dialog_first_agree).performClick();
        }
        // the host asks for the permissions; the user allows them all
        String[] asked = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
        // The permissions are granted in the shadow application before the result is sent, so a
        // later permission check by the screen agrees with the result. `new int[n]` is all zeros,
        // which equals PERMISSION_GRANTED for every permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        splash.onRequestPermissionsResult(0, asked, new int[asked.length]);
        TextView skip = splash.findViewById(R.id.tv_skip);
        // Each pass moves the main looper on by one second, which runs the countdown's scheduled
        // ticks, and prints the skip label. The loop only ends once the splash screen finishes, so
        // a splash that never finishes keeps it running.
        while (!splash.isFinishing()) {
            System.out.println("countdown: " + skip.getText());
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        Intent next = nextActivity(splash);
        Activity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        show("LoginActivity", login.getWindow().getDecorView());
        // With no account property the run stops after printing the login screen.
        String account = System.getProperty("start.account", "");
        if (account.isEmpty()) return;
        ((EditText) login.findViewById(R.id.et_login_account)).setText(account);
        ((EditText) login.findViewById(R.id.et_login_password)).setText(System.getProperty("start.password", "123456"));
        login.findViewById(R.id.btn_login).performClick();
        // The login result shows up either as the screen finishing or as a toast, so the wait ends
        // on whichever comes first.
        AppTestSupport.waitFor(() -> login.isFinishing() || ShadowToast.getLatestToast() != null, 10_000);
        Intent main = nextActivity(login);
        if (!login.isFinishing()) {
            System.out.println("login failed: " + ShadowToast.getTextOfLatestToast());
            return;
        }
        // The screen that login opens is read from the started Intent's component, so whichever
        // activity login chooses gets built.
        Activity home = Robolectric.buildActivity(loadClass(main), main).setup().get();
        RecyclerView sections = home.findViewById(R.id.rlv_activity_gallery_fragment_list);
        // The list only counts as loaded once rows exist and the network queue is idle. The extra
        // second of idling that follows lets posted layout work settle before printing.
        AppTestSupport.waitFor(() -> sections.getChildCount() > 0 && AppTestSupport.volleyIdle(), 10_000);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        show(home.getClass().getSimpleName(), home.getWindow().getDecorView());
    }

    /** The next activity that the screen started, past the system's component-less ones (permission requests). */
    private static Intent nextActivity(Activity from) {
        // Starts that have no component, such as permission requests, are skipped. The result is
        // null when nothing with a component was started.
        Intent next = shadowOf(from).getNextStartedActivity();
        while (next != null && next.getComponent() == null) next = shadowOf(from).getNextStartedActivity();
        return next;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> loadClass(Intent intent) {
        try {
            // A component class that is not on the classpath fails the run as an AssertionError
            // rather than a checked exception.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static void show(String title, View root) {
        System.out.println("==== " + title);
        print(root, "");
    }

    /**
     * Recursion stops at any view that is not VISIBLE, so hidden subtrees are left out entirely.
     * Each level adds two spaces of indent.
     */
    private static void print(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        // The resource entry name is used for the id; a view with no id gets an empty string.
        String id = v.getId() != View.NO_ID ? v.getResources().getResourceEntryName(v.getId()) : "";
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            // When the text is empty, the hint is shown in parentheses instead. For example, an
            // empty field with hint Account and id et_login_account prints "<class>
            // #et_login_account: (Account)".
            String text = t.getText().length() > 0 ? t.getText().toString() : (t.getHint() != null ? "(" + t.getHint() + ")" : "");
            if (!text.isEmpty() || !id.isEmpty()) {
                System.out.println(indent + v.getClass().getSimpleName() + (id.isEmpty() ? "" : " #" + id) + ": " + text.replace("\n", " / "));
            }
        } else if (!id.isEmpty() && !(v instanceof ViewGroup)) {
            System.out.println(indent + v.getClass().getSimpleName() + " #" + id);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) print(g.getChildAt(i), indent + "  ");
        }
    }
}
