/*
 * Gathers app-wide helpers: reply checks with forced logout, common request headers, JSON
 * conversions, toasts and a single loading dialog, title bar setup, list layout managers including
 * a wrapping tag layout, click debouncing, avatar loading, a drop-down picker and HTML display.
 * The toast, dialog and logout helpers go through runOnMain, so network threads can call them. The
 * loading dialog and the last click time are static state shared by every caller. loginOut clears
 * the stored login keys, opens the login screen, dismisses the dialog and finishes the main
 * activity.
 */
package com.dalravan.tt.operation.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidkun.PullToRefreshRecyclerView;
import com.androidkun.callback.PullToRefreshListener;
import com.bumptech.glide.Glide;
import com.dalravan.tt.operation.activity.LoginActivity;
import com.dalravan.tt.operation.activity.MainActivity;
import com.dalravan.tt.operation.activity.R;
import com.dalravan.tt.operation.adapter.LableAdapter;
import com.dalravan.tt.operation.widget.BaseActivity;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * 公共工具方法
 */
public class Tools {

    /**
     * 跑马灯开关：0 不再显示
     */
    public static int horseCodeType = 1;

    /**
     * 登录失效时清除的 12 个登录键
     */
    private static final String[] LOGIN_KEYS = {"userId", "username", "employeeId", "employeeName", "accountUserName",
            "accessToken", "loginSchoolId", "loginCityId", "loginDeptId", "loginOrgId", "loginOrgLevel", "loginRoles"};

    /**
     * Posts work to the UI thread from any thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * The only dialog tracked. Each showWaitDialog replaces it and dismiss clears it, and both run
     * only on the main thread.
     */
    private static Dialog waitDialog;
    /**
     * -1 means there has been no click yet, so the first click is never treated as a double click.
     */
    private static long lastClickTime = -1;

