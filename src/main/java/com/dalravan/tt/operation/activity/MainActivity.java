/*
 * Hosts the main screen: a content frame holding one fragment, which three bottom-bar tabs
 * (gallery, group, mine) swap, with the group tab shown only when the stored login role is "3".
 * onCreate runs an update check, inflates the layout, publishes itself through the static instance
 * field, registers the user id as the push alias and then calls initUI. initUI records the screen
 * width, shows the gallery tab and starts a background request that caches the operating-city
 * list. Each tab switch builds a new fragment, removes all earlier ones in one transaction,
 * recolors the bar and disables the active tab. Back presses go through a two-press exit guarded
 * by a flag that a handler clears.
 */
package com.dalravan.tt.operation.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.dalravan.tt.operation.fragment.GalleryFragment;
import com.dalravan.tt.operation.fragment.GroupFragment;
import com.dalravan.tt.operation.fragment.MineFragment;
import com.dalravan.tt.operation.javabean.CityListBean;
import com.dalravan.tt.operation.utils.BcUtils;
import com.dalravan.tt.operation.utils.PrivateShardedPreference;
import com.dalravan.tt.operation.utils.SingleVolleyRequestQueue;
import com.dalravan.tt.operation.utils.StatusBarUtilss;
import com.dalravan.tt.operation.utils.Tools;
import com.dalravan.tt.operation.utils.UpdateManager;
import com.dalravan.tt.operation.widget.BaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class MainActivity extends BaseActivity {

    /**
     * Assigned in onCreate to the activity being created; onDestroy here does not reset it.
     */
    public static MainActivity instance = null;
    public static final int RESULT_CODE = 1001;
    private static final int REQUEST_CODE_SCAN = 0;
    private static final String DECODED_CONTENT_KEY = "codedContent";
    private static final String DECODED_BITMAP_KEY = "codedBitmap";
    private static final String TAG = "MainActivity";

    /**
     * Reassigned on every tab switch: manager always comes from getSupportFragmentManager, and
     * transaction is the one most recently begun, committed right after use.
     */
    private FragmentManager manager;
    private FragmentTransaction transaction;
    /**
     * Hold the last fragment created for each tab, or null before that tab is first opened;
     * hideFragment removes whichever are non-null.
     */
    private Fragment galleryFragment, groupFragment, mineFragment;
    private ImageView iv_bottom_bar_mine, iv_bottom_bar_gallery, iv_bottom_bar_group;
    private TextView tv_bottom_bar_mine, tv_bottom_bar_gallery, tv_bottom_bar_group;
    private LinearLayout ll_bottom_bar_mine, ll_bottom_bar_gallery,ll_bottom_bar_group;
    private FrameLayout fl_activity_main_layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtilss.fullScreen(this);
        UpdateManager updateManager = new UpdateManager(MainActivity.this);
        updateManager.checkUpdate();
        // Must come before initUI, whose findViewById calls return null until this layout is
        // inflated.
        setContentView(R.layout.activity_main);
        instance = this;
        initAlias();
        initUI();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.i("config",  "newConfig.screenHeightDp:" + newConfig.screenHeightDp + ", newConfig.screenWidthDp" + newConfig.screenWidthDp);
    }

    public void initUI() {


        // Runs before any fragment is created, so windowWidth is already in preferences when the
        // first tab is built.
        getWindowManagerInfo();//获取屏幕分辨率
        manager = getSupportFragmentManager();
        transaction = manager.beginTransaction();
        ll_bottom_bar_gallery = findViewById(R.id.ll_bottom_bar_gallery);
        iv_bottom_bar_gallery = findViewById(R.id.iv_bottom_bar_gallery);
        tv_bottom_bar_gallery = findViewById(R.id.tv_bottom_bar_gallery);

        ll_bottom_bar_group = findViewById(R.id.ll_bottom_bar_group);
        // The group tab shows only when loginRoles is exactly "3"; a missing value reads as the ""
        // default and hides it. A GONE view takes no taps, so its click listener below never
        // fires.
        if ("3".equals(PrivateShardedPreference.getInstance(MainActivity.this).getString("loginRoles",""))) {
            ll_bottom_bar_group.setVisibility(View.VISIBLE);
        } else {
            ll_bottom_bar_group.setVisibility(View.GONE);
        }
        iv_bottom_bar_group = findViewById(R.id.iv_bottom_bar_group);
        tv_bottom_bar_group = findViewById(R.id.tv_bottom_bar_group);

        ll_bottom_bar_mine = findViewById(R.id.ll_bottom_bar_mine);
        iv_bottom_bar_mine = findViewById(R.id.iv_bottom_bar_mine);
        tv_bottom_bar_mine = findViewById(R.id.tv_bottom_bar_mine);

        fl_activity_main_layout = findViewById(R.id.fl_activity_main_layout);

        //设置初始化选择图标、文字颜色
        setImgAndColor(R.mipmap.gallery_blue_pic, R.color.blue_5798F2, R.mipmap.group_gray_pic, R.color.gray_999999, R.mipmap.mine_gray_pic, R.color.gray_999999);
        manager = getSupportFragmentManager();
        transaction = manager.beginTransaction();
        //清除之前的fragment
        hideFragment(transaction);
        //显示相应fragment
        galleryFragment = new GalleryFragment();
        // The gallery fragment gets the cached locationAddress as its argument; an absent
        // preference passes "" rather than null.
        Bundle bundle =  new Bundle();
        bundle.putString("locationAddress",  PrivateShardedPreference.getInstance(MainActivity.this).getString("locationAddress",""));
        galleryFragment.setArguments(bundle);
        // replace empties the container and hideFragment also removes the tracked fragments, so at
        // most one tab fragment stays attached.
        transaction.replace(R.id.fl_activity_main_layout, galleryFragment);
        // commit is asynchronous: the fragment attaches on a later main-thread pass, not before
        // initUI returns.
        transaction.commit();

        //底部工作切换选择
        ll_bottom_bar_gallery.setOnClickListener(v -> {
            //设置选择图标、文字颜色
            setImgAndColor(R.mipmap.gallery_blue_pic, R.color.blue_5798F2, R.mipmap.group_gray_pic, R.color.gray_999999, R.mipmap.mine_gray_pic, R.color.gray_999999);
            manager = getSupportFragmentManager();
            transaction = manager.beginTransaction();
            //清除之前的fragment
            hideFragment(transaction);
            //显示相应fragment
            galleryFragment = new GalleryFragment();
            // A new instance is built on each switch, so tab state is not carried over, and the
            // location is read again so a newly stored address reaches the new fragment.
            Bundle galleryArgs =  new Bundle();
            galleryArgs.putString("locationAddress",  PrivateShardedPreference.getInstance(MainActivity.this).getString("locationAddress",""));
            galleryFragment.setArguments(galleryArgs);
            transaction.replace(R.id.fl_activity_main_layout, galleryFragment);
            transaction.commit();
            // Disables the active tab so repeat taps cannot rebuild it and re-enables the other
            // two. No tab is disabled at startup, so tapping gallery right after launch rebuilds
            // it once.
            setClickable(false, true, true);
        });
        ll_bottom_bar_group.setOnClickListener(v -> {
            //设置选择图标、文字颜色
            setImgAndColor(R.mipmap.gallery_gray_pic, R.color.gray_999999, R.mipmap.group_blue_pic, R.color.blue_5798F2, R.mipmap.mine_gray_pic, R.color.gray_999999);
            manager = getSupportFragmentManager();
            transaction = manager.beginTransaction();
            //清除之前的fragment
            hideFragment(transaction);
            //显示相应fragment
            groupFragment = new GroupFragment();

            // Unlike gallery, the group fragment gets no arguments.
            transaction.replace(R.id.fl_activity_main_layout, groupFragment);

            transaction.commit();
            setClickable(true, false, true);
        });

        ll_bottom_bar_mine.setOnClickListener(v -> {
            //设置选择图标、文字颜色
            setImgAndColor(R.mipmap.gallery_gray_pic, R.color.gray_999999, R.mipmap.group_gray_pic, R.color.gray_999999, R.mipmap.mine_blue_pic, R.color.blue_5798F2);
            manager = getSupportFragmentManager();
            transaction = manager.beginTransaction();
            //清除之前的fragment
            hideFragment(transaction);
            //显示相应fragment
            mineFragment = new MineFragment();
            transaction.replace(R.id.fl_activity_main_layout, mineFragment);
            transaction.commit();
            setClickable(true, true, false);
        });

        // Started last, once the tabs are wired; the response arrives later through the Volley
        // callbacks.
        getCityList();//获取城市列表
    }

    //移除所有fragment
    private void hideFragment(FragmentTransaction transaction) {
        // Removes every tab fragment created so far, not just the visible one; old references stay
        // non-null, so earlier fragments are removed again on later switches.
        if (galleryFragment != null) {
            transaction.remove(galleryFragment);
        }
        if (groupFragment != null) {
            transaction.remove(groupFragment);
        }
        if (mineFragment != null) {
            transaction.remove(mineFragment);
        }
    }

    //设置图标、文字颜色
    public void setImgAndColor(int galleryImg, int galleryColor, int groupImg, int groupColor, int mineImg, int mineColor) {
        // Arguments come in pairs per tab, a drawable id and a color resource id. For example, the
        // gallery tab passes gallery_blue_pic with blue_5798F2 and the gray pair for the other two
        // tabs.
        iv_bottom_bar_gallery.setImageResource(galleryImg);
        tv_bottom_bar_gallery.setTextColor(getResources().getColor(galleryColor));
        iv_bottom_bar_group.setImageResource(groupImg);
        tv_bottom_bar_group.setTextColor(getResources().getColor(groupColor));
        iv_bottom_bar_mine.setImageResource(mineImg);
        tv_bottom_bar_mine.setTextColor(getResources().getColor(mineColor));
    }

    //控制底栏各项是否可点击
    public void setClickable(boolean galleryClickable, boolean groupClickable, boolean mineClickable) {
        // Setting both clickable and enabled stops the view from reacting to taps and from showing
        // an enabled state.
        ll_bottom_bar_gallery.setClickable(galleryClickable);
        ll_bottom_bar_gallery.setEnabled(galleryClickable);
        ll_bottom_bar_group.setClickable(groupClickable);
        ll_bottom_bar_group.setEnabled(groupClickable);

        ll_bottom_bar_mine.setClickable(mineClickable);
        ll_bottom_bar_mine.setEnabled(mineClickable);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //按下的如果是BACK
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * True for two seconds after a first Back press; mHandler's delayed message clears it.
     */
    private boolean isExit;
    /**
     * Any message clears isExit, and exit() posts what=0 with a 2000 ms delay. The no-argument
     * constructor binds it to the creating thread's looper, here the main thread.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isExit = false;
        }
    };

    /**
     * Two presses within 2000 ms are needed. Presses at 0 ms and 1500 ms exit; presses at 0 ms and
     * 2500 ms show the toast twice, because the flag was cleared at 2000 ms.
     */
    public void exit() {
        if (!isExit) {
            isExit = true;
            Tools.showToastStr("再按一次退出程序");
            mHandler.sendEmptyMessageDelayed(0, 2000);
        } else {
            // A MAIN/HOME intent brings up the launcher before System.exit(0) ends the process.
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);

            Intent xx = new Intent(Intent.ACTION_MAIN);
            xx.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);

            System.exit(0);
        }
    }

    /**
     * 初始化极光别名
     */
    private void initAlias() {
        /**
         * 初始化sdk,
         * 调用 JPushInterface.init 之后，SDK
         * 将被激活。
         */
        JPushInterface.init(getApplicationContext());
        // setAlias depends on init having run first.
        setAlias();
    }

    /**
     * 设置极光别名
     */
    private void setAlias() {
        // The user id must be a numeric string: Integer.parseInt below throws
        // NumberFormatException otherwise, and that surfaces from onCreate.
        final String userid =BcUtils.getUserInfo().getUserId();
        // With no user id (null or empty), push is not resumed and no alias is set.
        if (userid == null || userid.equals("")) {
            return;
        }
        // Resumes push delivery for this device before the alias calls.
        JPushInterface.resumePush(this);
        //删除设备别名
        JPushInterface.deleteAlias(getApplicationContext(), Integer.parseInt(userid));
        //设置设备别名
        JPushInterface.setAlias(getApplicationContext(), userid, new TagAliasCallback() {
            @Override
            public void gotResult(int code, String alias, Set<String> tags) {
                Log.i("极光推送设备别名",  Integer.parseInt(userid) + "---" + code);
            }
        });
        Log.i("极光推送设备别名",  Integer.parseInt(userid) + "");
    }

    //获取屏幕分辨率
    public void getWindowManagerInfo() {
        // The deprecated Display getWidth/getHeight give the size in pixels for the current
        // rotation; only the width is saved, as windowWidth.
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();
        PrivateShardedPreference.getInstance(MainActivity.this).putInteger("windowWidth",  width);
    }

    //获取可运营城市列表
    private void getCityList() {

        String url = "http://203.0.113.1/operation/operatecity/getOperateCityList";
        Tools.logLook("获取城市列表",  url);
        // A plain GET; the getHeaders override supplies headers from Tools.getVolleyUrlHeaders.
        StringRequest volleyRequest = new StringRequest(Request.Method.GET, url,
                response -> {
                    Gson gson = new Gson();
                    Tools.logLook("获取城市列表",  response);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // Tools.getJsonData decides whether the reply counts as success, and only
                        // then is data read as an array.
                        if (Tools.getJsonData(jsonObject)) {
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            List<CityListBean> cityListBeans = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                // Each element is reparsed into a CityListBean and the list
                                // serialized again, so the cache holds Gson's form of the beans;
                                // an empty array stores "[]".
                                CityListBean cityListBean = gson.fromJson(jsonArray.getString(i),  CityListBean.class);
                                cityListBeans.add(cityListBean);
                            }
                            BcUtils.setCityList(gson.toJson(cityListBeans));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }, error -> checkError(error)) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return Tools.getVolleyUrlHeaders();
            }
        };
        // The shared queue sends the request off the main thread, and Volley delivers both
        // callbacks on the main thread.
        SingleVolleyRequestQueue.getInstance(MainActivity.this).addToRequestQueue(volleyRequest);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this, a gallery fragment created later gets "" until the address is stored again.
        PrivateShardedPreference.getInstance(MainActivity.this).remove("locationAddress");
    }
}
