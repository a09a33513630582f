/*
 * Receives WeChat SDK callbacks and turns share results into a toast before closing itself. It
 * also offers static helpers for PNG encoding and install checks, plus a method that opens a mini
 * program page. onCreate and onNewIntent both pass the incoming intent to IWXAPI.handleIntent,
 * which calls back onReq or onResp on this activity.
 */
package com.dalravan.tt.operation.activity.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dalravan.tt.operation.utils.Tools;

import java.io.ByteArrayOutputStream;

/**
 * 转发到微信页
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String TAG = "WXEntryActivity";
    /**
     * Public and non-final, so other code can replace it. The value is read when onCreate builds
     * iwxapi, so a later change does not reach an instance already created.
     */
    public static String APP_ID = "YOUR_WECHAT_APP_ID";
    private IWXAPI iwxapi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The third argument turns off the SDK's signature check for this handle.
        iwxapi = WXAPIFactory.createWXAPI(this, APP_ID, false);
        iwxapi.registerApp(APP_ID);
        iwxapi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so a later getIntent returns the newest one when the running
        // activity is reused for another callback.
        setIntent(intent);
        iwxapi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Mini program launch responses are cast to their own Resp type. Every other response type
        // falls to the toast branch, which chooses its text by errCode.
        if (baseResp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            WXLaunchMiniProgram.Resp launchMiniProgramResp = (WXLaunchMiniProgram.Resp) baseResp;
            String extraData = launchMiniProgramResp.extMsg;
        } else {
            String msg = "";
            switch (baseResp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    msg = "分享成功";
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    msg = "取消分享";
                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    msg = "分享被拒绝";
                    break;
                // Any code beyond success, user cancel and auth denied, including other SDK
                // errors, shows the generic message.
                default:
                    msg = "发送返回";
                    break;

            }
            Tools.showToastStr(msg);
        }
        // Runs after both branches, so every response closes the activity.
        finish();
    }


    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * bitmap转为字节数组
     */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 does not change the output.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        // Recycling happens only after compress has read the pixels. Reversing the two steps would
        // hand compress an already recycled bitmap.
        if (needRecycle) {
            bmp.recycle();
        }
        byte[] result = output.toByteArray();
        try {
            // Closing a ByteArrayOutputStream has no effect, so this catch only satisfies the
            // declared IOException.
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 将微信小程序指定页的调起
     *
     * @param path 小程序页面路径
     */
    public void launchMiniProgram(String path) {
        // Builds a request for the release build of the mini program page at path and sends it
        // through a newly created API handle.
        final IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID";           //小程序的原始ID
        req.path = path; //小程序标准版本的页面path
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE; //版本：0->普通， 1->测试， 2->体验
        api.sendReq(req);
    }

    public static boolean isWxAppInstalled(Context context) {
        // 第二个参数填null就行
        IWXAPI iwxApi = WXAPIFactory.createWXAPI(context, null);
        iwxApi.registerApp("YOUR_WECHAT_APP_ID");
        // 检测是否已经安装
        boolean isInstalled = iwxApi.isWXAppInstalled();
        // Shows the install prompt before returning false, so callers need not show their own
        // message.
        if (!isInstalled) {
            Tools.showToastStr("请先安装微信");
        }
        return isInstalled;
    }
}
