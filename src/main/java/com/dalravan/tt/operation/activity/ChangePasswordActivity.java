/*
 * Lets the user change their login password and, on success, clears stored login data and opens
 * the login screen. Three text watchers copy each field into oldPassword, newPassword and
 * newRePassword, keep the two new-password fields to ASCII letters and digits, and enable the OK
 * button once all three are non-empty. onClick checks length and equality, then changePassword
 * posts the request; its response is handled on the UI thread, where success shows the second
 * panel and starts a three-second countdown. Leaving the screen calls cleanLoginInfo, which acts
 * only when the "toChangePwd" extra is "login".
 */
package com.dalravan.tt.operation.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalravan.tt.operation.utils.PrivateShardedPreference;
import com.dalravan.tt.operation.utils.StatusBarUtils;
import com.dalravan.tt.operation.utils.Tools;
import com.dalravan.tt.operation.widget.BaseActivity;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePasswordActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Countdown label inside the success panel (layout2), rewritten on each timer tick.
     */
    private TextView tv_activity_change_password_countdown;
    private LinearLayout ll_activity_change_password_layout1, ll_activity_change_password_layout2;
    private EditText et_activity_change_password_input_old_password,
            et_activity_change_password_input_new_password,
            et_activity_change_password_re_input_new_password;
    private Button bt_activity_change_password_ok;
    /**
     * Taken from the "toChangePwd" intent extra; cleanLoginInfo removes stored data only when this
     * equals "login", and does nothing for any other value, null included.
     */
    private String toChangePwd;
    /**
     * Created only after a successful change; onDestroy cancels it so that its onFinish cannot
     * open LoginActivity after this screen is gone.
     */
    private CountDownTimer countDownTimer;
    private Button bt_activity_change_password_finished;
    /**
     * Cached copies of the three inputs, refreshed by the watchers; they start empty, so the
     * non-empty checks fail until every field has been typed into.
     */
    private String oldPassword = "", newPassword = "", newRePassword = "";
    /**
     * Seconds shown in the countdown label; each tick decrements before displaying, so the first
     * value shown is 2, not 3.
     */
    private int secsFinish = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        initUI();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.i("config", "newConfig.screenHeightDp:" + newConfig.screenHeightDp + ", newConfig.screenWidthDp" + newConfig.screenWidthDp);
    }

    /**
     * Sets up the title bar, reads the extra, shows the entry panel with the OK button grey and
     * disabled, and attaches the three watchers that enable it.
     */
    public void initUI() {
        StatusBarUtils.setStatusBarMode(this, true, R.color.status_bar_color);
        RelativeLayout rl_titlebar = findViewById(R.id.rl_titlebar);
        ImageView iv_titlebar_back = findViewById(R.id.iv_titlebar_back);
        TextView tv_titlebar_title = findViewById(R.id.tv_titlebar_title);
        TextView tv_titlebar_back = findViewById(R.id.tv_titlebar_back);
        tv_titlebar_back.setOnClickListener(this);
        rl_titlebar.setBackgroundColor(getResources().getColor(R.color.white_ffffff));
        tv_titlebar_title.setText("修改密码");
        tv_titlebar_title.setTextColor(getResources().getColor(R.color.black_333333));
        tv_titlebar_back.setVisibility(View.VISIBLE);
        iv_titlebar_back.setVisibility(View.VISIBLE);
        iv_titlebar_back.setImageResource(R.mipmap.back_black);
        Bundle mbundle = getIntent().getExtras();
        // Kept for cleanLoginInfo, which runs on every exit path (back text, back key, onDestroy).
        toChangePwd = mbundle.getString("toChangePwd");

        ll_activity_change_password_layout1 = findViewById(R.id.ll_activity_change_password_layout1);
        ll_activity_change_password_layout1.setVisibility(View.VISIBLE);
        et_activity_change_password_input_old_password = findViewById(R.id.et_activity_change_password_input_old_password);
        et_activity_change_password_input_new_password = findViewById(R.id.et_activity_change_password_input_new_password);
        et_activity_change_password_re_input_new_password = findViewById(R.id.et_activity_change_password_re_input_new_password);
        bt_activity_change_password_ok = findViewById(R.id.bt_activity_change_password_ok);
        // Only the watchers below turn the button blue and enabled, and only once all three cached
        // strings are non-empty.
        bt_activity_change_password_ok.setVisibility(View.VISIBLE);
        bt_activity_change_password_ok.setBackgroundResource(R.drawable.shape_round_gray_dcdfe9_gray_dcdfe9);
        bt_activity_change_password_ok.setClickable(false);
        bt_activity_change_password_ok.setEnabled(false);
        bt_activity_change_password_ok.setOnClickListener(this);

        // Success panel, hidden until changePassword's response handler swaps it in for layout1.
        ll_activity_change_password_layout2 = findViewById(R.id.ll_activity_change_password_layout2);
        tv_activity_change_password_countdown = findViewById(R.id.tv_activity_change_password_countdown);
        bt_activity_change_password_finished = findViewById(R.id.bt_activity_change_password_finished);
        bt_activity_change_password_finished.setOnClickListener(this);

        et_activity_change_password_input_old_password.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The old password is stored as typed with no character filtering; the button is
                // enabled only if the other two cached strings are already non-empty.
                oldPassword = et_activity_change_password_input_old_password.getText().toString();
                if (et_activity_change_password_input_old_password.length() > 0
                        && newPassword.length() > 0
                        && newRePassword.length() > 0) {
                    bt_activity_change_password_ok.setBackgroundResource(R.drawable.shape_round_blue_blue);
                    bt_activity_change_password_ok.setClickable(true);
                    bt_activity_change_password_ok.setEnabled(true);
                }
            }
        });

        et_activity_change_password_input_new_password.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The cache is updated before filtering, so it briefly holds a rejected character;
                // the delete below fires this watcher again, which overwrites it with the
                // shortened text.
                newPassword = et_activity_change_password_input_new_password.getText().toString();

                try {
                    String text = s.toString();
                    // When the field is emptied, substring(-1, 0) throws and the catch below ends
                    // the handler, so clearing the field sets newPassword to "" but leaves the
                    // button as it was.
                    String lastText = text.substring(text.length() - 1, text.length());
                    char[] chars = lastText.toCharArray();
                    char lastchar = chars[0];
                    // Only the last character is tested, which suits typing one character at a
                    // time; pasted text with a symbol in the middle passes if it ends with a
                    // letter or digit.
                    if (lastchar >= '0' && lastchar <= '9') {//数字
                        if (et_activity_change_password_input_new_password.length() > 0
                                && newRePassword.length() > 0
                                && oldPassword.length() > 0) {
                            bt_activity_change_password_ok.setBackgroundResource(R.drawable.shape_round_blue_blue);
                            bt_activity_change_password_ok.setClickable(true);
                            bt_activity_change_password_ok.setEnabled(true);
                        }
                    } else {
                        if (lastchar >= 'A' && lastchar <= 'Z') {
                            //大写字母
                            if (et_activity_change_password_input_new_password.length() > 0
                                    && newRePassword.length() > 0
                                    && oldPassword.length() > 0) {
                                bt_activity_change_password_ok.setBackgroundResource(R.drawable.shape_round_blue_blue);
                                bt_activity_change_password_ok.setClickable(true);
                                bt_activity_change_password_ok.setEnabled(true);
                            }
                        } else {
                            // A last character outside 0-9, A-Z and a-z is deleted. Example:
                            // typing "abc1!" deletes the '!', leaving "abc1"; that edit re-enters
                            // afterTextChanged, which sees '1' and may enable the button.
                            if (lastchar >= 'a' && lastchar <= 'z') {
                                //小写字母
                                if (et_activity_change_password_input_new_password.length() > 0
                                        && newRePassword.length() > 0
                                        && oldPassword.length() > 0) {
                                    bt_activity_change_password_ok.setBackgroundResource(R.drawable.shape_round_blue_blue);
                                    bt_activity_change_password_ok.setClickable(true);
                                    bt_activity_change_password_ok.setEnabled(true);
                                }
                            } else {
                                //输入非法字符时删除最后一个字符
                                s.delete(text.length() - 1, text.length());
                            }
                        }
                    }
                } catch (Exception e) {

                }
            }
        });

        et_activity_change_password_re_input_new_password.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rules as the new-password watcher, applied to the confirmation field; it
                // writes newRePassword instead.
                newRePassword = et_activity_change_password_re_input_new_password.getText().toString();

                try {
                    String text = s.toString();
                    // Emptying this field also throws here and is caught, so newRePassword becomes
                    // "" with no other effect.
                    String lastText = text.substring(text.length() - 1, text.length());
                    char[] chars = lastText.toCharArray();
                    char lastchar = chars[0];
                    // The button is enabled only when all three cached values are non-empty,
                    // whichever field was edited last.
                    if (lastchar >= '0' && lastchar <= '9') {//数字
                        if (newRePassword.length() > 0
                                && oldPassword.length() > 0
                                && newPassword.length() > 0) {
                            bt_activity_change_password_ok.setBackgroundResource(R.drawable.shape_round_blue_blue);
                            bt_activity_change_password_ok.setClickable(true);
                            bt_activity_change_password_ok.setEnabled(true);
                        }
                    } else {
                        if (lastchar >= 'A' && lastchar <= 'Z') {
                            //大写字母
                            if (newRePassword.length() > 0
                                    && oldPassword.length() > 0
                                    && newPassword.length() > 0) {
                                bt_activity_change_password_ok.setBackgroundResource(R.drawable.shape_round_blue_blue);
                                bt_activity_change_password_ok.setClickable(true);
                                bt_activity_change_password_ok.setEnabled(true);
                            }
                        } else {
                            if (lastchar >= 'a' && lastchar <= 'z') {
                                //小写字母
                                if (newRePassword.length() > 0
                                        && oldPassword.length() > 0
                                        && newPassword.length() > 0) {
                                    bt_activity_change_password_ok.setBackgroundResource(R.drawable.shape_round_blue_blue);
                                    bt_activity_change_password_ok.setClickable(true);
                                    bt_activity_change_password_ok.setEnabled(true);
                                }
                            } else {
                                //输入非法字符时删除最后一个字符
                                s.delete(text.length() - 1, text.length());
                            }
                        }
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Back text: closes the screen, then clears login data if it was opened from login;
            // cleanLoginInfo runs again when onDestroy follows.
            case R.id.tv_titlebar_back:
                finish();
                cleanLoginInfo();
                break;
            case R.id.bt_activity_change_password_ok:
                // Length is checked only at submit. Example: "abc123" has 6 characters and is
                // rejected here; the minimum of 8 is the only length rule enforced in this class.
                if (newPassword.length()<8) {
                    Tools.showToastStr("新密码不能少于8位，请重新输入！");
                    return;
                }
                if (newRePassword.length()<8) {
                    Tools.showToastStr("再次输入新密码不能少于8位，请重新输入！");
                    return;
                }
                // On a mismatch both new fields are cleared and their hints restored; clearing
                // fires the watchers, which reset both cached strings to "".
                if (!newPassword.equals(newRePassword)) {
                    et_activity_change_password_input_new_password.setText("");
                    et_activity_change_password_input_new_password.setHint("数字+字母8-14位");
                    et_activity_change_password_re_input_new_password.setText("");
                    et_activity_change_password_re_input_new_password.setHint("请再次输入新的登录密码");
                    Tools.showToastStr("您两次输入的密码不同，请重新输入！");
                    return;
                }
                // Sends the cached strings, not freshly read field text.
                changePassword(oldPassword, newPassword);
                break;
            // Lets the user skip the countdown: same steps as the timer's onFinish.
            case R.id.bt_activity_change_password_finished:
                Intent intent = new Intent(ChangePasswordActivity.this, LoginActivity.class);
                // accountUserName is read before the removals below, so the login screen still
                // receives it as an extra.
                intent.putExtra("accountUserName", PrivateShardedPreference.getInstance(ChangePasswordActivity.this).getString("accountUserName", ""));
                startActivity(intent);
                ChangePasswordActivity.this.finish();
                // Removes twelve stored entries, among them the access token and the login
                // organisation values, which cleanLoginInfo leaves in place.
                PrivateShardedPreference.getInstance(ChangePasswordActivity.this).remove("userId");
                PrivateShardedPreference.getInstance(ChangePasswordActivity.this).remove("username");
                PrivateShardedPreference.getInstance(ChangePasswordActivity.this).remove("employeeId");
                PrivateShardedPreference.getInstance(ChangePasswordActivity.this).remove("employeeName");
                PrivateShardedPreference.getInstance(ChangePasswordActivity.this).remove("accountUserName");
                PrivateShardedPreference.getInstance(ChangePasswordActivity.this).remove("accessToken");
                PrivateShardedPreference.getInstance(ChangePasswordActivity.this).remove("loginSchoolId");
                PrivateShardedPreference.getInstance(ChangePasswordActivity.this).remove("loginCityId");
                PrivateShardedPreference.getInstance(ChangePasswordActivity.this).remove("loginDeptId");
                PrivateShardedPreference.getInstance(ChangePasswordActivity.this).remove("loginOrgId");
                PrivateShardedPreference.getInstance(ChangePasswordActivity.this).remove("loginOrgLevel");
                PrivateShardedPreference.getInstance(ChangePasswordActivity.this).remove("loginRoles");
                break;
            default:
                break;
        }
    }

    /**
     * Shows the wait dialog, then builds and sends the request on a new thread. The dialog is
     * closed by the failure, success, error-code and parse-error branches.
     */
    public void changePassword(String password, String newPassword) {
        Tools.showWaitDialog(this);
        // enqueue already runs the call asynchronously, so the thread only moves JSON and request
        // building off the UI thread; both callbacks arrive off the UI thread.
        new Thread(() -> {
            MediaType mediaType = MediaType.parse("application/json;charset=utf-8");
            JSONObject json = new JSONObject();
            OkHttpClient client = new OkHttpClient();
            try {
                // The username comes from stored preferences and is "" when missing; the old and
                // new passwords go under the "password" and "newpassword1" keys.
                json.put("username", PrivateShardedPreference.getInstance(ChangePasswordActivity.this).getString("username", ""));
                json.put("password", password);
                json.put("newpassword1", newPassword);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            RequestBody requestBody = RequestBody.create(mediaType, String.valueOf(json));
            // The Authorization header carries the stored token as-is, "" if absent; the other two
            // headers are fixed values.
            Request request = new Request.Builder()
                    .addHeader("Authorization", PrivateShardedPreference.getInstance(ChangePasswordActivity.this).getString("accessToken", ""))
                    .addHeader("TENANT-ID", "1")
                    .addHeader("client", "2")
                    .url("http://203.0.113.1/opadmin/user/changePWD")
                    .post(requestBody)
                    .build();
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // Failure only logs and closes the dialog; no message is shown and the form
                    // stays as entered.
                    Log.d("接口调用", "失败了");
                    Tools.dismissWaitDialog();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // string() reads the whole body on the callback thread; the later UI work must
                    // move to the main thread.
                    String responseData = response.body().string();
                    if (responseData != null) {
                        // View changes and the timer need the main thread, hence runOnUiThread.
                        runOnUiThread(() -> {
                            try {
                                String code = new JSONObject(responseData).getString("code");
                                // Success means "code" is "0"; getString also turns a numeric 0
                                // into "0".
                                if("0".equals(code)) {
                                    String msg = new JSONObject(responseData).getString("data");
                                    // A missing "data" key throws into the catch below; an empty
                                    // "data" skips the panel switch, so the dialog closes and the
                                    // form stays.
                                    if (msg != null && !"".equals(msg)) {
                                        ll_activity_change_password_layout1.setVisibility(View.GONE);
                                        bt_activity_change_password_ok.setVisibility(View.GONE);
                                        ll_activity_change_password_layout2.setVisibility(View.VISIBLE);
                                        // Runs 3000 ms with a tick every 1000 ms; onFinish does
                                        // the same cleanup and navigation as the finished button.
                                        countDownTimer = new CountDownTimer(3 * 1000, 1000) {

                                            @Override
                                            public void onTick(long millisUntilFinished) {
                                                // Decrement before display, so the label reads 2,
                                                // then 1.
                                                secsFinish--;
                                                tv_activity_change_password_countdown.setText(secsFinish + " 秒后自动跳转至登录页");
                                            }

                                            @Override
                                            public void onFinish() {
                                                // accountUserName is read before the preferences are
                                                // cleared below, so LoginActivity still gets it.
                                                Intent intent = new Intent(ChangePasswordActivity.this, LoginActivity.class);
                                                intent.putExtra("accountUserName", PrivateShardedPreference.getInstance(ChangePasswordActivity.this).getString("accountUserName", ""));
                                                startActivity(intent);
                                                ChangePasswordActivity.this.finish();
                                                PrivateShardedPreference.getInstance(ChangePasswordActivity.this).remove("userId");
                                                PrivateShardedPreference.getInstance(ChangePasswordActivity.this).remove("username");
                                                PrivateShardedPreference.getInstance(ChangePasswordActivity.this).remove("employeeId");
                                                PrivateShardedPreference.getInstance(ChangePasswordActivity.this).remove("employeeName");
                                                PrivateShardedPreference.getInstance(ChangePasswordActivity.this).remove("accountUserName");
                                                PrivateShardedPreference.getInstance(ChangePasswordActivity.this).remove("accessToken");
                                                PrivateShardedPreference.getInstance(ChangePasswordActivity.this).remove("loginSchoolId");
                                                PrivateShardedPreference.getInstance(ChangePasswordActivity.this).remove("loginCityId");
                                                PrivateShardedPreference.getInstance(ChangePasswordActivity.this).remove("loginDeptId");
                                                PrivateShardedPreference.getInstance(ChangePasswordActivity.this).remove("loginOrgId");
                                                PrivateShardedPreference.getInstance(ChangePasswordActivity.this).remove("loginOrgLevel");
                                                PrivateShardedPreference.getInstance(ChangePasswordActivity.this).remove("loginRoles");
                                            }
                                        }.start();
                                    }
                                    Tools.dismissWaitDialog();
                                } else {
                                    // A non-zero code shows the server's "msg"; if that key is
                                    // absent, getString throws and the parse-error branch shows a
                                    // generic toast.
                                    Toast.makeText(ChangePasswordActivity.this, new JSONObject(responseData).getString("msg"), Toast.LENGTH_SHORT).show();
                                    Tools.dismissWaitDialog();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Tools.dismissWaitDialog();
                                toast("数据解析错误");
                            }
                        });
                    }

                }
            });
        }).start();
    }

    /**
     * Removes only five identity entries and only when opened with toChangePwd "login"; the access
     * token and the login organisation entries are kept.
     */
    public void cleanLoginInfo() {
        if ("login".equals(toChangePwd)) {
            PrivateShardedPreference.getInstance(ChangePasswordActivity.this).remove("userId");
            PrivateShardedPreference.getInstance(ChangePasswordActivity.this).remove("username");
            PrivateShardedPreference.getInstance(ChangePasswordActivity.this).remove("employeeId");
            PrivateShardedPreference.getInstance(ChangePasswordActivity.this).remove("employeeName");
            PrivateShardedPreference.getInstance(ChangePasswordActivity.this).remove("accountUserName");
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back key: closes the screen and clears login data without passing the event on to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//捕获返回按钮
            finish();
            cleanLoginInfo();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null until a successful change has started the countdown.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Also runs after the success path, when those entries have already been removed.
        cleanLoginInfo();
    }
}
