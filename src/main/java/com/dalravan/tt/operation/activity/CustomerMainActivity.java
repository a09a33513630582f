/*
 * Shows a paged, pull-to-refresh list of customers loaded from a server and filtered by four
 * things: a level chosen in a spinner, one of four date buttons, one of three state tabs, and a
 * name typed into a text box. Every filter change ends in getUserList, which builds a GET query
 * from the shared fields user_level, dateType, state and pages plus the name text, then fills
 * listData for the adapter. Levels are fetched again on each onResume. When they arrive the
 * spinner is rebuilt, and Android normally calls its selection listener for the initial selection,
 * which performs the first list load. state is static, so it outlives the activity and is reset in
 * onDestroy.
 */
package com.dalravan.tt.operation.activity;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.androidkun.PullToRefreshRecyclerView;
import com.androidkun.callback.PullToRefreshListener;
import com.google.gson.Gson;
import com.dalravan.tt.operation.adapter.CustomerMainAdapter;
import com.dalravan.tt.operation.adapter.MySpinnerAdapter;
import com.dalravan.tt.operation.javabean.CustomerBean;
import com.dalravan.tt.operation.javabean.CustomerLevel;
import com.dalravan.tt.operation.utils.SingleVolleyRequestQueue;
import com.dalravan.tt.operation.utils.Tools;
import com.dalravan.tt.operation.widget.BaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class CustomerMainActivity extends BaseActivity implements PullToRefreshListener {
    /**
     * 1-based page number sent as "current". A refresh resets it to 1, onLoadMore raises it before
     * requesting, and it is lowered again when a load-more fails or the server reports failure.
     */
    private int pages = 1;
    /**
     * Set when a pull-to-refresh starts and cleared once a successful response has been handled.
     */
    private boolean mIsRefreshing = false;
    private TextView btn_no_join, btn_yes_join, btn_wait, btn_query, btn_day, btn_week, btn_half, btn_month;
    private EditText edit_name;

    private PullToRefreshRecyclerView recyclerView;
    private CustomerMainAdapter customerMainAdapter;
    /**
     * An empty user_level means no level filter and comes from spinner position 0. dateType takes
     * "0" to "3" from the four date buttons, in button order.
     */
    private String user_level ="", dateType = "0";
    /**
     * Set by the tabs: the first gives "0", the second "2" and the third "1". It is static, so one
     * value is shared by all instances until onDestroy resets it.
     */
    public static String state = "0";

    private Spinner spinner_level;
    /**
     * The adapter receives this same list object, so it is cleared and appended to in place rather
     * than replaced; otherwise notifyDataSetChanged would show stale rows.
     */
    private List<CustomerBean> listData = new ArrayList<>();
    /**
     * Holds the levels in server order. Level i appears at spinner position i + 1 because the
     * spinner has a fixed first entry.
     */
    private List<CustomerLevel> customerLevel_List = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customermain);
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the static tab state so the next instance starts on the first tab.
        state="0";
    }

    private void init() {
        Tools.title_init(this, "客户管理");
        this.findViewById(R.id.iv_titlebar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title-bar back arrow goes to MainActivity, the same as the hardware back key
                // below.
                startAction(MainActivity.class);
            }
        });
        btn_no_join = findViewById(R.id.btn_no_join);
        btn_yes_join = findViewById(R.id.btn_yes_join);
        btn_wait = findViewById(R.id.btn_wait);
        btn_query = findViewById(R.id.btn_query);
        spinner_level = findViewById(R.id.spinner_level);
        btn_day = findViewById(R.id.btn_day);
        btn_week = findViewById(R.id.btn_week);
        btn_half = findViewById(R.id.btn_half);
        btn_month = findViewById(R.id.btn_month);
        edit_name = findViewById(R.id.edit_name);
        recyclerView = findViewById(R.id.recycleView);
        // Receives this activity, which implements the refresh and load-more callbacks defined
        // below.
        Tools.recyclerViewLoad(this, recyclerView, this);
        customerMainAdapter = new CustomerMainAdapter(this, listData,"1");
        recyclerView.setAdapter(customerMainAdapter);
        // Each date button selects its range and reloads page 1 directly.
        btn_day.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnInitDate(1,false);
            }
        });
        btn_week.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnInitDate(2,false);
            }
        });
        btn_half.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnInitDate(3,false);
            }
        });
        btn_month.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnInitDate(4,false);
            }
        });
        // Each tab sets state, clears the name and resets the date range; see btnInitTitle.
        btn_no_join.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnInitTitle(1);
            }
        });
        btn_yes_join.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnInitTitle(2);
            }
        });
        btn_wait.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnInitTitle(3);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning to this screen rebuilds the spinner and, through its
        // listener, reloads the list.
        getUserLevel();
    }

    /**
     * Highlights the chosen tab, clears the name box and resets the date range to the first
     * button. isFirst is true, so levels are fetched again rather than the list. For example,
     * tapping the third tab sets state "1", clears the name, sets dateType "0" and calls
     * getUserLevel; the list then reloads when the spinner is rebuilt.
     */
    private void btnInitTitle(int type) {
        switch (type) {
            case 1:
                state = "0";
                btn_no_join.setBackgroundResource(R.drawable.left_blue);
                btn_no_join.setTextColor(getResColor(R.color.white));
                btn_yes_join.setBackgroundColor(getResColor(R.color.transparent));
                btn_yes_join.setTextColor(Color.parseColor("#5798F2"));
                btn_wait.setBackgroundColor(getResColor(R.color.transparent));
                btn_wait.setTextColor(Color.parseColor("#5798F2"));
                break;
            case 2:
                state = "2";
                btn_no_join.setBackgroundColor(getResColor(R.color.transparent));
                btn_no_join.setTextColor(Color.parseColor("#5798F2"));
                btn_yes_join.setBackgroundColor(Color.parseColor("#5798F2"));
                btn_yes_join.setTextColor(getResColor(R.color.white));
                btn_wait.setBackgroundColor(getResColor(R.color.transparent));
                btn_wait.setTextColor(Color.parseColor("#5798F2"));
                break;
            case 3:
                state = "1";
                btn_no_join.setBackgroundColor(getResColor(R.color.transparent));
                btn_no_join.setTextColor(Color.parseColor("#5798F2"));
                btn_yes_join.setBackgroundColor(getResColor(R.color.transparent));
                btn_yes_join.setTextColor(Color.parseColor("#5798F2"));
                btn_wait.setBackgroundResource(R.drawable.right_blue);
                btn_wait.setTextColor(getResColor(R.color.white));
                break;
        }
        edit_name.setText("");
        btnInitDate(1,true);
    }

    // 获取客户列表
    private void getUserList(final int type) {
        // type 1 is a fresh load from page 1. type 2 is a load-more for the page onLoadMore
        // already incremented.
        if (type == 1) pages = 1;
        // Only the name is URI-encoded; level, dateType and state go in as they are. Each page
        // holds 20 rows.
        final String url = "http://203.0.113.10/operation/operatechild/getParentsAndChildren?level=" + user_level + "&dateType=" + dateType + "&state=" + state + "&name=" + Uri.encode(edit_name.getText().toString().trim()) + "&size=20&current=" + pages;
        Tools.logLook("客户列表", url);
        StringRequest postRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The old rows are cleared here in the callback, not before the request, so they
                // stay visible until the new response arrives.
                if (type == 1) {
                    pages = 1;
                    listData.clear();
                    recyclerView.setRefreshComplete();
                } else if (type == 2) recyclerView.setLoadMoreComplete();
                Gson gson = new Gson();
                Tools.logLook("客户列表", response);
                try {
                    JSONObject object = new JSONObject(response);
                    // Successful pages are appended after any existing rows. A load-more that the
                    // server reports as failed rolls pages back, so the next attempt asks for the
                    // same page.
                    if (Tools.getJsonData(object)) {
                        JSONObject data = object.getJSONObject("data");
                        JSONArray array = data.getJSONArray("records");
                        for (int i = 0; i < array.length(); i++) listData.add(gson.fromJson(array.getString(i), CustomerBean.class));
                    } else if (type == 2) pages--;
                } catch (Exception e) {
                    // Parse errors are only printed; the adapter is still notified and whatever
                    // was added before the error stays.
                    e.printStackTrace();
                }
                customerMainAdapter.notifyDataSetChanged();
                mIsRefreshing = false;
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network error a refresh empties the list, while a load-more keeps the
                // existing rows and rolls the page back.
                if (type == 1) {
                    pages = 1;
                    listData.clear();
                    recyclerView.setRefreshComplete();
                } else if (type == 2) { pages--; recyclerView.setLoadMoreComplete(); }
                customerMainAdapter.notifyDataSetChanged();
                checkError(error);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Every request takes its headers from Tools.
                return Tools.getVolleyUrlHeaders();
            }
        };
        // Sent on a shared singleton queue. Volley delivers these callbacks on the main thread, so
        // the views and lists can be touched directly.
        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(postRequest);

    }

    private void getUserLevel() {
        Tools.logLook("客户等级", "http://203.0.113.10/operation/operateparent/getLevelList");
        StringRequest postRequest = new StringRequest(Request.Method.GET, "http://203.0.113.10/operation/operateparent/getLevelList", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Gson gson = new Gson();
                Tools.logLook("客户等级", response);
                try {
                    JSONObject object = new JSONObject(response);
                    if (Tools.getJsonData(object)) {
                        // Cleared only when the server reports success, so a failed response
                        // leaves the previous levels and spinner in place.
                        customerLevel_List.clear();
                        JSONArray data = object.getJSONArray("data");
                        List<String> list = new ArrayList<>();
                        // A fixed first entry at position 0 means no level filter; this is why the
                        // level indices are offset by one.
                        list.add("全部");
                        for (int i = 0; i < data.length(); i++) {
                            customerLevel_List.add(gson.fromJson(data.getString(i), CustomerLevel.class));
                            // get(i) is the element just added, because the list was cleared
                            // before the loop.
                            list.add(customerLevel_List.get(i).getLevel());
                        }
                        setSpinner(list);
                        // The query button is wired only after levels load successfully, so
                        // tapping it before then does nothing. Each success sets a new listener in
                        // place of the old one.
                        btn_query.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getUserList(1);
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                checkError(error);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return Tools.getVolleyUrlHeaders();
            }

        };
        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(postRequest);
    }

    /**
     * A new adapter is built each time levels arrive; onItemSelected maps each position back to a
     * level.
     */
    private void setSpinner(List<String> list) {
        MySpinnerAdapter myAdapter = new MySpinnerAdapter(this, list);
        spinner_level.setAdapter(myAdapter);
        spinner_level.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id){
                Log.i("默认客户等级","默认客户等级");
                if(position==0){
                    user_level = "";
                }else{
                    // For example, position 2 selects customerLevel_List.get(1), the second level
                    // from the server.
                    user_level = customerLevel_List.get(position-1).getId();
                }
                // Every selection reloads page 1, including the initial one Android reports after
                // the adapter is set.
                getUserList(1);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * date_type 1 to 4 maps to dateType "0" to "3" and highlights that button. isFirst is true
     * when called from a tab switch, which re-fetches levels. It is false from the date buttons,
     * which reload the list directly.
     */
    private void btnInitDate(int date_type,boolean isFirst) {
        switch (date_type) {
            case 1:
                dateType = "0";
                btn_day.setBackgroundResource(R.drawable.login_btn_4dp);
                btn_day.setTextColor(getResColor(R.color.white));
                btn_week.setBackgroundResource(R.drawable.line_grey);
                btn_week.setTextColor(getResColor(R.color.gray_9a9fae));
                btn_half.setBackgroundResource(R.drawable.line_grey);
                btn_half.setTextColor(getResColor(R.color.gray_9a9fae));
                btn_month.setBackgroundResource(R.drawable.line_grey);
                btn_month.setTextColor(getResColor(R.color.gray_9a9fae));
                Log.i("全部","全部");
                break;
            case 2:
                dateType = "1";
                btn_week.setBackgroundResource(R.drawable.login_btn_4dp);
                btn_week.setTextColor(getResColor(R.color.white));
                btn_day.setBackgroundResource(R.drawable.line_grey);
                btn_day.setTextColor(getResColor(R.color.gray_9a9fae));
                btn_half.setBackgroundResource(R.drawable.line_grey);
                btn_half.setTextColor(getResColor(R.color.gray_9a9fae));
                btn_month.setBackgroundResource(R.drawable.line_grey);
                btn_month.setTextColor(getResColor(R.color.gray_9a9fae));
                break;
            case 3:
                dateType = "2";
                btn_half.setBackgroundResource(R.drawable.login_btn_4dp);
                btn_half.setTextColor(getResColor(R.color.white));
                btn_week.setBackgroundResource(R.drawable.line_grey);
                btn_week.setTextColor(getResColor(R.color.gray_9a9fae));
                btn_day.setBackgroundResource(R.drawable.line_grey);
                btn_day.setTextColor(getResColor(R.color.gray_9a9fae));
                btn_month.setBackgroundResource(R.drawable.line_grey);
                btn_month.setTextColor(getResColor(R.color.gray_9a9fae));
                break;
            case 4:
                dateType = "3";
                btn_month.setBackgroundResource(R.drawable.login_btn_4dp);
                btn_month.setTextColor(getResColor(R.color.white));
                btn_week.setBackgroundResource(R.drawable.line_grey);
                btn_week.setTextColor(getResColor(R.color.gray_9a9fae));
                btn_half.setBackgroundResource(R.drawable.line_grey);
                btn_half.setTextColor(getResColor(R.color.gray_9a9fae));
                btn_day.setBackgroundResource(R.drawable.line_grey);
                btn_day.setTextColor(getResColor(R.color.gray_9a9fae));
                break;
        }
        if(isFirst) {
            getUserLevel();
        }else{
            getUserList(1);
        }
    }

    @Override
    public void onRefresh() {
        mIsRefreshing = true;
        // With a zero delay the load is posted to run after the current callback has returned, on
        // the UI thread.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                getUserList(1);
            }
        }, 0);
    }

    @Override
    public void onLoadMore() {
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The page is incremented before the request; getUserList rolls it back if the
                // load fails.
                pages++;
                getUserList(2);
            }
        }, 0);
    }
    // 重写返回事件
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to MainActivity and returns without calling super, so the default back
        // handling does not run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            startAction(MainActivity.class);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
