/*
 * Shows a customer-management web page in a WebView, putting the roleId and cityId extras of the
 * launching intent into the page's query string. JavaScript and DOM storage are enabled, caching
 * and zoom are off, and the page can call back() on the bridge object named "android" to close
 * with RESULT_OK. While a page loads, a progress bar and a wait dialog are shown; they are hidden
 * when loading finishes or progress reaches 100. The back key steps through the WebView's history
 * before leaving the activity.
 */
package com.dalravan.tt.operation.activity;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.dalravan.tt.operation.utils.Tools;
import com.dalravan.tt.operation.widget.BaseActivity;

public class CustomerManagementWebActivity extends BaseActivity {
    private WebView webView;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // enableSlowWholeDocumentDraw must be called before any WebView is created, so it
            // comes before setContentView inflates the layout.
            WebView.enableSlowWholeDocumentDraw();
        }
        setContentView(R.layout.activity_ccustomer_management_web);
        initUI();
    }

    public void initUI() {
        progressBar = findViewById(R.id.progressbar);
        webView = findViewById(R.id.webview);
        // The launching intent must carry extras; without them getExtras() returns null and this
        // line throws. The two values are concatenated without encoding.
        webView.loadUrl("https://www.operation-web.example/weboperation/#/customerManagement?"
                + "roleId=" + getIntent().getExtras().getString("roleId")
                + "&cityId=" + getIntent().getExtras().getString("cityId")
        );
        WebSettings webSettings = webView.getSettings();
        //存储数据
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        // Pages reach JsObject's methods as window.android.
        webView.addJavascriptInterface(new JsObject(), "android");
        webView.setWebChromeClient(webChromeClient);
        webView.setWebViewClient(webViewClient);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //缩放
        webSettings.setSupportZoom(false);//是否有支持缩放钮
        webSettings.setBuiltInZoomControls(false);//是否启用内置缩放机制
        webSettings.setDisplayZoomControls(false);//是否显示原生的缩放控件
    }

    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.i("WebLog", "拦截url:" + url);
            // One hard-coded address is blocked with a toast and not loaded; every other URL goes
            // to the default handling.
            if (url.equals("http://www.google.com/")) {
                Toast.makeText(CustomerManagementWebActivity.this, "国内不能访问google,拦截该url", Toast.LENGTH_LONG).show();
                return true;//表示我已经处理过了
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            progressBar.setVisibility(View.VISIBLE);
            // A wait dialog is shown on every page start. It is dismissed in onPageFinished or
            // when progress reaches 100, whichever comes first.
            Tools.showWaitDialog(CustomerManagementWebActivity.this);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            progressBar.setVisibility(View.GONE);
            Tools.dismissWaitDialog();
        }
    };
    private WebChromeClient webChromeClient = new WebChromeClient() {

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // The page's alert is shown as a native dialog that cannot be cancelled.
            AlertDialog.Builder b = new AlertDialog.Builder(view.getContext());
            b.setMessage(message).setPositiveButton("确定", null);
            b.setCancelable(false);
            b.create().show();
            // The alert is confirmed at once, so the script carries on without waiting for the
            // dialog to be closed.
            result.confirm();
            return true;
        }
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            Log.i("WebLog", "网页标题:" + title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            progressBar.setProgress(newProgress);
            if (100 == newProgress) {
                Tools.dismissWaitDialog();
            }
        }

    };


    // 重写返回事件：网页可后退时先在webview内后退
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // If the WebView has history, back navigates within it and the key is consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * JavaScript call Android Object
     */
    public class JsObject {

        @JavascriptInterface
        public void back() {
            // Methods marked @JavascriptInterface are called on a WebView background thread, so
            // setResult and finish are posted to the UI thread.
            runOnUiThread(() -> {
                // 返回上一个页面并设置结果
                setResult(RESULT_OK);
                finish();
            });
        }
    }

}
