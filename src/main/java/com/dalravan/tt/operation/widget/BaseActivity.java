package com.dalravan.tt.operation.widget;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.dalravan.tt.operation.activity.wxapi.WXEntryActivity;
import com.dalravan.tt.operation.utils.Tools;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * 所有页面的基类；保存 application context 供无 Context 的工具方法使用
 */
public class BaseActivity extends AppCompatActivity {

    private static Context appContext;

    /**
     * application context：最近一个页面 attach 时保存；尚无页面时取当前进程的 Application
     */
    public static Context getAppContext() {
        if (appContext == null) {
            try {
                appContext = (Context) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return appContext;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        Context app = newBase.getApplicationContext();
        appContext = app != null ? app : newBase;
    }

    /**
     * 生成布局的 binding（不挂到页面上，随后调 setContentView(binding)）
     */
    public ViewDataBinding getDataBinding(int layoutId) {
        return DataBindingUtil.inflate(getLayoutInflater(), layoutId, null, false);
    }

    public void setContentView(ViewDataBinding binding) {
        super.setContentView(binding.getRoot());
    }

    public static void toast(String msg) {
        Tools.showToastStr(msg);
    }

    public void startAction(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public int getResColor(int colorId) {
        return ContextCompat.getColor(this, colorId);
    }

    /**
     * Volley 请求失败提示；401 或 "token 过期" 时退出登录
     */
    public void checkError(VolleyError error) {
        Tools.dismissWaitDialog();
        NetworkResponse response = error.networkResponse;
        String msg = null;
        if (response != null && response.data != null) {
            try {
                msg = new JSONObject(new String(response.data, StandardCharsets.UTF_8)).optString("msg", null);
            } catch (Exception e) {
                // 非 JSON 内容
            }
        }
        if ((response != null && response.statusCode == 401) || "token 过期".equals(msg)) {
            toast("登录已过期，请重新登录");
            Tools.loginOut();
        } else if (error instanceof TimeoutError) {
            toast("网络请求超时，请稍后重试");
        } else if (error instanceof NoConnectionError) {
            toast("网络连接失败，请检查网络");
        } else if (error instanceof AuthFailureError) {
            toast("身份验证失败");
        } else if (error instanceof ServerError) {
            toast(msg != null && !msg.isEmpty() ? msg : "服务器异常，请稍后重试");
        } else if (error instanceof ParseError) {
            toast("数据解析错误");
        } else {
            toast("网络异常，请稍后重试");
        }
    }

    /**
     * 打开小程序页面（同 WXEntryActivity.launchMiniProgram），未安装微信时提示
     */
    public void goToWechatApplet(String path) {
        if (!WXEntryActivity.isWxAppInstalled(this)) {
            return;
        }
        final IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID";
        req.path = path;
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        api.sendReq(req);
    }
}
