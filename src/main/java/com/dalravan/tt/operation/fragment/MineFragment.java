/*
 * Runs the profile screen: it inflates its layout once, fills the name, position, avatar and app
 * version from locally stored user info, and then asks the server for fresh data. Picking a new
 * avatar opens an image picker, shows the image at once, uploads it, and on success reloads the
 * full profile into PrivateShardedPreference and the views. Binding to the enterprise chat app
 * goes through IWWAPI: an auth request whose success code is sent to the server, followed by a
 * query that updates the bound or unbound label. Logout sends a DELETE, and only when the server
 * answers code "0" does it clear the stored session keys, open LoginActivity, stop push and finish
 * MainActivity. Most calls go through the static MainActivity.instance, so that activity must be
 * alive while this fragment works.
 */
package com.dalravan.tt.operation.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import cn.jpush.android.api.JPushInterface;

import com.android.volley.AuthFailureError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.mx.imgpicker.builder.MXPickerBuilder;
import com.tencent.wework.api.IWWAPI;
import com.tencent.wework.api.IWWAPIEventHandler;
import com.tencent.wework.api.WWAPIFactory;
import com.tencent.wework.api.model.BaseMessage;
import com.tencent.wework.api.model.WWAuthMessage;
import com.dalravan.tt.operation.activity.ChangePasswordActivity;
import com.dalravan.tt.operation.activity.LoginActivity;
import com.dalravan.tt.operation.activity.MainActivity;
import com.dalravan.tt.operation.activity.R;
import com.dalravan.tt.operation.javabean.LogInUserInfoBean;
import com.dalravan.tt.operation.utils.BcUtils;
import com.dalravan.tt.operation.utils.PrivateShardedPreference;
import com.dalravan.tt.operation.utils.SingleVolleyRequestQueue;
import com.dalravan.tt.operation.utils.Tools;
import com.dalravan.tt.operation.utils.UploadFile;
import com.dalravan.tt.operation.widget.ActionSheetDialog;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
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
 * Serves as the shared click listener for the avatar, change-password and logout views, while the
 * bind row gets its own anonymous listener in initUI.
 */
