/*
 * Shows a paged list of sign-in records for one session, lets the user filter it by class type and
 * lets them move a single record to another class type. initUI reads sessionId and a time label
 * from the intent and wires up the pull-to-refresh list. It then starts three independent GET
 * requests: the filter entries, the first page of records and the class types a record can be
 * moved to. Each request runs on a worker thread, and every change to the lists, the adapter and
 * the popups is posted back with runOnUiThread. The shared fields pages, classId, mIsRefreshing
 * and indexOfMakeUpArrangement link the refresh, load-more, filter and class-change paths. Picking
 * a class type in either popup calls upClass, which on success renames the tapped record in place.
 */
package com.dalravan.tt.operation.activity;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.androidkun.PullToRefreshRecyclerView;
import com.androidkun.callback.PullToRefreshListener;
import com.google.gson.Gson;
import com.dalravan.tt.operation.adapter.PopupWindowListAdapter;
import com.dalravan.tt.operation.adapter.PopupWindowSignInRecordListAdapter;
import com.dalravan.tt.operation.adapter.SignInRecordAdapter;
import com.dalravan.tt.operation.javabean.PopupWindowListBean;
import com.dalravan.tt.operation.javabean.SignInRecordBean;
import com.dalravan.tt.operation.utils.CustomerHttpClient;
import com.dalravan.tt.operation.utils.PrivateShardedPreference;
import com.dalravan.tt.operation.utils.Tools;
import com.dalravan.tt.operation.widget.BaseActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 签到记录
 */

