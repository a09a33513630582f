/*
 * Signs the user in with an account and password, then stores the returned session and profile and
 * opens the main screen. initUI binds the views and routes every click to onClick, and may prefill
 * the account from the "accountUserName" extra. onClick checks both fields and calls login, which
 * posts a JSON body through the shared Volley queue. On a "0" code, saveLoginInfo writes the token
 * and user fields to PrivateShardedPreference before MainActivity starts and this screen finishes.
 * The other clickable texts open the forgotten-password screen and the agreement screen.
 */
package com.dalravan.tt.operation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.dalravan.tt.operation.utils.PrivateShardedPreference;
import com.dalravan.tt.operation.utils.SingleVolleyRequestQueue;
import com.dalravan.tt.operation.utils.StatusBarUtils;
import com.dalravan.tt.operation.utils.Tools;
import com.dalravan.tt.operation.widget.BaseActivity;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录页：账号 + 密码登录，成功后保存登录信息并进入主页。
 * Started with the optional String extra "accountUserName" (prefills the account field).
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Assigned in initUI and read in onClick, so initUI has to run before any click can arrive.
     */
    private EditText et_login_account, et_login_password;
    private Button btn_login;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before initUI, because findViewById returns null until it
        // is.
        setContentView(R.layout.activity_login);
        initUI();
    }

    public void initUI() {
        StatusBarUtils.setStatusBarMode(this, true, R.color.white_ffffff);
        et_login_account = findViewById(R.id.et_login_account);
        et_login_password = findViewById(R.id.et_login_password);
        btn_login = findViewById(R.id.btn_login);
        btn_login.setOnClickListener(this);
        TextView tv_login_forgot = findViewById(R.id.tv_login_forgot);
        tv_login_forgot.setOnClickListener(this);
        TextView tv_login_privacy = findViewById(R.id.tv_login_privacy);
        tv_login_privacy.setOnClickListener(this);
        TextView tv_login_terms = findViewById(R.id.tv_login_terms);
        tv_login_terms.setOnClickListener(this);

        //上次登录的账号（可能没有extras）
        Bundle extras = getIntent().getExtras();
        // getExtras() is null when the intent carries no extras, and a missing key also yields
        // null, so both checks are needed.
        if (extras != null) {
            String accountUserName = extras.getString("accountUserName");
            if (accountUserName != null) {
                et_login_account.setText(accountUserName);
                // Puts the cursor after the prefilled text; for "abc" the selection is 3.
                et_login_account.setSelection(accountUserName.length());
            }
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.btn_login:
                // Only the account is trimmed: an account of "  " becomes "" and is rejected, but
                // a password of one space passes the length check and is sent as typed.
                String account = et_login_account.getText().toString().trim();
                String password = et_login_password.getText().toString();
                if (account.length() == 0) {
                    Tools.showToastStr("请输入账号");
                    return;
                }
                if (password.length() == 0) {
                    Tools.showToastStr("请输入密码");
                    return;
                }
                login(account, password);
                break;
            case R.id.tv_login_forgot:
                startAction(ForgotPasswordActivity.class);
                break;
            case R.id.tv_login_privacy:
                intent = new Intent(LoginActivity.this, MyagreementActivity.class);
                // The "type" value is all that separates the privacy branch ("1") from the terms
                // branch ("2").
                intent.putExtra("type", "1");
                startActivity(intent);
                break;
            case R.id.tv_login_terms:
                intent = new Intent(LoginActivity.this, MyagreementActivity.class);
                intent.putExtra("type", "2");
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    //登录
    private void login(final String account, String password) {
        // The body is a JSON object with "username" and "password"; if put failed, the request
        // would still go out with whatever fields were set.
        String url = "http://203.0.113.1/auth/login";
        JSONObject json = new JSONObject();
        try {
            json.put("username", account);
            json.put("password", password);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Tools.logLook("登录", url);
        // Both the success and the error listener dismiss this dialog, so it closes on either
        // outcome.
        Tools.showWaitDialog(this);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, json, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Tools.dismissWaitDialog();
                try {
                    // Only a "code" equal to "0" counts as success; any other code shows the
                    // server's "msg".
                    if ("0".equals(response.getString("code"))) {
                        // The preferences are written before MainActivity starts, so the next
                        // screen can read them; finish() takes the login screen off the back
                        // stack.
                        saveLoginInfo(account, response.getJSONObject("data"));
                        startAction(MainActivity.class);
                        finish();
                    } else {
                        Tools.showToastStr(response.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Tools.showToastStr("登录失败");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Tools.dismissWaitDialog();
                // The dialog is closed first, then BaseActivity.checkError handles the Volley
                // error.
                checkError(error);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return Tools.getVolleyUrlHeaders();
            }
        };
        // Uses the app-wide singleton queue shared by the other screens' requests.
        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(request);
    }

    //保存登录信息（与MineFragment.getPersonalInformation相同的字段）
    private void saveLoginInfo(String account, JSONObject data) throws JSONException {
        // "access_token" and "sysUser" are read with getString or getJSONObject and throw if
        // absent. The sysUser fields use optString, which gives "" for a missing key, so trim()
        // never sees null.
        PrivateShardedPreference preference = PrivateShardedPreference.getInstance(LoginActivity.this);
        preference.putString("accessToken", data.getString("access_token"));
        preference.putString("accountUserName", account);
        JSONArray roles = data.optJSONArray("roles");
        // Only the first role is kept. For roles ["admin ", "x"] the stored loginRoles is "admin".
        // A missing or empty array leaves any earlier loginRoles value unchanged.
        if (roles != null && roles.length() > 0) {
            preference.putString("loginRoles", roles.getString(0).trim());//取第一个角色
        }
        JSONObject sysUser = data.getJSONObject("sysUser");
        preference.putString("userId", sysUser.optString("userId").trim());
        preference.putString("username", sysUser.optString("username").trim());
        preference.putString("employeeId", sysUser.optString("employeeId").trim());
        preference.putString("employeeName", sysUser.optString("employeeName").trim());
        preference.putString("avatar", sysUser.optString("avatar").trim());
        preference.putString("loginSchoolId", sysUser.optString("schoolId").trim());//登录用户所在校code
        preference.putString("loginCityId", sysUser.optString("cityId").trim());//登录用户所在城市code
        preference.putString("loginDeptId", sysUser.optString("deptId").trim());//登录用户所在部门id
        preference.putString("loginOrgId", sysUser.optString("orgId").trim());//登录用户所在组织id
        preference.putString("loginOrgLevel", sysUser.optString("orgLevel").trim());//登录用户所在组织级别
        preference.putString("position", sysUser.optString("position").trim());//职位
    }
}
