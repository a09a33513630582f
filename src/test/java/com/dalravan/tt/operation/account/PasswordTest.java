package com.dalravan.tt.operation.account;

import static com.dalravan.tt.operation.AppTestSupport.fault;
import static com.dalravan.tt.operation.AppTestSupport.login;
import static com.dalravan.tt.operation.AppTestSupport.server;
import static com.dalravan.tt.operation.AppTestSupport.waitDialog;
import static com.dalravan.tt.operation.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalravan.tt.operation.AppTest;
import com.dalravan.tt.operation.activity.ChangePasswordActivity;
import com.dalravan.tt.operation.activity.ForgotPasswordActivity;
import com.dalravan.tt.operation.activity.LoginActivity;
import com.dalravan.tt.operation.activity.R;
import com.dalravan.tt.operation.activity.UpdatePwdActivity;
import com.dalravan.tt.operation.utils.PrivateShardedPreference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import standin.State;

/** Change password (Mine tab), forgot password (login screen), UpdatePwdActivity. */
public class PasswordTest extends AppTest {

    /**
     * Reads the password stored on the server for that employee.
     */
    private static String password(String username) {
        return State.str(server().state.employee(username), "password");
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * Logs in as ops3, opens the screen with the extra toChangePwd=mine and submits `oldPassword`
     * with abc12345 entered twice. It returns right after the click, without waiting for the
     * reply.
     */
    private static ChangePasswordActivity changePassword(String oldPassword) {
        login("ops3");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChangePasswordActivity.class);
        intent.putExtra("toChangePwd", "mine");
        ChangePasswordActivity a = Robolectric.buildActivity(ChangePasswordActivity.class, intent).setup().get();
        type(a, R.id.et_activity_change_password_input_old_password, oldPassword);
        type(a, R.id.et_activity_change_password_input_new_password, "abc12345");
        type(a, R.id.et_activity_change_password_re_input_new_password, "abc12345");
        a.findViewById(R.id.bt_activity_change_password_ok).performClick();
        return a;
    }

    @Test
    public void changePassword_thenOnlyTheNewOneLogsIn() {
        ChangePasswordActivity a = changePassword("123456");
        // The second layout is the success step shown after the server accepts.
        waitFor(() -> shown(a, R.id.ll_activity_change_password_layout2));
        assertEquals("abc12345", password("ops3"));
        login("ops3", "abc12345");
        // The old password must now fail to log in, which the shared login reports by throwing.
        assertThrows(AssertionError.class, () -> login("ops3", "123456"));

        // Four seconds of looper time runs the screen's delayed step. That step clears the saved
        // token, starts the login screen with the account name filled in, and finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("ops3", next.getStringExtra("accountUserName"));
        assertEquals("", PrivateShardedPreference.getInstance(a).getString("accessToken", ""));
        assertTrue(a.isFinishing());
    }

    @Test
    public void changePassword_wrongOldPassword_isRefused() {
        // The wrong old password must leave the stored 123456 untouched and keep the form on its
        // first layout.
        ChangePasswordActivity a = changePassword("654321x");
        waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("123456", password("ops3"));
        assertTrue(shown(a, R.id.ll_activity_change_password_layout1));
        assertFalse(shown(a, R.id.ll_activity_change_password_layout2));
    }

    @Test
    public void changePassword_garbledReply_endsTheWait() {
        // A 502 on /changePWD gives a reply the app cannot parse. It must show the parse-error
        // toast, close the wait dialog and stay on the form.
        fault("/changePWD", 502);
        ChangePasswordActivity a = changePassword("123456");
        waitFor(() -> "数据解析错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(waitDialog());
        assertTrue(shown(a, R.id.ll_activity_change_password_layout1));
    }

    /**
     * Enters through the login screen's forgot link and fills in account, birthday and ID digits
     * before pressing next. Like changePassword, it returns without waiting.
     */
    private static ForgotPasswordActivity forgotFromLogin(String account) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_login_forgot).performClick();
        Intent intent = shadowOf(login).getNextStartedActivity();
        ForgotPasswordActivity a = Robolectric.buildActivity(ForgotPasswordActivity.class, intent).setup().get();
        type(a, R.id.et_activity_forgotpassword_input_phone_num, account);
        type(a, R.id.et_activity_forgotpassword_input_birthday, "1990-03-15");
        type(a, R.id.et_activity_forgotpassword_input_identity_card, "150033");
        a.findViewById(R.id.bt_activity_forgotpassword_next).performClick();
        return a;
    }

    @Test
    public void forgotPassword_verifiesThenResets() {
        ForgotPasswordActivity a = forgotFromLogin("ops3");
        // The second layout appears only after the server matches the details.
        waitFor(() -> shown(a, R.id.ll_activity_forgotpassword_layout2));
        type(a, R.id.et_activity_forgotpassword_input_new_password, "new2pass");
        type(a, R.id.et_activity_forgotpassword_re_input_new_password, "new2pass");
        a.findViewById(R.id.bt_activity_forgotpassword_next).performClick();
        // The third layout is the done step, with the title changed as well.
        waitFor(() -> shown(a, R.id.ll_activity_forgotpassword_layout3));
        assertEquals("重置成功", ((TextView) a.findViewById(R.id.tv_titlebar_title)).getText().toString());
        assertEquals("new2pass", password("ops3"));
        login("ops3", "new2pass");

        // 完成 during the countdown: one login screen, and none more once the screen is gone
        a.findViewById(R.id.bt_activity_forgotpassword_finished).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // The screen is destroyed before the four seconds run, so a countdown still pending at
        // that point would start a second login screen and fail the null check.
        ShadowInstrumentation.getInstrumentation().callActivityOnDestroy(a);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void forgotPassword_unknownAccount_staysOnFirstStep() {
        // An account the server does not know gets the mismatch toast, and the screen stays on its
        // first step.
        ForgotPasswordActivity a = forgotFromLogin("nobody");
        waitFor(() -> "账号信息不匹配".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(shown(a, R.id.ll_activity_forgotpassword_layout1));
        assertFalse(shown(a, R.id.ll_activity_forgotpassword_layout2));
    }

    @Test
    public void updatePwd_sendsTheNewPassword() {
        // Uses ops4, whose old password 123456 is typed below.
        login("ops4");
        UpdatePwdActivity a = Robolectric.buildActivity(UpdatePwdActivity.class).setup().get();
        type(a, R.id.edit_ypwd, "123456");
        type(a, R.id.edit_pwd, "upd12345");
        type(a, R.id.edit_pwdok, "upd12345");
        a.findViewById(R.id.btn_res).performClick();
        // Waits for the server to store the new password, then checks that it arrived through the
        // updatePwd POST.
        waitFor(() -> "upd12345".equals(password("ops4")));
        assertTrue(server().log.contains("POST /operation/mine/updatePwd"));
    }
}