public class SignInRecordActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout rl_activity_sign_in_record_list_class_times_select;//选择公示班次
    private TextView tv_activity_sign_in_record_list_class_times_select;//选择公示班次
    private TextView tv_activity_task_announcement_class_times;//说明文字班次
    private PopupWindow selectClassPopupWindow;//选择班次PopupWindow
    /**
     * Runs parallel to listSelectClass: the same index in both lists refers to the same filter
     * entry. Index 0 is the "全部" entry, built with an empty id.
     */
    private List<PopupWindowListBean> listSelectClassBean = new ArrayList<>();//班次id
    private List<String> listSelectClass = new ArrayList<>();//Popupwindow班次显示数据
    /**
     * The demoTypeId sent with every record request. It starts empty and is replaced by the id of
     * the chosen filter entry.
     */
    private String classId = "";

    private PullToRefreshRecyclerView rlv_activity_sign_in_record_list;
    private List<SignInRecordBean> listSignInRecordBean = new ArrayList<>();
    /**
     * The class types a record can be moved to, filled once by getPopClassList. Both class-change
     * popups wrap this same list in their adapters.
     */
    private List<SignInRecordBean.SignInRecordClassTypeBean> listSignInRecordClassBean = new ArrayList<>();
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * A dropdown built once, shown just below a tapped row.
     */
    private PopupWindow makeUpArrangementPopupWindow;
    /**
     * Rebuilt on every call of setPopupWindowInfo and placed above the tapped row, for rows near
     * the bottom of the visible list.
     */
    private PopupWindow makeUpArrangementLastPopupWindow;
    /**
     * Position of the record whose class button was last tapped. upClass writes its result back to
     * the record at this position.
     */
    private int indexOfMakeUpArrangement;
    /**
     * 1-based page number sent as "current". A refresh resets it to 1, a load-more raises it
     * before the request, and a failed or unparsable load-more lowers it again.
     */
    private int pages = 1;
    /**
     * True while a pull-down refresh is pending. The list's touch listener returns it, so touches
     * are swallowed until the refresh response or failure clears it.
     */
    private boolean mIsRefreshing = false;
    private SignInRecordAdapter signInRecordAdapter;
    /**
     * Taken from the intent extras and appended to every request of this screen.
     */
    private String sessionId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in_record_list);

        initUI();
    }

    /**
     * Setup order matters: the adapter must exist before the three requests start, because their
     * callbacks call notifyDataSetChanged and setOnClassOrderClickListener on it.
     */
    public void initUI() {
        //状态栏颜色，背景颜色，标题，字体颜色，"是"按钮字体，左侧章图片，当前是几级界面，"否"按钮字体，左侧章图片，监听
        Tools.titleText(SignInRecordActivity.this, R.color.status_bar_color, R.color.white_ffffff,
                "签到记录", R.color.black_333333,
                "是", R.mipmap.back_black, "否",
                "", R.color.gray_4D5364, null);

        /**
         * 选择班次控件初始化
         */
        rl_activity_sign_in_record_list_class_times_select = findViewById(R.id.rl_activity_sign_in_record_list_class_times_select);
        // The row and its text label both route to onClick, which opens the filter dropdown.
        rl_activity_sign_in_record_list_class_times_select.setOnClickListener(SignInRecordActivity.this);
        tv_activity_sign_in_record_list_class_times_select = findViewById(R.id.tv_activity_sign_in_record_list_class_times_select);
        tv_activity_sign_in_record_list_class_times_select.setOnClickListener(SignInRecordActivity.this);

        /**
         * 教官通知任务班次说明text
         */
        tv_activity_task_announcement_class_times = findViewById(R.id.tv_activity_task_announcement_class_times);

        /**
         * 接收intent传值
         */
        Bundle bundle = this.getIntent().getExtras();
        // Expects the launching intent to carry a "sessionId" extra and a "time" extra.
        sessionId = bundle.getString("sessionId");
        tv_activity_task_announcement_class_times.setText(this.getIntent().getExtras().getString("time"));

        /**
         * 签到记录列表
         */
        //RecyclerView的使用
        //初始化
        rlv_activity_sign_in_record_list = findViewById(R.id.rlv_activity_sign_in_record_list);
        // Hooks the pull-down and load-more gestures of the list to the two callbacks below, which
        // differ only in the mode passed to getSignInRecordList.
        Tools.recyclerViewLoad(SignInRecordActivity.this, rlv_activity_sign_in_record_list, new PullToRefreshListener() {
            @Override
            public void onRefresh() {
                // Set before the fetch is queued, so touches on the list are blocked from the
                // moment the refresh starts.
                mIsRefreshing = true;
                // A zero delay still queues the fetch on the view's message queue, so it runs
                // after the current gesture callback returns.
                rlv_activity_sign_in_record_list.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Mode 1 means refresh: page 1 is requested and the response replaces the
                        // current list.
                        getSignInRecordList(classId, 1);
                    }
                }, 0);
            }

            @Override
            public void onLoadMore() {
                rlv_activity_sign_in_record_list.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The page number is raised before the request so the query asks for the
                        // next page. For example, after page 2 it asks for current=3, and mode 2
                        // appends the result.
                        pages++;
                        getSignInRecordList(classId, 2);
                    }
                }, 0);
            }
        });
        //用于判断点击的条目是否靠近列表底部
        if (rlv_activity_sign_in_record_list.getLayoutManager() instanceof LinearLayoutManager) {
            // Kept so the class-change handler can ask for the last visible position.
            mLinearLayoutManager = (LinearLayoutManager) rlv_activity_sign_in_record_list.getLayoutManager();
        }

        rlv_activity_sign_in_record_list.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes the event, so the list can't be scrolled or tapped while
                // mIsRefreshing is set.
                return mIsRefreshing;
            }
        });
        // The adapter holds this same list instance, so adding, clearing and replacing its items
        // followed by notifyDataSetChanged is how the display is updated.
        signInRecordAdapter = new SignInRecordAdapter(SignInRecordActivity.this, listSignInRecordBean);
        rlv_activity_sign_in_record_list.setAdapter(signInRecordAdapter);

        // The three requests run at once and may finish in any order. The first record request is
        // sent before the filter list arrives, so it uses the initial classId.
        getPopClassTimesList();//班次列表
        // The filter list's success path doesn't fetch records again; it only sets the label and
        // classId.
        getSignInRecordList(classId, 1);
        getPopClassList();//调整班次列表
    }

    /**
     * 签到记录列表
     */
    public void getSignInRecordList(String demoTypeId, int pullDown) {
        // Mode 1 restarts from page 1. Mode 2 keeps the page already raised by onLoadMore.
        if (pullDown == 1) {
            pages = 1;
        }
        // The request is built on a worker thread; enqueue then runs it asynchronously and calls
        // back on OkHttp's own thread.
        new Thread(() -> {
            // Asks for page "pages" with 50 records per page. The parameters are appended by plain
            // string concatenation.
            final String url = "http://203.0.113.10/operation/operatesignin/signRecord?sessionId=" + sessionId + "&demoTypeId=" + demoTypeId
                    + "&current=" + pages + "&size=50";
            //这是您要请求资源的网址。
            System.out.println(url);
            OkHttpClient client = new OkHttpClient();
            // The access token is read from preferences on every request, defaulting to an empty
            // string when none is stored. The other two headers are fixed values.
            Request request = new Request.Builder()
                    .addHeader("Authorization", PrivateShardedPreference.getInstance(SignInRecordActivity.this).getString("accessToken", ""))
                    .addHeader("TENANT-ID", "1")
                    .addHeader("client", "2")
                    .url(url)
                    .get()
                    .build();
            // Both callbacks arrive off the main thread, so every change to the list and adapter
            // is posted with runOnUiThread.
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Log.d("GET请求", "连接失败" + e.getLocalizedMessage());
                    // Hides the wait dialog that getPopClassTimesList showed when the screen
                    // opened.
                    Tools.dismissWaitDialog();
                    SignInRecordActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A failed refresh empties the list. A failed load-more rolls back the
                            // page: if the request for page 3 fails, pages returns to 2, so the
                            // next load-more asks for page 3 again. Both cases end the list's
                            // loading state.
                            if (pullDown == 1) {
                                pages = 1;
                                listSignInRecordBean.clear();
                                signInRecordAdapter.notifyDataSetChanged();
                                rlv_activity_sign_in_record_list.setRefreshComplete();
                            } else if (pullDown == 2) {
                                pages--;
                                rlv_activity_sign_in_record_list.setLoadMoreComplete();
                            }
                            mIsRefreshing = false;
                        }
                    });
                }

                @Override
                public void onResponse(Call call, final Response response) throws IOException {
                    //有返回则对返回参数进行操作
                    String responseText = response.body().string();
                    // The whole body has already been read into responseText, so it can be closed
                    // before parsing.
                    Log.d("接口调用", responseText);
                    if (response.body() != null) {
                        //关闭response.body()
                        response.body().close();
                        // Parsing happens on the main thread because the list is also read by the
                        // adapter while it draws.
                        SignInRecordActivity.this.runOnUiThread(() -> {
                            try {
                                // The list is cleared before parsing, so a refresh replaces the
                                // rows while a load-more appends to them. The loading indicator
                                // ends even if parsing fails afterwards.
                                if (pullDown == 1) {
                                    pages = 1;
                                    listSignInRecordBean.clear();
                                    rlv_activity_sign_in_record_list.setRefreshComplete();
                                } else if (pullDown == 2) {
                                    rlv_activity_sign_in_record_list.setLoadMoreComplete();
                                }
                                JSONObject jsonObject = new JSONObject(responseText);
                                // Records are added only when Tools.getJsonData accepts the
                                // response. Otherwise a refresh leaves the list empty and a
                                // load-more adds nothing.
                                if (Tools.getJsonData(jsonObject)) {
                                    // Expects the shape {"data":{"records":[...]}}. Each element
                                    // is turned back into text and mapped to a SignInRecordBean by
                                    // Gson.
                                    JSONArray jsonArray = jsonObject.getJSONObject("data").getJSONArray("records");
                                    Gson gson = new Gson();
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        SignInRecordBean signInRecordBean = gson.fromJson(jsonArray.getString(i), SignInRecordBean.class);
                                        listSignInRecordBean.add(signInRecordBean);
                                    }
                                    Log.i("GET请求接口调用", listSignInRecordBean.toString());
                                }
                                // Called even when nothing was added, so a list cleared by a
                                // refresh is redrawn empty.
                                signInRecordAdapter.notifyDataSetChanged();
                                Tools.dismissWaitDialog();
                                mIsRefreshing = false;
                            } catch (JSONException e) {
                                e.printStackTrace();
                                // On a parse error only a load-more rolls back its page. A refresh
                                // has already cleared the list, which stays empty.
                                if (pullDown == 2) {
                                    pages--;
                                }
                                signInRecordAdapter.notifyDataSetChanged();
                                Tools.dismissWaitDialog();
                                toast("数据解析错误");
                                mIsRefreshing = false;
                            }
                        });
                    }
                }
            });
        }).start();
    }

    /**
     * PopupWindow的初始化
     */
    private void initMakeUpArrangementPopupWindow() {
        // Builds the dropdown class-change popup once, after getPopClassList has filled
        // listSignInRecordClassBean.
        View contentView = LayoutInflater.from(SignInRecordActivity.this).inflate(R.layout.eject_popupwindow_layout, null);
        ListView listView = contentView.findViewById(R.id.lv_popopwindow);
        PopupWindowSignInRecordListAdapter signInRecordListAdapter = new PopupWindowSignInRecordListAdapter(SignInRecordActivity.this, listSignInRecordClassBean);//班次适配器
        // -1 starts the popup with no entry highlighted.
        signInRecordListAdapter.setSelectedItem(-1);
        listView.setAdapter(signInRecordListAdapter);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // parent为当前机组下拉框ListView，view为当前被点击的Item，position为当前点击Item的Position
            // 在这里实现具体的逻辑判断
            SignInRecordBean.SignInRecordClassTypeBean listBean = listSignInRecordClassBean.get(position);
            // The record comes from indexOfMakeUpArrangement, which the row click handler sets
            // before it shows this popup.
            SignInRecordBean signInRecordBean = listSignInRecordBean.get(indexOfMakeUpArrangement);
            String theClassInfo = listBean.getDemoTypeId();
            // Sends the record id and the new class type id. The type name is kept only to rename
            // the row locally once the server accepts the change.
            upClass(signInRecordBean.getId(), theClassInfo, listBean.getDemoTypeName());//调整班次接口

            Log.i("点击签到数据", theClassInfo);
            // 点击后关闭PopupWindow
            makeUpArrangementPopupWindow.dismiss();
        });
        // 获取PopupWindow的宽度
        int width = getResources().getDimensionPixelSize(R.dimen.x200);
        //创建一个PopupWindow
        //参数1：width 指定PopupWindow的width
        //参数2：height 指定PopupWindow的height
        makeUpArrangementPopupWindow = new PopupWindow(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置PopupWindow显示的内容
        makeUpArrangementPopupWindow.setContentView(contentView);

        Drawable drawable = ContextCompat.getDrawable(SignInRecordActivity.this, R.color.white_ffffff);
        // 设置PopupWindow的背景颜色
        makeUpArrangementPopupWindow.setBackgroundDrawable(drawable);

        //获取焦点
        makeUpArrangementPopupWindow.setFocusable(true);
        //设置触摸外面时消失
        makeUpArrangementPopupWindow.setOutsideTouchable(true);
        makeUpArrangementPopupWindow.setOnDismissListener(() -> {
            makeUpArrangementPopupWindow.dismiss();
        });
    }

    /**
     * 点击班次时PopupWindow显示
     */
    public void setPopupWindowInfo(View v, SignInRecordBean signInRecordBean) {
        // Builds a new popup on every call and places it above view v, for rows near the bottom of
        // the visible list. Unlike the dropdown, it uses the record passed in rather than looking
        // it up by index.
        View contentViewLast = View.inflate(SignInRecordActivity.this, R.layout.eject_popupwindow_layout, null);
        ListView listView = contentViewLast.findViewById(R.id.lv_popopwindow);
        PopupWindowSignInRecordListAdapter signInRecordListAdapter = new PopupWindowSignInRecordListAdapter(SignInRecordActivity.this, listSignInRecordClassBean);//班次适配器
        signInRecordListAdapter.setSelectedItem(-1);
        listView.setAdapter(signInRecordListAdapter);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // The record is captured from the arguments. indexOfMakeUpArrangement was set by the
        // caller, so upClass still updates the right row.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // parent为当前机组下拉框ListView，view为当前被点击的Item，position为当前点击Item的Position
            // 在这里实现具体的逻辑判断
            SignInRecordBean.SignInRecordClassTypeBean listBean = listSignInRecordClassBean.get(position);
            String theClassInfo = listBean.getDemoTypeId();
            upClass(signInRecordBean.getId(), theClassInfo, listBean.getDemoTypeName());//调整班次接口
            Log.i("点击签到数据", theClassInfo);
            // 点击后关闭PopupWindow
            makeUpArrangementLastPopupWindow.dismiss();
        });

        /**计算popupWindow的大小需要用到的，如果为match_parent则无法计算好 这两个api可以计算出view的宽度与高度**/
        contentViewLast.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // The content is measured with an unspecified size before the window is shown, so its
        // natural width and height can be used in the offsets below.
        int popupWidth = contentViewLast.getMeasuredWidth();
        int popupHeight = contentViewLast.getMeasuredHeight();

        //通过已知的宽高来创建一个PopupWindow
        int width = getResources().getDimensionPixelSize(R.dimen.x200);
        // The window itself uses the fixed dimension width; the measured width is used only to
        // centre it.
        makeUpArrangementLastPopupWindow = new PopupWindow(contentViewLast, width,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        makeUpArrangementLastPopupWindow.setFocusable(true);//PopupWindow是否获取焦点,
        // The colour's alpha byte is zero, so the background is fully transparent.
        makeUpArrangementLastPopupWindow.setBackgroundDrawable(new ColorDrawable(0x00FF00FF));//设置背景
        //设置触摸外面时消失
        makeUpArrangementLastPopupWindow.setOutsideTouchable(true);
        int[] location = new int[2];//获取方位的属性 布局的左上角
        // Fills location with the screen coordinates of v's top-left corner.
        v.getLocationOnScreen(location);//获取v在屏幕上的坐标

        /**计算x,y轴的偏移量**/
        int xOff = location[0] + v.getWidth() / 2 - popupWidth / 2;
        // Moves the popup above v by twice its measured height, less 35 px. For example, v at
        // y=1500 with popupHeight 400 gives 1500 - (800 - 35) = 735.
        int yOff = location[1] - (popupHeight * 2 - 35);

        // With NO_GRAVITY the offsets are absolute screen coordinates, counted from the top-left
        // corner.
        makeUpArrangementLastPopupWindow.showAtLocation(v, Gravity.NO_GRAVITY, xOff, yOff);
        makeUpArrangementLastPopupWindow.setAnimationStyle(android.R.style.Animation_Translucent);//设置消失的动画效果
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View view) {
        // Both the row and its label open the filter dropdown, 10 px below the row. Nothing
        // happens until a successful filter-list response has built the popup, or while it is
        // already showing.
        switch (view.getId()) {
            case R.id.rl_activity_sign_in_record_list_class_times_select:
            case R.id.tv_activity_sign_in_record_list_class_times_select:
                if (selectClassPopupWindow != null) {
                    if (!selectClassPopupWindow.isShowing()) {
                        selectClassPopupWindow.showAsDropDown(rl_activity_sign_in_record_list_class_times_select, 0, 10);
                    }
                }
                break;
        }
    }

    /**
     * 班次列表
     */
    public void getPopClassTimesList() {
        /**
         * 进度条显示
         */
        Tools.showWaitDialog(SignInRecordActivity.this);
        // Shows the wait dialog first. It is hidden on failure, on an error code, on empty data or
        // on an empty list; on success it stays up until a record response hides it.
        new Thread(() -> {
            // Same endpoint as getPopClassList, but with type=1; the result fills the filter
            // dropdown.
            final String url = "http://203.0.113.10/operation/operatesignin/demoIdAndName?sessionId=" + sessionId + "&type=1";
            //这是您要请求资源的网址。
            System.out.println(url);
            OkHttpClient client = new OkHttpClient();
            Request request = new Request.Builder()
                    .addHeader("Authorization", PrivateShardedPreference.getInstance(SignInRecordActivity.this).getString("accessToken", ""))
                    .addHeader("TENANT-ID", "1")
                    .addHeader("client", "2")
                    .url(url)
                    .get()
                    .build();
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Log.d("GET请求", "连接失败" + e.getLocalizedMessage());
                    Tools.dismissWaitDialog();
                }

                @Override
                public void onResponse(Call call, final Response response) throws IOException {
                    //有返回则对返回参数进行操作
                    String responseText = response.body().string();
                    Log.d("获取顶部班次列表", responseText);
                    if (response.body() != null) {
                        //关闭response.body()
                        response.body().close();
                        SignInRecordActivity.this.runOnUiThread(() -> {
                            // Any code other than "0" shows the server's "msg" text as a toast and
                            // stops, so the filter popup is never built.
                            try {
                                //判断返回的code
                                if (!"0".equals(new JSONObject(responseText).getString("code"))) {
                                    //吐个丝
                                    Toast.makeText(SignInRecordActivity.this, new JSONObject(responseText).getString("msg"), Toast.LENGTH_SHORT).show();
                                    Tools.dismissWaitDialog();
                                    return;
                                }

                                // "data" is read as text and handed to Tools.getList, which turns
                                // it into a list of maps with demoTypeId and demoTypeName keys.
                                String dataInfo = new JSONObject(responseText).getString("data");
                                if (dataInfo == null || "".equals(dataInfo)) {
                                    Tools.dismissWaitDialog();
                                    return;
                                }

                                // Both parallel lists are cleared together so their indexes keep
                                // matching.
                                listSelectClassBean.clear();
                                listSelectClass.clear();
                                List<Map<String, Object>> list = Tools.getList(dataInfo);
                                // "全部" is placed first only when at least one entry came back. For
                                // example, two returned types give three entries, with "全部" at
                                // index 0 and the server's types at 1 and 2.
                                if (null != list && list.size() > 0) {
                                    PopupWindowListBean allBean = new PopupWindowListBean("", "全部");
                                    listSelectClass.add("全部");
                                    listSelectClassBean.add(allBean);
                                    for (int index = 0; index < list.size(); index++) {
                                        PopupWindowListBean bean = new PopupWindowListBean(list.get(index).get("demoTypeId").toString().trim(),
                                                list.get(index).get("demoTypeName").toString().trim());
                                        listSelectClass.add(list.get(index).get("demoTypeName").toString().trim());
                                        listSelectClassBean.add(bean);
                                    }
                                    // The label and classId are set to entry 0 without fetching
                                    // the records again.
                                    tv_activity_sign_in_record_list_class_times_select.setText(listSelectClass.get(0));

                                    classId = listSelectClassBean.get(0).getId();
                                    // The popup exists only from this point, which is why onClick
                                    // checks it for null.
                                    initSelectClassPopupWindow();//班次选择
                                } else {
                                    Tools.dismissWaitDialog();
                                }

                            } catch (JSONException e) {
                                // Parse errors here are only printed.
                                e.printStackTrace();
                            }
                        });
                    }
                }
            });
        }).start();
    }

    /**
     * 调整班次列表
     */
    public void getPopClassList() {
        // No wait dialog is shown for this request.
        new Thread(() -> {
            // Same endpoint as the filter request, but with type=0; the result is the list of
            // types a record can be moved to.
            final String url = "http://203.0.113.10/operation/operatesignin/demoIdAndName?sessionId=" + sessionId + "&type=0";
            //这是您要请求资源的网址。
            System.out.println(url);
            OkHttpClient client = new OkHttpClient();
            Request request = new Request.Builder()
                    .addHeader("Authorization", PrivateShardedPreference.getInstance(SignInRecordActivity.this).getString("accessToken", ""))
                    .addHeader("TENANT-ID", "1")
                    .addHeader("client", "2")
                    .url(url)
                    .get()
                    .build();
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Log.d("GET请求", "连接失败" + e.getLocalizedMessage());
                    Tools.dismissWaitDialog();
                }

                @Override
                public void onResponse(Call call, final Response response) throws IOException {
                    //有返回则对返回参数进行操作
                    String responseText = response.body().string();
                    Log.d("获取班型", responseText);
                    if (response.body() != null) {
                        //关闭response.body()
                        response.body().close();
                        SignInRecordActivity.this.runOnUiThread(() -> {
                            try {
                                JSONObject jsonObject = new JSONObject(responseText);
                                if (Tools.getJsonData(jsonObject)) {
                                    // Expects "data" to be an array of class types. Each one is
                                    // appended to listSignInRecordClassBean, which is never
                                    // cleared.
                                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                                    Gson gson = new Gson();
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        SignInRecordBean.SignInRecordClassTypeBean signInRecordClassTypeBean = gson.fromJson(jsonArray.getString(i), SignInRecordBean.SignInRecordClassTypeBean.class);
                                        listSignInRecordClassBean.add(signInRecordClassTypeBean);
                                    }
                                    // The popup is built after the list is filled, and its adapter
                                    // wraps the same list.
                                    initMakeUpArrangementPopupWindow();//调整班次
                                    // The class-button handler is installed only after this
                                    // request succeeds. It records the tapped position, then
                                    // chooses which popup to show.
                                    signInRecordAdapter.setOnClassOrderClickListener((view, position) -> {
                                        // An empty type list shows a toast and opens no popup.
                                        if (listSignInRecordClassBean.size() == 0) {
                                            toast("没有可调整班次");
                                            return;
                                        }
                                        indexOfMakeUpArrangement = position;
                                        SignInRecordBean signInRecordBean = listSignInRecordBean.get(position);
                                        //靠近列表底部的条目在其上方弹出，其余条目在下方弹出
                                        if (listSignInRecordBean.size() > 13) {
                                            int lastVisiblePosition = mLinearLayoutManager.findLastVisibleItemPosition();
                                            if (lastVisiblePosition == listSignInRecordBean.size()-1){
                                                if (position == lastVisiblePosition || position == lastVisiblePosition-1){
                                                    setPopupWindowInfo(view, signInRecordBean);
                                                }else if (position == lastVisiblePosition -2){
                                                    setPopupWindowInfo(view, signInRecordBean);
                                                }else {
                                                    // The dropdown is shown 10 px below the tapped row,
                                                    // and only if it isn't already open.
                                                    if (makeUpArrangementPopupWindow != null) {
                                                        if (!makeUpArrangementPopupWindow.isShowing()) {
                                                            makeUpArrangementPopupWindow.showAsDropDown(view, 0, 10);
                                                        }
                                                    }
                                                }
                                            }else {
                                                if (position == lastVisiblePosition || position == lastVisiblePosition-1 || position == lastVisiblePosition -2){
                                                    setPopupWindowInfo(view, signInRecordBean);
                                                }else if (position == lastVisiblePosition -3){
                                                    setPopupWindowInfo(view, signInRecordBean);
                                                }else {
                                                    if (makeUpArrangementPopupWindow != null) {
                                                        if (!makeUpArrangementPopupWindow.isShowing()) {
                                                            makeUpArrangementPopupWindow.showAsDropDown(view, 0, 10);
                                                        }
                                                    }
                                                }
                                            }
                                        } else {
                                            if (makeUpArrangementPopupWindow != null) {
                                                if (!makeUpArrangementPopupWindow.isShowing()) {
                                                    makeUpArrangementPopupWindow.showAsDropDown(view, 0, 10);
                                                }
                                            }
                                        }

                                    });
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        });
                    }
                }
            });
        }).start();
    }

    /**
     * 调整班次
     */
    public void upClass(String signInId, String demoTypeId, String typeName) {
        // Sends the change with a blocking form POST on a plain worker thread. The result is
        // handled on the main thread.
        new Thread() {
            @Override
            public void run() {
                try {
                    BasicNameValuePair signInIdParameter = new BasicNameValuePair("signInId", signInId);
                    BasicNameValuePair demoTypeIdParameter = new BasicNameValuePair("demoTypeId", demoTypeId);
                    BasicNameValuePair sessionIdPostParameter = new BasicNameValuePair("sessionId", sessionId);
                    // The body carries signInId, demoTypeId and sessionId as form pairs. A null
                    // result means nothing is shown to the user.
                    String result = CustomerHttpClient.post(SignInRecordActivity.this, "http://203.0.113.10/operation/operatesignin/updateDemoType", signInIdParameter, demoTypeIdParameter, sessionIdPostParameter);
                    if (null != result) {
                        SignInRecordActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonObject = new JSONObject(result);
                                    // On success the server's "data" text is shown as a toast, and
                                    // the row is renamed locally without reloading the list.
                                    if (Tools.getJsonData(jsonObject)) {
                                        toast(jsonObject.getString("data"));
                                        /**
                                         * 调整班次后更新适配器内容
                                         */
                                        SignInRecordBean signInRecordBean = listSignInRecordBean.get(indexOfMakeUpArrangement);
                                        signInRecordBean.setDemoTypeName(typeName);
                                        listSignInRecordBean.set(indexOfMakeUpArrangement, signInRecordBean);
                                        signInRecordAdapter.notifyDataSetChanged();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * PopupWindow的初始化 选择班次
     */
    private void initSelectClassPopupWindow() {
        // Called after each successful filter-list response. It builds a new dropdown over
        // listSelectClass and replaces the previous one.
        View contentView = LayoutInflater.from(SignInRecordActivity.this).inflate(R.layout.eject_popupwindow_layout, null);
        ListView listView = contentView.findViewById(R.id.lv_popopwindow);
        PopupWindowListAdapter adapter = new PopupWindowListAdapter(SignInRecordActivity.this, listSelectClass);//班次适配器
        listView.setAdapter(adapter);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // Highlights the chosen entry and takes its id from the parallel list at the same
        // position. It then reloads page 1 with that id and updates the label.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // parent为当前机组下拉框ListView，view为当前被点击的Item，position为当前点击Item的Position
            // 在这里实现具体的逻辑判断
            adapter.setSelectedItem(position);
            String theClassInfo = listSelectClass.get(position);
            classId = listSelectClassBean.get(position).getId();
            Log.i("班级ID", classId + "");
            getSignInRecordList(classId, 1);
            tv_activity_sign_in_record_list_class_times_select.setText(theClassInfo);
            // 点击后关闭PopupWindow
            selectClassPopupWindow.dismiss();
        });
        // 获取PopupWindow的宽度
        int width = getResources().getDimensionPixelSize(R.dimen.x450);
        //创建一个PopupWindow
        //参数1：width 指定PopupWindow的width
        //参数2：height 指定PopupWindow的height
        selectClassPopupWindow = new PopupWindow(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置PopupWindow显示的内容
        selectClassPopupWindow.setContentView(contentView);

        Drawable drawable = ContextCompat.getDrawable(SignInRecordActivity.this, R.color.white_ffffff);
        // 设置PopupWindow的背景颜色
        selectClassPopupWindow.setBackgroundDrawable(drawable);

        //获取焦点
        selectClassPopupWindow.setFocusable(true);
        //设置触摸外面时消失
        selectClassPopupWindow.setOutsideTouchable(true);
        selectClassPopupWindow.setOnDismissListener(() -> {
            selectClassPopupWindow.dismiss();
        });
    }
}