    private static void runOnMain(Runnable r) {
        // On the main thread the runnable runs inline, keeping its order with the surrounding UI
        // code; from other threads it is queued and runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            MAIN.post(r);
        }
    }

    /**
     * 返回码 "0" 为成功；否则提示 msg，"token 过期" 时退出登录
     */
    public static boolean getJsonData(JSONObject jsonObject) throws JSONException {
        // getString throws JSONException when code is missing, and that reaches the caller. A
        // numeric 0 still matches, because getString converts it to text.
        if ("0".equals(jsonObject.getString("code"))) {
            return true;
        }
        String msg = jsonObject.optString("msg");
        // The message is shown for every failure, the expired-token case included, before logging
        // out. A missing msg gives an empty string and an empty toast.
        showToastStr(msg);
        // Only this exact text triggers logout; any other wording leaves the user logged in.
        if ("token 过期".equals(msg)) {
            loginOut();
        }
        return false;
    }

    /**
     * 登录失效：清除登录信息，回到登录页，关闭主页
     */
    public static void loginOut() {
        runOnMain(() -> {
            // Prefers the live main activity so the login screen opens in its task; the app
            // context fallback needs NEW_TASK, added below.
            Context ctx = MainActivity.instance != null ? MainActivity.instance : BaseActivity.getAppContext();
            if (ctx == null) {
                return;
            }
            PrivateShardedPreference sp = PrivateShardedPreference.getInstance(ctx);
            // Removes only the login keys; other stored values such as cityList, parentId, avatar
            // and the first-launch flag remain.
            for (String key : LOGIN_KEYS) {
                sp.remove(key);
            }
            Intent intent = new Intent(ctx, LoginActivity.class);
            intent.putExtra("accountUserName", "");
            if (!(ctx instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            ctx.startActivity(intent);
            dismissWaitDialog();
            // The main activity is finished after the login screen starts, so back does not return
            // to it.
            if (MainActivity.instance != null) {
                MainActivity.instance.finish();
            }
        });
    }

    /**
     * 接口公共请求头
     */
    public static Map<String, String> getVolleyUrlHeaders() {
        PrivateShardedPreference sp = PrivateShardedPreference.getInstance(BaseActivity.getAppContext());
        Map<String, String> headers = new HashMap<>();
        // The token is sent exactly as stored, with no prefix added.
        headers.put("Authorization", sp.getString("accessToken", ""));
        headers.put("TENANT-ID", "1");
        headers.put("client", "2");
        headers.put("userId", sp.getString("userId", ""));
        return headers;
    }

    /**
     * Map 转请求体（值可为 List/bean，经 Gson 序列化）
     */
    public static JSONObject getReqJson(Map<?, ?> map) {
        try {
            // Round-trips through Gson so nested lists and beans become JSON. A map that cannot be
            // converted yields an empty object instead of an exception.
            return new JSONObject(new Gson().toJson(map));
        } catch (Exception e) {
            e.printStackTrace();
            return new JSONObject();
        }
    }

    /**
     * JSON 对象转 Map；嵌套对象/数组保留为 org.json 对象（toString() 即 JSON），整数不变成小数
     */
    public static Map<String, Object> getMap(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        Map<String, Object> map = new HashMap<>();
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // object.get keeps values as parsed: JSONObject, JSONArray and numbers stay as they
            // are, and a JSON null appears as JSONObject.NULL rather than Java null.
            map.put(key, object.get(key));
        }
        return map;
    }

    public static List<Map<String, Object>> getList(String json) throws JSONException {
        JSONArray array = new JSONArray(json);
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            // Each element is serialized and parsed again; an element that is not an object, such
            // as a number, makes getMap throw JSONException.
            list.add(getMap(array.get(i).toString()));
        }
        return list;
    }

    public static List<String> getListStr(String json) throws JSONException {
        JSONArray array = new JSONArray(json);
        List<String> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            // String.valueOf turns numbers and nested values into text; for example, [1,"a"] gives
            // "1" and "a".
            list.add(String.valueOf(array.get(i)));
        }
        return list;
    }

    public static void logLook(String tag, Object msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void showToastStr(String msg) {
        // A null message is dropped, and the toast is also skipped when there is no app context.
        if (msg == null) {
            return;
        }
        runOnMain(() -> {
            Context ctx = BaseActivity.getAppContext();
            if (ctx != null) {
                Toast.makeText(ctx, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 加载中弹窗（同一时间只有一个）
     */
    public static void showWaitDialog(Context context) {
        runOnMain(() -> {
            // Needs a live Activity, because a dialog cannot open a window from an application
            // context; otherwise nothing is shown.
            if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
                return;
            }
            // This runs inline here on the main thread, so the previous dialog is closed before
            // the new one is built, and at most one stays open.
            dismissWaitDialog();
            Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            LinearLayout layout = new LinearLayout(context);
            layout.setGravity(Gravity.CENTER);
            // 24 dp of padding, for example 72 px at density 3.0; the text gets half that on its
            // left.
            int pad = (int) (24 * context.getResources().getDisplayMetrics().density);
            layout.setPadding(pad, pad, pad, pad);
            layout.addView(new ProgressBar(context));
            TextView text = new TextView(context);
            text.setText("加载中...");
            text.setPadding(pad / 2, 0, 0, 0);
            layout.addView(text);
            dialog.setContentView(layout);
            dialog.setCanceledOnTouchOutside(false);
            // show() can throw if the activity window is gone, so the dialog is recorded only
            // after it shows.
            try {
                dialog.show();
                waitDialog = dialog;
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * 关闭加载中弹窗；任意线程可调用
     */
    public static void dismissWaitDialog() {
        runOnMain(() -> {
            if (waitDialog != null) {
                try {
                    waitDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Cleared even when dismiss threw, so a broken dialog is never dismissed a second
                // time.
                waitDialog = null;
            }
        });
    }

    /**
     * 标题栏（include_titlebar），默认白底黑字带返回
     */
    public static void title_init(Activity activity, String title) {
        // Gives dark status-bar icons on status_bar_color, a white bar, a dark title, a visible
        // back arrow and no right text.
        titleText(activity, R.color.status_bar_color, R.color.white_ffffff, title, R.color.black_333333, "是",
                R.mipmap.back_black, "否", "", 0, null);
    }

    /**
     * @param showBack  "是" 显示返回图标（点击关闭页面）
     * @param flag      界面级别标记（"否"/"no"），未使用
     * @param rightText 非空时显示右侧文字，点击打开 rightClass
     */
    public static void titleText(Activity activity, int statusBarColor, int titleBarColor, String title, int titleColor,
                                 String showBack, int backIcon, String flag, String rightText, int rightTextColor,
                                 Class<?> rightClass) {
        // Status-bar icons are always dark here, whatever colour the bar is.
        StatusBarUtils.setStatusBarMode(activity, true, statusBarColor);
        View rl_titlebar = activity.findViewById(R.id.rl_titlebar);
        // Each view is null-checked, so pages whose title bar lacks a part still work.
        if (rl_titlebar != null) {
            rl_titlebar.setBackgroundColor(activity.getResources().getColor(titleBarColor));
        }
        TextView tv_titlebar_title = activity.findViewById(R.id.tv_titlebar_title);
        if (tv_titlebar_title != null) {
            tv_titlebar_title.setText(title);
            tv_titlebar_title.setTextColor(activity.getResources().getColor(titleColor));
        }
        ImageView iv_titlebar_back = activity.findViewById(R.id.iv_titlebar_back);
        if (iv_titlebar_back != null) {
            if ("是".equals(showBack)) {
                iv_titlebar_back.setVisibility(View.VISIBLE);
                iv_titlebar_back.setImageResource(backIcon);
                iv_titlebar_back.setOnClickListener(v -> activity.finish());
            } else {
                iv_titlebar_back.setVisibility(View.GONE);
            }
        }
        TextView tv_titlebar_right = activity.findViewById(R.id.tv_titlebar_right);
        if (tv_titlebar_right != null) {
            if (rightText != null && !rightText.isEmpty()) {
                tv_titlebar_right.setVisibility(View.VISIBLE);
                tv_titlebar_right.setText(rightText);
                // 0 keeps the text view's current colour rather than looking up a resource.
                if (rightTextColor != 0) {
                    tv_titlebar_right.setTextColor(activity.getResources().getColor(rightTextColor));
                }
                // Without rightClass the text shows but no new listener is set, so one from an
                // earlier call stays.
                if (rightClass != null) {
                    tv_titlebar_right.setOnClickListener(v -> activity.startActivity(new Intent(activity, rightClass)));
                }
            } else {
                tv_titlebar_right.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 竖向列表（mode 目前只用 2）
     */
    public static void recLoad(Context context, RecyclerView recyclerView, int mode) {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    /**
     * 下拉刷新、上拉加载列表
     */
    public static void recLoad(Context context, PullToRefreshRecyclerView recyclerView, PullToRefreshListener listener) {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Both pull-to-refresh and load-more are turned on, and the one listener receives both
        // events.
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setPullToRefreshListener(listener);
    }

    public static void recyclerViewLoad(Context context, PullToRefreshRecyclerView recyclerView, PullToRefreshListener listener) {
        recLoad(context, recyclerView, listener);
    }

    public static void recLoadGrid(Context context, RecyclerView recyclerView, int spanCount) {
        recyclerView.setLayoutManager(new GridLayoutManager(context, spanCount));
    }

    /**
     * 自动换行排列（标签）
     */
    public static void recLoadLineFeed(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LineFeedLayoutManager());
    }

    /**
     * 列表为空时显示 lin_nodata（页面有该控件时）
     */
    public static void isListDataNot(Activity activity, List<?> list) {
        View noData = activity.findViewById(R.id.lin_nodata);
        if (noData != null) {
            // Null and empty lists both show the no-data view.
            noData.setVisibility(list == null || list.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 防重复点击：距上次有效点击不足 500ms 返回 true
     */
    public static synchronized boolean isFastDoubleClick() {
        // elapsedRealtime is monotonic, so changes to the wall clock do not affect the interval.
        long now = SystemClock.elapsedRealtime();
        // Example: clicks at 1000 and 1300 ms make the second return true without moving
        // lastClickTime. A third click at 1600 ms is then 600 ms after 1000 and passes.
        if (lastClickTime >= 0 && now - lastClickTime < 500) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    public static boolean isPhoneNumber(String mobiles) {
        // Pattern.matches needs the whole string to match, so only exactly eleven digits starting
        // with 1 pass; spaces or a country prefix fail.
        String telRegex = "(1[0-9][0-9]|15[0-9]|18[0-9])\\d{8}";
        return mobiles != null && Pattern.matches(telRegex, mobiles);
    }

    public static boolean isNullOrEmpty(String str) {
        return str == null || str.isEmpty();
    }

    /**
     * 头像：网络地址或本地图片路径
     */
    public static void loadImgHeader(Context context, String url, ImageView imageView) {
        if (context == null || imageView == null) {
            return;
        }
        // The literal text "null" is treated like a missing url and shows the default icon.
        if (url == null || url.isEmpty() || "null".equals(url)) {
            imageView.setImageResource(R.mipmap.icon_bitmap);
            return;
        }
        Object model = url;
        // A non-http path is loaded as a File only if it exists; otherwise Glide gets the string
        // as it is and shows the error image if loading fails.
        if (!url.startsWith("http") && new File(url).exists()) {
            model = new File(url);
        }
        Glide.with(context).load(model).placeholder(R.mipmap.icon_bitmap).error(R.mipmap.icon_bitmap)
                .circleCrop().into(imageView);
    }

    /**
     * 下拉选择弹窗（toa_level_info），选中项写回 anchor（TextView 时）
     */
    public static void showWindow(View anchor, List<String> list, BaseActivity activity) {
        View v = LayoutInflater.from(activity).inflate(R.layout.toa_level_info, null);
        ListView listView = v.findViewById(R.id.listview);
        PopupWindow window = new PopupWindow();
        window.setContentView(v);
        // Dims the whole activity window to 0.6 alpha while the popup is open; the dismiss
        // listener sets it back to 1.
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = 0.6f;
        activity.getWindow().setAttributes(params);
        window.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        window.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        window.setFocusable(true);
        window.setTouchable(true);
        window.setOnDismissListener(() -> {
            WindowManager.LayoutParams p = activity.getWindow().getAttributes();
            p.alpha = 1f;
            activity.getWindow().setAttributes(p);
        });
        // The choice is written back only when anchor is a TextView. Either way the popup closes,
        // which restores the alpha.
        LableAdapter adapter = new LableAdapter(activity, list, position -> {
            if (anchor instanceof TextView) {
                ((TextView) anchor).setText(list.get(position));
            }
            window.dismiss();
        });
        listView.setAdapter(adapter);
        // Shown under anchor, shifted 10 px down.
        window.showAsDropDown(anchor, 0, 10);
    }

    /**
     * 显示 HTML 正文（图片按宽度缩放）
     *
     * @param height 调用方固定传 300，未使用
     */
    public static void webViewLoadHtml(WebView webView, String html, int height) {
        // The viewport and the img rule scale images down to the screen width; null html gives an
        // empty body.
        String body = "<html><head><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<style>img{max-width:100%;height:auto;}</style></head><body>"
                + (html == null ? "" : html) + "</body></html>";
        // With a null base URL, relative links and image paths in the HTML do not resolve.
        webView.loadDataWithBaseURL(null, body, "text/html", "utf-8", null);
    }

    /**
     * 流式布局：子项从左到右排，放不下换行（高度随内容）
     */
    private static class LineFeedLayoutManager extends RecyclerView.LayoutManager {
        @Override
        public RecyclerView.LayoutParams generateDefaultLayoutParams() {
            return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        @Override
        public boolean isAutoMeasureEnabled() {
            // Auto-measure lets a wrap_content RecyclerView take its size from the children laid
            // out here.
            return true;
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            // Every item is created and placed on each layout pass, and no scroll methods are
            // overridden, so the list does not scroll.
            detachAndScrapAttachedViews(recycler);
            int left = getPaddingLeft();
            int right = getWidth() - getPaddingRight();
            int x = left;
            int y = getPaddingTop();
            int lineHeight = 0;
            for (int i = 0; i < getItemCount(); i++) {
                View child = recycler.getViewForPosition(i);
                addView(child);
                measureChildWithMargins(child, 0, 0);
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
                int w = getDecoratedMeasuredWidth(child) + lp.leftMargin + lp.rightMargin;
                int h = getDecoratedMeasuredHeight(child) + lp.topMargin + lp.bottomMargin;
                // Wraps when the item would pass the right edge, but never on an empty line, so an
                // item wider than the row sits alone and overflows. Example: with a width of 300
                // and items of 120, 120 and 100, the first two fill x up to 240, and the third
                // wraps because 240+100>300.
                if (x + w > right && x > left) {
                    x = left;
                    // The next line starts below the tallest item of the line just finished.
                    y += lineHeight;
                    lineHeight = 0;
                }
                layoutDecoratedWithMargins(child, x, y, x + w, y + h);
                x += w;
                lineHeight = Math.max(lineHeight, h);
            }
        }
    }
}
