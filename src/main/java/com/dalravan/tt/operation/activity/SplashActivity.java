/*
 * Acts as the launch screen. It may show a first-run dialog, asks for the listed runtime
 * permissions, runs a three-second countdown that can be skipped, and then opens the login or main
 * screen depending on whether an access token is stored. Control goes from onCreate to
 * checkPermissions, then either straight to startCountdown or through a system request whose
 * result reaches onRequestPermissionsResult. That method starts the countdown whether or not
 * access was granted. The countdown's onFinish calls openNextScreen, which starts the location
 * helper and finishes this activity. A separate path binds LocationServer, shows each location as
 * a toast and saves its address.
 */
package com.dalravan.tt.operation.activity;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.bugly.crashreport.CrashReport;
import com.dalravan.tt.operation.dialog.Dialog_first;
import com.dalravan.tt.operation.service.GetGps;
import com.dalravan.tt.operation.service.LocationServer;
import com.dalravan.tt.operation.utils.BcUtils;
import com.dalravan.tt.operation.utils.GPSUtils;
import com.dalravan.tt.operation.utils.PrivateShardedPreference;
import com.dalravan.tt.operation.utils.StatusBarUtils;
import com.dalravan.tt.operation.utils.Tools;
import com.dalravan.tt.operation.widget.BaseActivity;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * @Description: 启动页
 */
public class SplashActivity extends BaseActivity implements ServiceConnection {

    private static final int PERMISSON_REQUESTCODE = 0;
    private CountDownTimer countDownTimer;
    private ImageView iv_activity_splash;
    private TextView tv_skip;
    /**
     * Shown in the skip label and decremented on each tick. It starts at 3 to match the 3000 ms
     * timer.
     */
    private int secondsLeft = 3;