public class MineFragment extends Fragment implements View.OnClickListener {
    private ImageView iv_mine_fragment_head_sculpture;
    private TextView tv_mine_fragment_name, tv_mine_fragment_post;
    private LinearLayout btn_updatepwd;
    private Button bt_mine_fragment_logout;
    /**
     * Cached root view: onCreateView inflates only while this is null, so later calls return the
     * same view and initUI with its network requests does not run again.
     */
    private View view = null;
    /**
     * Taken from getActivity() on the first inflate and then used for image loading, startActivity
     * and the push calls in logout.
     */
    private Context context;
    /**
     * Shared navigation intent that the change-password click, the token-expiry path and logout
     * each overwrite before use.
     */
    private Intent intent;
    private TextView tv_level, tv_bdqiwei;//版本名称
    private String imgUrl, headerUrl;
    private LinearLayout btn_qywx;
    //申请访问相册的权限
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A new view is built only on the first call, and the context and all listeners are bound
        // once with it.
        if (view == null) {
            view = inflater.inflate(R.layout.activity_mine_fragment, container, false);
            context = getActivity();
            initUI();
        }
        return view;
    }

    /**
     * Order matters: registerApp must run first because the bind row's click handler dereferences
     * iwwapi. All views must be looked up before getUserDataLocal writes into them. The
     * bind-status query is queued before the local fill, which queues its own server refresh.
     */
    public void initUI() {
        registerApp();
        btn_qywx = view.findViewById(R.id.btn_qywx);
        tv_level = view.findViewById(R.id.tv_level);
        tv_bdqiwei = view.findViewById(R.id.tv_bdqiwei);
        iv_mine_fragment_head_sculpture = view.findViewById(R.id.iv_mine_fragment_head_sculpture);
        iv_mine_fragment_head_sculpture.setOnClickListener(this);
        tv_mine_fragment_name = view.findViewById(R.id.tv_mine_fragment_name);
        tv_mine_fragment_post = view.findViewById(R.id.tv_mine_fragment_post);
        btn_updatepwd = view.findViewById(R.id.btn_updatepwd);
        btn_updatepwd.setOnClickListener(this);
        bt_mine_fragment_logout = view.findViewById(R.id.bt_mine_fragment_logout);
        bt_mine_fragment_logout.setOnClickListener(this);
        btn_qywx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without the app installed the auth message has no handler, so the click stops
                // with a toast and wxLogin is never reached.
                if(!iwwapi.isWWAppInstalled()){
                    Tools.showToastStr("请先安装企业微信");
                    return;
                }
                wxLogin();
            }
        });
        getqiyeweixin();
        getUserDataLocal();
    }

    /**
     * Created by registerApp, so it stays null until initUI has run.
     */
    IWWAPI iwwapi;
    private static final String QIYE_APPID = "YOUR_WEWORK_APPID";
    private static final String QIYE_AGENTID = "YOUR_WEWORK_AGENTID";
    private static final String QIYE_SCHEMA = "YOUR_WEWORK_SCHEMA";
    /**
     * Binds the API to the host activity and registers the schema, which is also put on every auth
     * request so the response can come back to this app.
     */
    private void registerApp() {
        iwwapi = WWAPIFactory.createWWAPI(getActivity());
        iwwapi.registerApp(QIYE_SCHEMA);
    }

    /**
     * The fixed state value is sent unchanged. In the response, errCode -1 and 1 both show the
     * cancel toast and 0 shows success and passes resp.code to getTokenQiye, while any other code
     * does nothing. Example: the user approves, so errCode is 0, getTokenQiye(code) runs, and its
     * reply triggers getqiyeweixin, which redraws the label.
     */
    private void wxLogin() {
        WWAuthMessage.Req req = new WWAuthMessage.Req();
        req.sch = QIYE_SCHEMA;
        req.appId = QIYE_APPID;
        req.agentId = QIYE_AGENTID;
        req.state = "dd";
        iwwapi.sendMessage(req, new IWWAPIEventHandler() {
            @Override
            public void onResp(BaseMessage baseResp) {
                // Only auth responses are handled; any other message type reaching this handler is
                // ignored.
                if (baseResp instanceof WWAuthMessage.Resp) {
                    WWAuthMessage.Resp resp = (WWAuthMessage.Resp) baseResp;
                    if (resp.errCode == -1) {
                        Tools.showToastStr("用户取消绑定");
                    }
                    else if (resp.errCode == 1) {
                        Tools.showToastStr("用户取消绑定");
                    }
                    else if (resp.errCode == 0) {
                        Tools.showToastStr("绑定成功");
                        getTokenQiye(resp.code);
                    }
                }
            }
        });
    }
    /**
     * Fills the views from BcUtils.getUserInfo() with no network, so the screen shows data
     * straight away, and then calls getUserData to ask the server for current info.
     */
    private void getUserDataLocal() {
        LogInUserInfoBean logInUserInfoBean = BcUtils.getUserInfo();
        String imgurl = logInUserInfoBean.getAvatar();
        Tools.loadImgHeader(context, imgurl, iv_mine_fragment_head_sculpture);
        tv_mine_fragment_name.setText(logInUserInfoBean.getEmployeeName());
        tv_mine_fragment_post.setText("职位：" + logInUserInfoBean.getPosition());
        tv_level.setText("版本 " + getPackageInfo(context).versionName);
        getUserData();
    }

    /**
     * Looks up this app's own package. Any exception is printed and null is returned, and callers
     * here read only versionName.
     */
    private PackageInfo getPackageInfo(Context context) {
        PackageInfo pi = null;
        try {
            PackageManager pm = context.getPackageManager();
            pi = pm.getPackageInfo(context.getPackageName(),
                    PackageManager.GET_CONFIGURATIONS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pi;
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id and covers only the three views registered with this
        // listener.
        switch (v.getId()) {
            case R.id.iv_mine_fragment_head_sculpture://修改头像
                // Action sheet that is not cancelable, with two items. The album item opens the
                // picker directly with a single-image limit and request code 1, and the result
                // comes back in onActivityResult.
                new ActionSheetDialog(MainActivity.instance).builder()
                        .setCancelable(false)
                        .setTitle("请选择")
                        .addSheetItem("相册", null, which -> {
                            final MXPickerBuilder builder = new MXPickerBuilder().setMaxSize(1);
                            final Intent intent = builder.createIntent(MainActivity.instance);
                            startActivityForResult(intent, 1);
                        })
                        .addSheetItem("拍照", null, which -> {
                            //动态申请读取权限
                            if (verifyPermissions(MainActivity.instance, PERMISSIONS_STORAGE[2]) == 0) {
                                Log.e("", "提示是否要授权");
                                ActivityCompat.requestPermissions(MainActivity.instance,
                                        PERMISSIONS_STORAGE,
                                        3);
                            } else if (verifyPermissions(MainActivity.instance, PERMISSIONS_STORAGE[1]) == 0) {
                                Log.e("", "提示是否要授权");
                                ActivityCompat.requestPermissions(MainActivity.instance,
                                        PERMISSIONS_STORAGE,
                                        3);
                            } else if (verifyPermissions(MainActivity.instance, PERMISSIONS_STORAGE[0]) == 0) {
                                Log.e("", "提示是否要授权");
                                ActivityCompat.requestPermissions(MainActivity.instance,
                                        PERMISSIONS_STORAGE,
                                        3);
                            } else {
                                final MXPickerBuilder builder = new MXPickerBuilder().setMaxSize(1);
                                final Intent intent = builder.createIntent(MainActivity.instance);
                                startActivityForResult(intent, 1);
                            }
                        })
                        .show();
                break;
            case R.id.btn_updatepwd:
                // Launches ChangePasswordActivity with the extra toChangePwd set to "mine".
                intent = new Intent(MainActivity.instance, ChangePasswordActivity.class);
                intent.putExtra("toChangePwd", "mine");
                context.startActivity(intent);
                break;
            case R.id.bt_mine_fragment_logout://退出登录
                loginOut();
                break;
            default:
                break;
        }
    }

    /**
     * 检查是否已获得权限，已同意返回 1，否则返回 0
     */
    public int verifyPermissions(Activity activity, String permission) {
        int permissionStatus = ActivityCompat.checkSelfPermission(activity, permission);//PackageManager.PERMISSION_GRANTED 同意
        int isPermission = 0;
        if (permissionStatus == PackageManager.PERMISSION_GRANTED) {
            Log.e("", "已经同意权限");
            isPermission = 1;
        } else {
            Log.e("", "没有同意权限");
        }
        return isPermission;
    }


    /**
     * Shows a wait dialog, then on a new thread builds an OkHttp GET for the user info endpoint.
     * enqueue delivers the callbacks on OkHttp's own thread, so every view and preference update
     * is posted through MainActivity.instance.runOnUiThread.
     */
    public void getPersonalInformation() {
        Tools.showWaitDialog(MainActivity.instance);
        new Thread(() -> {
            //应用了OkHttp开源包
            MediaType JSON = MediaType.parse("application/json;charset=utf-8");
            JSONObject jsonObject = new JSONObject();
            OkHttpClient client = new OkHttpClient();
            RequestBody body = RequestBody.create(JSON, String.valueOf(jsonObject));
            // The Authorization header is the stored accessToken, or an empty string when none is
            // stored. The same TENANT-ID and client values are sent by loginOut.
            Request requestSer = new Request.Builder().addHeader("Authorization", PrivateShardedPreference.getInstance(MainActivity.instance).getString("accessToken", ""))//请求用的token
                    .addHeader("TENANT-ID", "1")//租户
                    .addHeader("client", "2")
                    .url("http://203.0.113.1/opadmin/user/info")//用户信息
                    .get().build();
            Call call = client.newCall(requestSer);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Log.d("接口调用", "失败了");
                    Tools.dismissWaitDialog();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {

                    // The body is read into a string once, because an OkHttp response body can be
                    // consumed only a single time.
                    String result = response.body().string();
                    Log.d("登录", result + "------------------");
                    if (result != null) {
                        MainActivity.instance.runOnUiThread(() -> {
                            try {
                                // Any code other than "0" shows the server's msg. The token-expiry
                                // redirect is chosen by an exact match on the message text, so a
                                // different wording shows the toast and returns without logging
                                // out.
                                if (!"0".equals(new JSONObject(result).getString("code"))) {
                                    Tools.showToastStr(new JSONObject(result).getString("msg"));
                                    if (new JSONObject(result).getString("msg").equals("token 过期")) {
                                        // Clears the same twelve session keys as loginOut, then
                                        // opens LoginActivity and finishes MainActivity, so expiry
                                        // and logout leave the same stored state.
                                        PrivateShardedPreference.getInstance(MainActivity.instance).remove("userId");
                                        PrivateShardedPreference.getInstance(MainActivity.instance).remove("username");
                                        PrivateShardedPreference.getInstance(MainActivity.instance).remove("employeeId");
                                        PrivateShardedPreference.getInstance(MainActivity.instance).remove("employeeName");
                                        PrivateShardedPreference.getInstance(MainActivity.instance).remove("accountUserName");
                                        PrivateShardedPreference.getInstance(MainActivity.instance).remove("accessToken");
                                        PrivateShardedPreference.getInstance(MainActivity.instance).remove("loginSchoolId");
                                        PrivateShardedPreference.getInstance(MainActivity.instance).remove("loginCityId");
                                        PrivateShardedPreference.getInstance(MainActivity.instance).remove("loginDeptId");
                                        PrivateShardedPreference.getInstance(MainActivity.instance).remove("loginOrgId");
                                        PrivateShardedPreference.getInstance(MainActivity.instance).remove("loginOrgLevel");
                                        PrivateShardedPreference.getInstance(MainActivity.instance).remove("loginRoles");
                                        intent = new Intent(MainActivity.instance, LoginActivity.class);
                                        intent.putExtra("accountUserName", "");
                                        context.startActivity(intent);
                                        Tools.dismissWaitDialog();
                                        MainActivity.instance.finish();
                                    }
                                    Tools.dismissWaitDialog();
                                    return;
                                }

                                // data is turned into a map by Tools.getMap. roles is parsed as a
                                // list and only its first entry is stored as loginRoles; an empty
                                // list leaves the earlier loginRoles in place.
                                String data = new JSONObject(result).getString("data");//用户信息
                                if (data != null && !"".equals(data)) {
                                    Map<String, Object> mapData = Tools.getMap(data);
                                    if (mapData != null && mapData.size() > 0) {
                                        String roles = mapData.get("roles").toString().trim();//角色
                                        List<String> listStr = Tools.getListStr(roles);
                                        if (listStr != null && listStr.size() > 0) {
                                            roles = listStr.get(0);//取第一个角色
                                            PrivateShardedPreference.getInstance(MainActivity.instance).putString("loginRoles", roles);
                                        }
                                        // sysUser is a nested map. Each field is read by key,
                                        // trimmed, and saved under the matching preference key,
                                        // with school, city, dept, org and level stored under
                                        // login-prefixed names. The name, avatar and position
                                        // views are refreshed from the same values.
                                        String sysUser = mapData.get("sysUser").toString().trim();
                                        Map<String, Object> mapUser = Tools.getMap(sysUser);
                                        String userId = mapUser.get("userId").toString().trim();
                                        String username = mapUser.get("username").toString().trim();
                                        String employeeId = mapUser.get("employeeId").toString().trim();
                                        String employeeName = mapUser.get("employeeName").toString().trim();
                                        tv_mine_fragment_name.setText(employeeName);
                                        String avatar = mapUser.get("avatar").toString().trim();
                                        Tools.loadImgHeader(context, avatar, iv_mine_fragment_head_sculpture);
                                        String schoolId = mapUser.get("schoolId").toString().trim();//登录用户所在校code
                                        PrivateShardedPreference.getInstance(MainActivity.instance).putString("loginSchoolId", schoolId);
                                        String cityId = mapUser.get("cityId").toString().trim();//登录用户所在城市code
                                        PrivateShardedPreference.getInstance(MainActivity.instance).putString("loginCityId", cityId);
                                        String deptId = mapUser.get("deptId").toString().trim();//登录用户所在部门id
                                        PrivateShardedPreference.getInstance(MainActivity.instance).putString("loginDeptId", deptId);
                                        String orgId = mapUser.get("orgId").toString().trim();//登录用户所在组织id
                                        PrivateShardedPreference.getInstance(MainActivity.instance).putString("loginOrgId", orgId);
                                        String orgLevel = mapUser.get("orgLevel").toString().trim();//登录用户所在组织级别
                                        PrivateShardedPreference.getInstance(MainActivity.instance).putString("loginOrgLevel", orgLevel);

                                        PrivateShardedPreference.getInstance(MainActivity.instance).putString("userId", userId);
                                        PrivateShardedPreference.getInstance(MainActivity.instance).putString("username", username);
                                        PrivateShardedPreference.getInstance(MainActivity.instance).putString("employeeId", employeeId);
                                        PrivateShardedPreference.getInstance(MainActivity.instance).putString("employeeName", employeeName);
                                        PrivateShardedPreference.getInstance(MainActivity.instance).putString("avatar", avatar);

                                        String position = mapUser.get("position").toString().trim();
                                        tv_mine_fragment_post.setText("职位：" + position);
                                    }
                                    Tools.dismissWaitDialog();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Tools.dismissWaitDialog();
                                Tools.showToastStr("数据解析错误");
                            }
                        });
                    }
                }
            });
        }).start();
    }

    /**
     * Volley GET to the same user-info endpoint, with headers from Tools.getVolleyUrlHeaders. It
     * goes through the shared SingleVolleyRequestQueue, and Volley delivers both listeners on the
     * main thread.
     */
    private void getUserData() {
        String url = "http://203.0.113.1/opadmin/user/info";
        Log.i("用户信息", url);
        StringRequest request = new StringRequest(com.android.volley.Request.Method.GET, url,
                new com.android.volley.Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        Log.i("用户信息", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            //解析
                            Tools.getJsonData(jsonObject);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Failures are passed to MainActivity.checkError, as in the other Volley requests
                // in this class.
                MainActivity.instance.checkError(error);
            }
        }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return Tools.getVolleyUrlHeaders();
            }

        };
        SingleVolleyRequestQueue.getInstance(getActivity()).addToRequestQueue(request);
    }

    /**
     * Sends the auth code together with the employee id from BcUtils as query parameters. Any
     * successful reply, whatever its content, triggers getqiyeweixin, so the label follows the
     * server's record rather than the local auth result.
     */
    private void getTokenQiye(String code) {
        String url = "http://203.0.113.1/operation/qywechat/contactQywechat?employeeId=" + BcUtils.getEmpId() + "&code=" + code;
        Log.i("绑定企业微信", url);
        StringRequest request = new StringRequest(com.android.volley.Request.Method.GET, url,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.i("绑定企业微信", response);
                        try {
                            getqiyeweixin();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                MainActivity.instance.checkError(error);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return Tools.getVolleyUrlHeaders();
            }
        };
        SingleVolleyRequestQueue.getInstance(getActivity()).addToRequestQueue(request);
    }

    /**
     * The label shows bound only when data is exactly "1"; a numeric 1 also matches because
     * JSONObject.getString turns it into text. Example: {"data":"1"} shows 已绑定, {"data":"0"} shows
     * 未绑定. A reply without data throws, is printed, and leaves the label unchanged.
     */
    private void getqiyeweixin() {
        String url = "http://203.0.113.1/operation/qywechat/getContactQywechat?employeeId=" + BcUtils.getEmpId();
        Log.i("企业微信查询绑定", url);
        StringRequest request = new StringRequest(com.android.volley.Request.Method.GET, url,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.i("企业微信查询绑定", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String data = jsonObject.getString("data");
                            if (data.equals("1")) {
                                tv_bdqiwei.setText("已绑定");
                            } else {
                                tv_bdqiwei.setText("未绑定");
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                MainActivity.instance.checkError(error);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return Tools.getVolleyUrlHeaders();
            }
        };
        SingleVolleyRequestQueue.getInstance(getActivity()).addToRequestQueue(request);
    }

    /**
     * Sends a DELETE to the logout endpoint on a background thread, with the token, tenant, app,
     * client and userId headers. Local state is cleared only after the server confirms with code
     * "0"; a failure or other code keeps the session and the user stays on this screen.
     */
    public void loginOut() {
        Tools.showWaitDialog(MainActivity.instance);
        new Thread(() -> {
            //应用了OkHttp开源包
            String url = "http://203.0.113.1/auth/token/logout";
            System.out.println(url);
            OkHttpClient client = new OkHttpClient();
            Request requestSer = new Request.Builder()
                    .addHeader("Authorization", PrivateShardedPreference.getInstance(MainActivity.instance).getString("accessToken", ""))//请求用的token
                    .addHeader("TENANT-ID", "1")//租户
                    .addHeader("app", "1")
                    .addHeader("client", "2")
                    .addHeader("userId", PrivateShardedPreference.getInstance(MainActivity.instance).getString("userId", ""))
                    .url(url)
                    .delete()
                    .build();
            Call call = client.newCall(requestSer);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // A network error just closes the wait dialog, so the stored token and user
                    // data stay as they were.
                    Log.d("GET请求", "连接失败" + e.getLocalizedMessage());
                    Tools.dismissWaitDialog();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // The body is read first, then closed, and the captured string is used by the
                    // UI-thread block below.
                    String result = response.body().string();
                    Log.d("调用接口", result);
                    if (response.body() != null) {
                        response.body().close();
                        MainActivity.instance.runOnUiThread(() -> {
                            try {
                                // A non-zero code shows the server msg and returns before any key
                                // is removed.
                                if (!"0".equals(new JSONObject(result).getString("code"))) {
                                    Tools.showToastStr(new JSONObject(result).getString("msg"));
                                    Tools.dismissWaitDialog();
                                    return;
                                }
                                // These are the same twelve keys the token-expiry branch in
                                // getPersonalInformation removes, so a new session key needs
                                // adding to both lists.
                                PrivateShardedPreference.getInstance(MainActivity.instance).remove("userId");
                                PrivateShardedPreference.getInstance(MainActivity.instance).remove("username");
                                PrivateShardedPreference.getInstance(MainActivity.instance).remove("employeeId");
                                PrivateShardedPreference.getInstance(MainActivity.instance).remove("employeeName");
                                PrivateShardedPreference.getInstance(MainActivity.instance).remove("accountUserName");
                                PrivateShardedPreference.getInstance(MainActivity.instance).remove("accessToken");
                                PrivateShardedPreference.getInstance(MainActivity.instance).remove("loginSchoolId");
                                PrivateShardedPreference.getInstance(MainActivity.instance).remove("loginCityId");
                                PrivateShardedPreference.getInstance(MainActivity.instance).remove("loginDeptId");
                                PrivateShardedPreference.getInstance(MainActivity.instance).remove("loginOrgId");
                                PrivateShardedPreference.getInstance(MainActivity.instance).remove("loginOrgLevel");
                                PrivateShardedPreference.getInstance(MainActivity.instance).remove("loginRoles");
                                // LoginActivity is started with an empty accountUserName extra
                                // before MainActivity is finished.
                                intent = new Intent(MainActivity.instance, LoginActivity.class);
                                intent.putExtra("accountUserName", "");
                                context.startActivity(intent);
                                Tools.dismissWaitDialog();
                                // Push is stopped only if it is still running, and this happens
                                // before MainActivity finishes.
                                if (!JPushInterface.isPushStopped(context)) {
                                    JPushInterface.stopPush(context);
                                }
                                MainActivity.instance.finish();
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Tools.dismissWaitDialog();
                                Tools.showToastStr("数据解析错误");
                            }
                        });
                    }
                }
            });
        }).start();
    }

    /**
     * Acts only on RESULT_OK with request code 1, the picker launched from onClick. Only the first
     * path is used, matching the picker's limit of one image. The preview is loaded right away
     * from the local path, and the upload runs afterwards.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            //选择图片回调
            if (requestCode == 1) {
                //当你要使用选择的图片时 回调中返回
                Tools.showWaitDialog(MainActivity.instance);
                List<String> paths = com.mx.imgpicker.builder.MXPickerBuilder.Companion.getPickerResult(data);//选择的照片列表返回值为List<String>
                Tools.loadImgHeader(MainActivity.instance, paths.get(0), iv_mine_fragment_head_sculpture);
                // The upload runs on a plain thread because UploadFile.formUpload is called
                // synchronously and returns the response text.
                new Thread() {
                    @Override
                    public void run() {
                        try {
                            HashMap<String, String> hashMap = new HashMap<>();
                            Map<String, String> files = new HashMap<String, String>();
                            // The image goes in the multipart field "avatar", and no other form
                            // fields are sent.
                            files.put("avatar", paths.get(0));
                            String result = UploadFile.formUpload(MainActivity.instance, "http://203.0.113.1/operation/mine/uploadAvatar", hashMap, files);
                            // A null result posts nothing.
                            if (result != null) {
                                MainActivity.instance.runOnUiThread(() -> {
                                    Log.i("头像上传成功", result);
                                    try {
                                        // On code "0" it shows a success toast and calls
                                        // getPersonalInformation, which opens its own wait dialog
                                        // and reloads the profile, so the stored avatar and views
                                        // take the server's copy.
                                        if (!"0".equals(new JSONObject(result).getString("code"))) {
                                            Tools.showToastStr(new JSONObject(result).getString("msg"));
                                            Tools.dismissWaitDialog();
                                            return;
                                        }
                                        Toast.makeText(MainActivity.instance, "头像上传成功", Toast.LENGTH_SHORT).show();
                                        getPersonalInformation();//获取个人信息
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        Tools.dismissWaitDialog();
                                        Tools.showToastStr("数据解析错误");
                                    }
                                });
                            }
                        } catch (Exception e) {
                            // Any exception from the upload or the setup before it closes the
                            // dialog and shows the network-error toast.
                            e.printStackTrace();
                            Tools.dismissWaitDialog();
                            Tools.showToastStr("网络异常，请稍后重试");
                        }
                    }
                }.start();
            }
        }
    }
}
