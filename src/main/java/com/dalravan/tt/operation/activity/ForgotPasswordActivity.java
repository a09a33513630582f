/*
 * A three-step password reset screen. Step one collects a username, a birthday and an ID fragment
 * and posts them to the server through verifyInfo. Step two collects a new password twice and
 * posts it through updatePassword. Step three shows a countdown and then returns to LoginActivity.
 * One "next" button serves steps one and two, and the layoutIndex field tells onClick which step
 * it is acting on. The text watchers set that field and enable the button. A successful server
 * reply in each step hides the current panel, shows the next one, and retitles the screen.
 */
package com.dalravan.tt.operation.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalravan.tt.operation.R;
import com.dalravan.tt.operation.utils.PrivateShardedPreference;
import com.dalravan.tt.operation.utils.Tools;
import com.dalravan.tt.operation.widget.BaseActivity;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is the click listener for both the "next" and "finished" buttons, and onClick tells
 * them apart by view id.
 */
public class ForgotPasswordActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The three panels are steps one, two and three; the code keeps exactly one of them visible at
     * a time.
     */
    private LinearLayout ll_activity_forgotpassword_layout1, ll_activity_forgotpassword_layout2, ll_activity_forgotpassword_layout3;
    private EditText et_activity_forgotpassword_input_phone_num, et_activity_forgotpassword_input_birthday, et_activity_forgotpassword_input_identity_card, et_activity_forgotpassword_input_new_password, et_activity_forgotpassword_re_input_new_password;
    private Button bt_activity_forgotpassword_next, bt_activity_forgotpassword_finished;
    private TextView tv_activity_forgotpassword_countdown;
    /**
     * The value is 1 while step one's inputs are filled, and 2 once both password fields are
     * non-empty. The watchers set it only on the path that enables the button, and onClick reads
     * it to pick which request to send.
     */
    private int layoutIndex = 1;//获取当前布局的Index
    /**
     * These are copies of the field texts made by the watchers, so each watcher can check the
     * other fields without reading them again. username stays null until verifyInfo succeeds;
     * updatePassword later sends it as the account.
     */
    private String phoneNum = "", birthday = "", identityCard = "", newPassword = "", reNewPassword = "", username;
    /**
     * The timer is kept in a field so onDestroy can cancel it before its onFinish fires.
     */
    private CountDownTimer countDownTimer;
    /**
     * This holds the seconds shown on the success panel. onTick decrements it before displaying
     * it, and onFinish puts it back to 3.
     */
    private int secsFinish = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgotpassword);
        // initUI calls findViewById, so it has to run after setContentView has inflated the
        // layout, or every view lookup would return null.
        initUI();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The handler only logs the new screen height and width in dp; no view is rebuilt or
        // changed here.
        Log.i("config", "newConfig.screenHeightDp:" + newConfig.screenHeightDp + ", newConfig.screenWidthDp" + newConfig.screenWidthDp);
    }

    /**
     * The method binds every view, sets the starting state for step one, and attaches five text
     * watchers that decide whether the shared "next" button is enabled.
     */
    public void initUI() {
        //标题栏
        Tools.titleText(this, R.color.status_bar_color, R.color.white_ffffff, "忘记密码", R.color.black_333333, "是", R.mipmap.back_black, "否", "", 0, null);
        //布局一
        ll_activity_forgotpassword_layout1 = findViewById(R.id.ll_activity_forgotpassword_layout1);
        // The screen always opens on step one, whatever state it was in before. Steps two and
        // three are hidden until a server reply reveals them.
        ll_activity_forgotpassword_layout1.setVisibility(View.VISIBLE);
        //布局二
        ll_activity_forgotpassword_layout2 = findViewById(R.id.ll_activity_forgotpassword_layout2);
        ll_activity_forgotpassword_layout2.setVisibility(View.GONE);
        //布局三
        ll_activity_forgotpassword_layout3 = findViewById(R.id.ll_activity_forgotpassword_layout3);
        ll_activity_forgotpassword_layout3.setVisibility(View.GONE);
        //用户名作为手机号
        et_activity_forgotpassword_input_phone_num = findViewById(R.id.et_activity_forgotpassword_input_phone_num);
        //生日
        et_activity_forgotpassword_input_birthday = findViewById(R.id.et_activity_forgotpassword_input_birthday);
        //身份证后6位
        et_activity_forgotpassword_input_identity_card = findViewById(R.id.et_activity_forgotpassword_input_identity_card);
        //下一步
        bt_activity_forgotpassword_next = findViewById(R.id.bt_activity_forgotpassword_next);
        bt_activity_forgotpassword_next.setText("下一步");
        bt_activity_forgotpassword_next.setVisibility(View.VISIBLE);
        bt_activity_forgotpassword_next.setBackgroundResource(R.drawable.shape_round_gray_dcdfe9_gray_dcdfe9);
        // The button starts disabled because all three step-one fields are empty. Only a watcher
        // calling setButtonStatus(1) turns it on.
        bt_activity_forgotpassword_next.setClickable(false);
        bt_activity_forgotpassword_next.setEnabled(false);
        // The same listener handles both steps. onClick uses layoutIndex to choose between
        // verifying the identity fields and submitting the new password.
        bt_activity_forgotpassword_next.setOnClickListener(this);
        //返回登录页倒计时
        tv_activity_forgotpassword_countdown = findViewById(R.id.tv_activity_forgotpassword_countdown);
        //新登录密码
        et_activity_forgotpassword_input_new_password = findViewById(R.id.et_activity_forgotpassword_input_new_password);
        //再次输入密码
        et_activity_forgotpassword_re_input_new_password = findViewById(R.id.et_activity_forgotpassword_re_input_new_password);
        //完成
        bt_activity_forgotpassword_finished = findViewById(R.id.bt_activity_forgotpassword_finished);
        // The "finished" button sits on the success panel and skips the countdown. It does the
        // same work as the timer's onFinish.
        bt_activity_forgotpassword_finished.setOnClickListener(this);

        // This watcher refreshes phoneNum and enables the button only if birthday and identityCard
        // are also non-empty. The other two step-one watchers below follow the same pattern for
        // their own fields.
        et_activity_forgotpassword_input_phone_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.e("s", s.toString());
                phoneNum = et_activity_forgotpassword_input_phone_num.getText().toString();
                // Example: with birthday "0101" and identityCard "123456" already cached, typing
                // "a" here makes all three non-empty, so the button turns blue and layoutIndex
                // becomes 1. Clearing the field turns the button grey again.
                if (phoneNum.length() > 0) {
                    if (birthday.length() > 0) {
                        if (identityCard.length() > 0) {
                            //激活按钮
                            setButtonStatus(1);
                            layoutIndex = 1;
                        } else {
                            //灰置按钮
                            setButtonStatus(0);
                        }
                    } else {
                        //灰置按钮
                        setButtonStatus(0);
                    }
                } else {
                    //灰置按钮
                    setButtonStatus(0);
                }
            }
        });
        // This watcher works like the phone watcher, but it refreshes birthday and checks the
        // other two cached values.
        et_activity_forgotpassword_input_birthday.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.e("s", s.toString());
                birthday = et_activity_forgotpassword_input_birthday.getText().toString();
                if (birthday.length() > 0) {
                    if (phoneNum.length() > 0) {
                        if (identityCard.length() > 0) {
                            //激活按钮
                            setButtonStatus(1);
                            layoutIndex = 1;
                        } else {
                            //灰置按钮
                            setButtonStatus(0);
                        }
                    } else {
                        //灰置按钮
                        setButtonStatus(0);
                    }
                } else {
                    //灰置按钮
                    setButtonStatus(0);
                }
            }
        });
        // This watcher refreshes identityCard and enables the button only when phoneNum and
        // birthday are already non-empty.
        et_activity_forgotpassword_input_identity_card.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.e("s", s.toString());
                identityCard = et_activity_forgotpassword_input_identity_card.getText().toString();
                if (identityCard.length() > 0) {
                    if (phoneNum.length() > 0) {
                        if (birthday.length() > 0) {
                            //激活按钮
                            setButtonStatus(1);
                            layoutIndex = 1;
                        } else {
                            //灰置按钮
                            setButtonStatus(0);
                        }
                    } else {
                        //灰置按钮
                        setButtonStatus(0);
                    }
                } else {
                    //灰置按钮
                    setButtonStatus(0);
                }
            }
        });
        // This watcher enforces letters and digits on the new password by looking only at the last
        // character typed. It enables the button once the repeat field is also non-empty. Length
        // and equality are not checked here; onClick checks them.
        et_activity_forgotpassword_input_new_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                newPassword = et_activity_forgotpassword_input_new_password.getText().toString();
                // An empty field disables the button and skips the character check. This also
                // keeps the substring below from running on an empty string.
                if ("".equals(newPassword)) {
                    //灰置按钮
                    setButtonStatus(0);
                } else {
                    String text = s.toString();
                    try {
                        // The check looks only at the final character, so it inspects each newly
                        // typed character at the end of the text.
                        String lastText = text.substring(text.length() - 1, text.length());
                        char[] chars = lastText.toCharArray();
                        int tempInt = chars[0];
                        // The three ranges are the ASCII codes for '0'–'9', 'A'–'Z' and 'a'–'z'.
                        // Each branch runs the same enable check.
                        if (tempInt >= 48 && tempInt <= 57) {
                            if (et_activity_forgotpassword_input_new_password.length() > 0) {
                                if (reNewPassword.length() > 0) {
                                    //激活按钮
                                    setButtonStatus(1);
                                    // Setting layoutIndex to 2 here sends the next click to the
                                    // password-submit path in onClick.
                                    layoutIndex = 2;
                                } else {
                                    //灰置按钮
                                    setButtonStatus(0);
                                }
                            } else {
                                //灰置按钮
                                setButtonStatus(0);
                            }
                        } else if (tempInt >= 65 && tempInt <= 90) {
                            if (et_activity_forgotpassword_input_new_password.length() > 0) {
                                if (reNewPassword.length() > 0) {
                                    //激活按钮
                                    setButtonStatus(1);
                                    layoutIndex = 2;
                                } else {
                                    //灰置按钮
                                    setButtonStatus(0);
                                }
                            } else {
                                //灰置按钮
                                setButtonStatus(0);
                            }
                        } else if (tempInt >= 97 && tempInt <= 122) {
                            if (et_activity_forgotpassword_input_new_password.length() > 0) {
                                if (reNewPassword.length() > 0) {
                                    //激活按钮
                                    setButtonStatus(1);
                                    layoutIndex = 2;
                                } else {
                                    //灰置按钮
                                    setButtonStatus(0);
                                }
                            } else {
                                //灰置按钮
                                setButtonStatus(0);
                            }
                        } else {
                            // Any other final character is removed. Example: typing "abc!" ends in
                            // code 33, which is outside every range, so "!" is deleted. Editing
                            // the Editable triggers this watcher again, and the second run
                            // refreshes newPassword to "abc".
                            s.delete(text.length() - 1, text.length());
                        }
                    } catch (Exception e) {
                    }

                }
            }
        });
        // This watcher mirrors the new-password watcher for the repeat field. It filters the last
        // character to ASCII letters or digits, and it enables the button only when newPassword is
        // also non-empty.
        et_activity_forgotpassword_re_input_new_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                reNewPassword = et_activity_forgotpassword_re_input_new_password.getText().toString();
                if ("".equals(reNewPassword)) {
                    //灰置按钮
                    setButtonStatus(0);
                } else {
                    // As in the other password watcher, the empty case was handled above, so text
                    // has at least one character when the substring reads its last one.
                    String text = s.toString();
                    try {
                        String lastText = text.substring(text.length() - 1, text.length());
                        char[] chars = lastText.toCharArray();
                        int tempInt = chars[0];
                        if (tempInt >= 48 && tempInt <= 57) {
                            if (reNewPassword.length() > 0) {
                                if (newPassword.length() > 0) {
                                    //激活按钮
                                    setButtonStatus(1);
                                    layoutIndex = 2;
                                } else {
                                    //灰置按钮
                                    setButtonStatus(0);
                                }
                            } else {
                                //灰置按钮
                                setButtonStatus(0);
                            }
                        } else if (tempInt >= 65 && tempInt <= 90) {
                            if (reNewPassword.length() > 0) {
                                if (newPassword.length() > 0) {
                                    //激活按钮
                                    setButtonStatus(1);
                                    layoutIndex = 2;
                                } else {
                                    //灰置按钮
                                    setButtonStatus(0);
                                }
                            } else {
                                //灰置按钮
                                setButtonStatus(0);
                            }
                        } else if (tempInt >= 97 && tempInt <= 122) {
                            if (reNewPassword.length() > 0) {
                                if (newPassword.length() > 0) {
                                    //激活按钮
                                    setButtonStatus(1);
                                    layoutIndex = 2;
                                } else {
                                    //灰置按钮
                                    setButtonStatus(0);
                                }
                            } else {
                                //灰置按钮
                                setButtonStatus(0);
                            }
                        } else {
                            // A rejected final character is deleted. The edit triggers this
                            // watcher again, and that run stores the shortened text in
                            // reNewPassword.
                            s.delete(text.length() - 1, text.length());
                        }
                    } catch (Exception e) {
                    }

                }
            }
        });
    }

    /**
     * 根据文本表单状态设置按钮激活 / 灰置
     *
     * @params buttonStatus
     * -----1--->激活
     * -----0---->灰置
     */
    public void setButtonStatus(int buttonStatus) {
        // A status of 1 gives the blue background and turns on both the clickable and enabled
        // flags. A status of 0 restores the grey look and turns both off. Any other value leaves
        // the button unchanged.
        if (buttonStatus == 1) {
            bt_activity_forgotpassword_next.setBackgroundResource(R.drawable.shape_round_blue_blue);
            bt_activity_forgotpassword_next.setClickable(true);
            bt_activity_forgotpassword_next.setEnabled(true);
        } else if (buttonStatus == 0) {
            bt_activity_forgotpassword_next.setBackgroundResource(R.drawable.shape_round_gray_dcdfe9_gray_dcdfe9);
            bt_activity_forgotpassword_next.setClickable(false);
            bt_activity_forgotpassword_next.setEnabled(false);
        }
    }

    @Override
    public void onClick(View v) {
        // Steps one and two share the "next" id. The "finished" id leaves the flow.
        switch (v.getId()) {
            case R.id.bt_activity_forgotpassword_next:
                //下一步
                if (layoutIndex == 1) {
                    phoneNum = et_activity_forgotpassword_input_phone_num.getText().toString();
                    birthday = et_activity_forgotpassword_input_birthday.getText().toString();
                    identityCard = et_activity_forgotpassword_input_identity_card.getText().toString();
                    // Checks run in the order username, birthday, ID fragment, so only the first
                    // missing field is reported. Once all three pass, verifyInfo starts the
                    // request.
                    if ("".equals(phoneNum)) {
                        Toast.makeText(this, "请输入用户名", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if ("".equals(birthday)) {

                        Toast.makeText(this, "请输入生日", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if ("".equals(identityCard)) {

                        Toast.makeText(this, "请输入身份证后6位", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    //信息校验
                    verifyInfo(phoneNum, birthday, identityCard);
                } else if (layoutIndex == 2) {
                    // Step two reads both password fields straight from the views.
                    String password = et_activity_forgotpassword_input_new_password.getText().toString();
                    String passwordAgain = et_activity_forgotpassword_re_input_new_password.getText().toString();
                    if ("".equals(password)) {
                        Toast.makeText(this, "新登录密码不能为空", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The button only needs non-empty fields, so the minimum length is enforced
                    // here. Example: "abc1234" has 7 characters and gets the toast; "abc12345" has
                    // 8 and passes.
                    if (password.length() < 8) {
                        Toast.makeText(this, "新登录密码最少为8位", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if ("".equals(passwordAgain)) {
                        Toast.makeText(this, "再次输入新的密码不能为空", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (passwordAgain.length() < 8) {
                        Toast.makeText(this, "再次输入新的密码最少为8位", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // After both passwords pass the length checks, they must match exactly. Then
                    // updatePassword sends the username that verifyInfo stored, together with the
                    // new password.
                    if (!password.equals(passwordAgain)) {
                        Toast.makeText(this, "两次输入的密码不一致，请重新输入！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    //跳转至重置成功页
                    updatePassword(username, password);
                }
                // Step three has no "next" action, because its panel hides that button.
                break;
            case R.id.bt_activity_forgotpassword_finished:
                //完成
                Intent intent = new Intent(this, LoginActivity.class);
                // The login screen receives an empty accountUserName extra, so it gets no account
                // name from this screen.
                intent.putExtra("accountUserName", "");
                startActivity(intent);
                // The screen finishes first, and then twelve stored session keys, including the
                // access token, are removed. The timer's onFinish removes the same twelve keys.
                finish();
                PrivateShardedPreference.getInstance(this).remove("userId");
                PrivateShardedPreference.getInstance(this).remove("username");
                PrivateShardedPreference.getInstance(this).remove("employeeId");
                PrivateShardedPreference.getInstance(this).remove("employeeName");
                PrivateShardedPreference.getInstance(this).remove("accountUserName");
                PrivateShardedPreference.getInstance(this).remove("accessToken");
                PrivateShardedPreference.getInstance(this).remove("loginSchoolId");
                PrivateShardedPreference.getInstance(this).remove("loginCityId");
                PrivateShardedPreference.getInstance(this).remove("loginDeptId");
                PrivateShardedPreference.getInstance(this).remove("loginOrgId");
                PrivateShardedPreference.getInstance(this).remove("loginOrgLevel");
                PrivateShardedPreference.getInstance(this).remove("loginRoles");
                break;
            default:
                break;
        }
    }

    //信息校验
    public void verifyInfo(String phoneNum, String birthday, String identityCard) {
        // The wait dialog is shown on the calling thread before the request. Each exit path of the
        // callbacks below dismisses it.
        Tools.showWaitDialog(this);
        // The JSON body and the request are built on a new thread, and OkHttp's enqueue then
        // delivers the result on its own callback thread.
        new Thread(() -> {
            MediaType JSON = MediaType.parse("application/json;charset=utf-8");
            JSONObject jsonObject = new JSONObject();
            OkHttpClient okHttpClient = new OkHttpClient();
            try {
                // The server receives the three step-one values under the keys phone, birthday and
                // card.
                jsonObject.put("phone", phoneNum);
                jsonObject.put("birthday", birthday);
                jsonObject.put("card", identityCard);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            RequestBody body = RequestBody.create(JSON, String.valueOf(jsonObject));
            // The Authorization header carries the stored access token, or an empty string if none
            // is stored. Both requests send the same TENANT-ID and client header values.
            Request request = new Request.Builder()
                    .addHeader("Authorization", PrivateShardedPreference.getInstance(this).getString("accessToken", ""))
                    .addHeader("TENANT-ID", "1")
                    .addHeader("client", "2")
                    .url("http://203.0.113.10/operation/mine/forget")
                    .post(body)
                    .build();
            okHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // On a transport failure the dialog is dismissed and the failure is logged.
                    // The screen stays on step one.
                    Log.d("接口调用", "失败了");
                    Tools.dismissWaitDialog();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // The response body can be read only once, so it is kept as a string and
                    // parsed again wherever a field is needed.
                    String responseMsg = response.body().string();
                    if (responseMsg != null) {
                        // This callback runs off the main thread, so every view change and toast
                        // is posted to the UI thread.
                        runOnUiThread(() -> {
                            try {
                                // A code of "0" means success. Any other code shows the server's
                                // msg text and leaves the user on step one.
                                if (!"0".equals((new JSONObject(responseMsg)).getString("code"))) {
                                    Toast.makeText(ForgotPasswordActivity.this, new JSONObject(responseMsg).getString("msg"), Toast.LENGTH_SHORT).show();
                                    Tools.dismissWaitDialog();
                                } else {
                                    // A missing data key throws a JSONException, which the catch
                                    // below turns into a parse-error toast.
                                    String data = (new JSONObject(responseMsg)).getString("data");
                                    if (data != null && !"".equals(data)) {
                                        Map dataMap = Tools.getMap(data);
                                        if (dataMap != null && dataMap.size() > 0) {
                                            // The data object must contain a user entry with a
                                            // username. That username becomes the account for the
                                            // reset request.
                                            Map userMap = Tools.getMap(dataMap.get("user").toString().trim());
                                            // Storing username here is what lets step two work,
                                            // because updatePassword sends this field.
                                            username = userMap.get("username").toString().trim();
                                            //标题栏
                                            ((TextView) findViewById(R.id.tv_titlebar_title)).setText("设置新密码");
                                            //布局一
                                            ll_activity_forgotpassword_layout1.setVisibility(View.GONE);
                                            //布局二
                                            ll_activity_forgotpassword_layout2.setVisibility(View.VISIBLE);
                                            //下一步
                                            bt_activity_forgotpassword_next.setVisibility(View.VISIBLE);
                                            //布局三
                                            ll_activity_forgotpassword_layout3.setVisibility(View.GONE);
                                            // Step two reuses the "next" button with a new label.
                                            // It is greyed out until both password watchers have
                                            // seen input.
                                            bt_activity_forgotpassword_next.setText("确定修改");
                                            //灰置按钮
                                            setButtonStatus(0);
                                        }
                                    }
                                    // The dialog is dismissed after a success reply even when data
                                    // is empty. In that case the screen stays on step one.
                                    Tools.dismissWaitDialog();
                                }
                            } catch (JSONException ex) {
                                // On a malformed reply, the stack trace is printed, the dialog is
                                // closed, and a parse-error toast is shown.
                                ex.printStackTrace();
                                Tools.dismissWaitDialog();
                                toast("数据解析错误");
                            }
                        });
                    }
                }
            });
        }).start();
    }

    //重置密码
    public void updatePassword(String account, String confirmePassword) {
        // This method follows the same thread, header and callback pattern as verifyInfo. The body
        // holds username and newpassword instead.
        Tools.showWaitDialog(this);
        new Thread(() -> {
            MediaType JSON = MediaType.parse("application/json;charset=utf-8");
            JSONObject jsonObject = new JSONObject();
            OkHttpClient okHttpClient = new OkHttpClient();
            try {
                jsonObject.put("username", account);
                jsonObject.put("newpassword", confirmePassword);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            RequestBody body = RequestBody.create(JSON, String.valueOf(jsonObject));
            Request request = new Request.Builder()
                    .addHeader("Authorization", PrivateShardedPreference.getInstance(this).getString("accessToken", ""))
                    .addHeader("TENANT-ID", "1")
                    .addHeader("client", "2")
                    .url("http://203.0.113.10/operation/mine/resetPWD")
                    .post(body)
                    .build();
            okHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // A transport failure only closes the dialog, so the user stays on step two
                    // and can try again.
                    Log.d("接口调用", "失败了");
                    Tools.dismissWaitDialog();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // The body is read once and parsed again for code, msg and data, as in
                    // verifyInfo.
                    String responseMsg = response.body().string();
                    if (responseMsg != null) {
                        runOnUiThread(() -> {
                            try {
                                // A non-zero code shows the server's message and keeps step two
                                // open.
                                if (!"0".equals((new JSONObject(responseMsg)).getString("code"))) {
                                    Toast.makeText(ForgotPasswordActivity.this, new JSONObject(responseMsg).getString("msg"), Toast.LENGTH_SHORT).show();
                                    Tools.dismissWaitDialog();
                                } else {
                                    String data = (new JSONObject(responseMsg)).getString("data");
                                    // A non-empty data value counts as success. It hides steps one
                                    // and two and the "next" button, shows the success panel, and
                                    // starts the countdown.
                                    if (data != null && !"".equals(data)) {
                                        //布局一
                                        ll_activity_forgotpassword_layout1.setVisibility(View.GONE);
                                        //布局二
                                        ll_activity_forgotpassword_layout2.setVisibility(View.GONE);
                                        //下一步
                                        bt_activity_forgotpassword_next.setVisibility(View.GONE);
                                        //布局三
                                        ll_activity_forgotpassword_layout3.setVisibility(View.VISIBLE);
                                        //标题栏
                                        ((TextView) findViewById(R.id.tv_titlebar_title)).setText("重置成功");
                                        //倒计时
                                        countDownTimer = new CountDownTimer(3000, 1000) {
                                            // The timer runs for 3000 ms and ticks every 1000 ms.
                                            // Because secsFinish is decremented before display,
                                            // the first tick shows 2 rather than 3.
                                            @Override
                                            public void onTick(long millisUntilFinished) {
                                                --secsFinish;
                                                tv_activity_forgotpassword_countdown.setText(secsFinish + " 秒后自动跳转至登录页");
                                            }

                                            @Override
                                            public void onFinish() {
                                                // The counter is set back to 3 so any later
                                                // countdown starts from the same value.
                                                secsFinish = 3;
                                                Intent intent = new Intent(ForgotPasswordActivity.this, LoginActivity.class);
                                                startActivity(intent);
                                                // The return to login works like the "finished"
                                                // button. It starts LoginActivity, finishes this
                                                // screen, and removes the same twelve session keys.
                                                // No accountUserName extra is passed here.
                                                finish();
                                                PrivateShardedPreference.getInstance(ForgotPasswordActivity.this).remove("userId");
                                                PrivateShardedPreference.getInstance(ForgotPasswordActivity.this).remove("username");
                                                PrivateShardedPreference.getInstance(ForgotPasswordActivity.this).remove("employeeId");
                                                PrivateShardedPreference.getInstance(ForgotPasswordActivity.this).remove("employeeName");
                                                PrivateShardedPreference.getInstance(ForgotPasswordActivity.this).remove("accountUserName");
                                                PrivateShardedPreference.getInstance(ForgotPasswordActivity.this).remove("accessToken");
                                                PrivateShardedPreference.getInstance(ForgotPasswordActivity.this).remove("loginSchoolId");
                                                PrivateShardedPreference.getInstance(ForgotPasswordActivity.this).remove("loginCityId");
                                                PrivateShardedPreference.getInstance(ForgotPasswordActivity.this).remove("loginDeptId");
                                                PrivateShardedPreference.getInstance(ForgotPasswordActivity.this).remove("loginOrgId");
                                                PrivateShardedPreference.getInstance(ForgotPasswordActivity.this).remove("loginOrgLevel");
                                                PrivateShardedPreference.getInstance(ForgotPasswordActivity.this).remove("loginRoles");
                                            }
                                        };
                                        // The timer is started only on success, so countDownTimer
                                        // stays null for onDestroy unless a reset went through.
                                        countDownTimer.start();
                                    }
                                    // The dialog is dismissed on every successful code path,
                                    // including when data is empty and no panel changes.
                                    Tools.dismissWaitDialog();
                                }
                            } catch (JSONException ex) {
                                ex.printStackTrace();
                                Tools.dismissWaitDialog();
                                // A reply that cannot be parsed closes the dialog and shows a
                                // parse-error toast, and step two stays visible.
                                toast("数据解析错误");
                            }
                        });
                    }
                }
            });
        }).start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling a running timer stops onFinish from opening LoginActivity and clearing
        // preferences after this screen is gone. When no reset succeeded the field is null, so
        // nothing is cancelled.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