    /**
     * 需要进行检测的权限数组
     */
    protected String[] needPermissions = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,      //写内存卡
            Manifest.permission.READ_EXTERNAL_STORAGE,      //读内存卡
            Manifest.permission.READ_PHONE_STATE,      //读设备信息
            Manifest.permission.CAMERA, //相机
            Manifest.permission.READ_CALL_LOG, //通话记录
            Manifest.permission.READ_SMS, //短信权限
    };

    /**
     * Created on the main thread during field initialisation, so messages from the location
     * callback are handled there. msg.obj must be non-null because its toString is shown.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Toast.makeText(SplashActivity.this, msg.obj.toString(), Toast.LENGTH_LONG).show();

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.Theme_AppTheme);
        setContentView(R.layout.activity_splash);
        StatusBarUtils.setStatusBarMode(this, true, R.color.white_ffffff);
        iv_activity_splash = findViewById(R.id.iv_activity_splash);
        iv_activity_splash.setImageResource(R.drawable.app_spl);
        // On first run, when getfirst returns "no_found", permissions are checked only after the
        // dialog reports "ok", and that answer is then recorded. Any other answer leaves the
        // splash showing with no countdown.
        if (BcUtils.getfirst().equals("no_found")) {
            new Dialog_first(SplashActivity.this, new Dialog_first.OnSignOut() {
                @Override
                public void onClick(String name) {
                    if (name.equals("ok")) {
                        BcUtils.setfirst("ok");
                        checkPermissions(needPermissions);
                    }
                }
            }).show();
        } else {
            checkPermissions(needPermissions);
        }
        //Bugly注入
        CrashReport.putUserData(getApplicationContext(), "用户信息", BcUtils.getUserInfo().toString());//自定义键值对
        CrashReport.putUserData(getApplicationContext(), "手机生产商", android.os.Build.MANUFACTURER);//自定义键值对
        CrashReport.putUserData(getApplicationContext(), "手机品牌", android.os.Build.BRAND);//自定义键值对
        CrashReport.putUserData(getApplicationContext(), "手机型号", android.os.Build.MODEL);//自定义键值对
        CrashReport.putUserData(getApplicationContext(), "Android版本", Build.VERSION.RELEASE);//自定义键值对
        CrashReport.putUserData(getApplicationContext(), "AndroidSdk", String.valueOf(Build.VERSION.SDK_INT));//自定义键值对
        // User data is attached before initCrashReport, and the last argument false turns debug
        // mode off.
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);//注册时申请的APPID,是否为DEBUG模式
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.i("config", "newConfig.screenHeightDp:" + newConfig.screenHeightDp +
                ", newConfig.screenWidthDp" + newConfig.screenWidthDp);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * 显示跳过按钮并开始倒计时
     */
    private void startCountdown() {
        // Skip cancels the timer and calls onFinish itself. Both onFinish and the skip handler set
        // countDownTimer to null, so a second tap finds it null and does nothing, and the next
        // screen opens only once.
        tv_skip = findViewById(R.id.tv_skip);
        tv_skip.setVisibility(View.VISIBLE);
        tv_skip.setText(secondsLeft + "秒  |  跳过");
        tv_skip.setOnClickListener(v -> {
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer.onFinish();
                countDownTimer = null;
            }
        });
        countDownTimer = new CountDownTimer(1000 * 3, 1000) {
            @Override

            public void onTick(long millisUntilFinished) {
                secondsLeft--;
                tv_skip.setText(secondsLeft + "秒  |  跳过");
            }

            @Override
            public void onFinish() {
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer = null;
                }
                openNextScreen();
            }
        }.start();
    }

    /**
     * 跳转到登录页或主页
     */
    public void openNextScreen() {
        //判断是否已经登录
        String accessToken = PrivateShardedPreference.getInstance(SplashActivity.this).getString("accessToken","");
        // A null or empty accessToken sends the user to LoginActivity with an empty account name;
        // any other value opens MainActivity. GetGps.init, setResult and finish run on both paths.
        if (accessToken == null || "".equals(accessToken)) {
            //登录
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("accountUserName", "");
            startActivity(intent);
        } else {
            startAction(MainActivity.class);
        }
        //启动定位服务
        GetGps.init(this);
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Below API 23, or when the app targets below it, there is no runtime request and the
     * countdown starts at once. Otherwise requestPermissions is called by reflection with code 0,
     * which onRequestPermissionsResult matches. Any Throwable is swallowed, and in that case no
     * countdown starts.
     */
    private void checkPermissions(String... permissions) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
                List<String> needRequestPermissonList = findDeniedPermissions(permissions);
                if (needRequestPermissonList != null && needRequestPermissonList.size() > 0) {
                    String[] array = needRequestPermissonList.toArray(new String[needRequestPermissonList.size()]);
                    Method method = getClass().getMethod("requestPermissions", new Class[]{String[].class, int.class});
                    method.invoke(this, array, PERMISSON_REQUESTCODE);
                } else {
                    startCountdown(); //钩子业务流程
                }
            } else {
                startCountdown(); //钩子业务流程
            }
        } catch (Throwable e) {
        }
    }

    /**
     * A permission is listed when it is not granted, or when the system says a rationale should be
     * shown. On older platforms the list is empty.
     */
    private List<String> findDeniedPermissions(String[] permissions) {
        List<String> needRequestPermissonList = new ArrayList<String>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
            try {
                for (String perm : permissions) {
                    Method checkSelfMethod = getClass().getMethod("checkSelfPermission", new Class[]{String.class});
                    Method shouldShowRequestPermissionRationaleMethod = getClass().getMethod("shouldShowRequestPermissionRationale", new Class[]{String.class});
                    if ((Integer) checkSelfMethod.invoke(this, new Object[]{perm}) != PackageManager.PERMISSION_GRANTED
                            || (Boolean) shouldShowRequestPermissionRationaleMethod.invoke(this, new Object[]{perm})) {
                        needRequestPermissonList.add(perm);
                    }
                }
            } catch (Throwable e) {
            }
        }
        return needRequestPermissonList;
    }

    /**
     * Returns false at the first result that is not granted; for example, [GRANTED, DENIED] gives
     * false. An empty array gives true, so no toast is shown.
     */
    private boolean verifyPermissions(int[] grantResults) {
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        if (requestCode == PERMISSON_REQUESTCODE) {
            if (!verifyPermissions(grantResults)) {
                Tools.showToastStr("权限被拒绝，请手动授予权限");
            }
            startCountdown(); //钩子业务流程
        }
    }

    /**
     * Once EasyPermissions sees request 1001 fully granted, it calls this method again. With both
     * permissions present it binds LocationServer, using this activity as the ServiceConnection.
     */
    @AfterPermissionGranted(1001)
    private void methodRequiresTwoPermission() {
        String[] mPerms = {Manifest.permission.INTERNET, Manifest.permission.ACCESS_FINE_LOCATION};
        if (EasyPermissions.hasPermissions(this, mPerms)) {
            Log.e("sss", "绑定服务");
            bindService(new Intent(this, LocationServer.class), this, BIND_AUTO_CREATE);
        } else {
            // 没有权限，申请权限。
            EasyPermissions.requestPermissions(this, "请求获取您的位置信息和本地读写权限", 1001, mPerms);
        }
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        Log.e("ss", "绑定回调");
        final LocationServer.Binder binder = (LocationServer.Binder) iBinder;
        // Each location update is shown as a toast through handler. It is then turned into an
        // address with GPSUtils, and the address is saved under locationAddress.
        binder.getService().setCallback(location -> {

            //结果回调并以提示展示
            Message message = new Message();
            message.obj = location;
            handler.sendMessage(message);

            double latitude = location.getLatitude(); // 获取纬度
            double longitude = location.getLongitude(); // 获取经度
            double radius = location.getAccuracy(); //获取定位精度，默认值为0.0f
            String address = GPSUtils.getInstance().getAddress(this, location.getLatitude(), location.getLongitude());
            PrivateShardedPreference.getInstance(SplashActivity.this).putString("locationAddress", address);
            Log.e("定位结果", address);
        });
    }


    @Override
    public void onServiceDisconnected(ComponentName componentName) {

    }
}
