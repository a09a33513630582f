/*
 * Shows a paged list of customers that the current employee can hand out, filtered by one of four
 * date buttons, and lets the user tick rows or pick the whole list before opening
 * CustomerBranchActivity. Row selections live in the adapter's static mapCheck, keyed by parent
 * id, and are shared with the static upChAll and the static btnCheckAll box. getDis fetches a page
 * with Volley. Refresh resets to page 1 and, on success, clears the list and the selections.
 * Load-more raises the page first and lowers it again if the request fails.
 */
package com.dalravan.tt.operation.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.androidkun.callback.PullToRefreshListener;
import com.google.gson.Gson;
import com.dalravan.tt.operation.activity.databinding.ActivityCustomerdisBinding;
import com.dalravan.tt.operation.adapter.CustomerDisadapter;
import com.dalravan.tt.operation.javabean.CustomerDisBean;
import com.dalravan.tt.operation.utils.BcUtils;
import com.dalravan.tt.operation.utils.SingleVolleyRequestQueue;
import com.dalravan.tt.operation.utils.Tools;
import com.dalravan.tt.operation.widget.BaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class CustomerDisActivity extends BaseActivity implements PullToRefreshListener {

    private ActivityCustomerdisBinding binding;
    /**
     * Rows of every loaded page in order; a load-more response appends to it, and only a
     * successful refresh response clears it.
     */
    private List<CustomerDisBean> listData = new ArrayList<>();
    private CustomerDisadapter customerDisadapter;
    /**
     * Static so the static upChAll can reach it; it is assigned in init, so upChAll must not run
     * before this activity has been created.
     */
    public static CheckBox btnCheckAll;
    /**
     * 1-based page number sent as the current parameter; each request asks for 20 rows.
     */
    private int pages = 1;
    /**
     * Set true by onRefresh and false after any response or error; while true, the list's touch
     * listener swallows touches.
     */
    private boolean mIsRefreshing = false;
    /**
     * Index of the selected filter button, 0 to 3 for btnAll, btn7, btn30 and btn90; it is sent as
     * the dateType parameter and passed on to the next screen.
     */
    private int dateType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = (ActivityCustomerdisBinding) getDataBinding(R.layout.activity_customerdis);
        setContentView(binding);
        Tools.title_init(this, "客户分配");

        init();
    }

    private void init() {


        btnCheckAll = findViewById(R.id.btnCheckAll);

        findViewById(R.id.btn_sumbit_chk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Rows the user unticks stay in the map with false, so only keys whose value is
                // TRUE are collected.
                List<String> list = new ArrayList<>();
                if (!CustomerDisadapter.mapCheck.isEmpty()) {

                    for (String key : CustomerDisadapter.mapCheck.keySet()) {

                        if (Boolean.TRUE.equals(CustomerDisadapter.mapCheck.get(key))) {
                            list.add(key);
                        }
                    }
                }

                if (list.size() == 0) {

                    toast("您未选择客户");
                    return;
                }

                // List.toString gives "[12, 34]"; stripping the brackets and every space yields
                // "12,34" as the comma-separated id string.
                String ids = list.toString();
                ids = ids.substring(1, ids.length() - 1).replaceAll(" ", "");

                Log.i("选择家长数据", CustomerDisadapter.mapCheck.toString());
                Intent intent = new Intent(CustomerDisActivity.this, CustomerBranchActivity.class);
                intent.putExtra("parentId", ids);
                intent.putExtra("empId", BcUtils.getUserInfo().getEmployeeId());
                intent.putExtra("deptId", "");
                intent.putExtra("dateType", String.valueOf(dateType));
                startActivity(intent);
            }
        });

        binding.btnAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                upBtn(0);
            }
        });
        binding.btn7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                upBtn(1);
            }
        });
        binding.btn30.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                upBtn(2);
            }
        });
        binding.btn90.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                upBtn(3);
            }
        });

        // Passes this activity as the pull-to-refresh listener, so the list's gestures call
        // onRefresh and onLoadMore.
        Tools.recyclerViewLoad(this, binding.recycleView, this);

        binding.recycleView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Returning true consumes the event, so the list cannot be scrolled or tapped
                // while a refresh is pending.
                return mIsRefreshing;
            }
        });

        customerDisadapter = new CustomerDisadapter(this, listData);
        binding.recycleView.setAdapter(customerDisadapter);

        btnCheckAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Applies the box's new state to every row loaded so far; rows from later pages
                // get no entry until the adapter or this box adds one.
                for (int i = 0; i < listData.size(); i++) {

                    CustomerDisadapter.mapCheck.put(listData.get(i).getParentId(), btnCheckAll.isChecked());
                }
                customerDisadapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page 1 on the first start and on every return to the foreground; a successful
        // response also clears earlier selections.
        getDis(String.valueOf(dateType), 1);
    }

    /**
     * A single FALSE value unchecks the box, for example {a=true, b=false}. Null values and an
     * empty map leave it checked.
     */
    public static void upChAll() {
        Boolean isCheckAll = true;

        for (String key : CustomerDisadapter.mapCheck.keySet()) {
            isCheckAll = CustomerDisadapter.mapCheck.get(key);

            if (Boolean.FALSE.equals(isCheckAll)) {

                btnCheckAll.setChecked(false);
                return;
            }
        }
        Log.i("选中1", CustomerDisadapter.mapCheck.toString());
        btnCheckAll.setChecked(true);
    }

    /**
     * code is the date filter as text; type 1 replaces the list from page 1, type 2 appends the
     * page held in pages.
     */
    private void getDis(String code, final int type) {

        //type 1: 顶部刷新  2：加载更多
        if (type == 1) {

            pages = 1;

        }

        String url = "http://203.0.113.10/operation/operatepubliclog/getAppPublicList?employeeId=" + BcUtils.getEmpId() + "&dateType=" + code + "&size=20&current=" + pages;
        Tools.logLook("客户分配", url);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {

                Gson gson = new Gson();
                Tools.logLook("客户分配", s);
                try {
                    JSONObject object = new JSONObject(s);
                    // The data array is read only when Tools.getJsonData accepts the parsed
                    // object; otherwise the pull state is ended through loadFailed.
                    if (Tools.getJsonData(object)) {

                        binding.btnCheckAll.setChecked(binding.btnCheckAll.isChecked());
                        // The list and selections are cleared only after a refresh succeeds, so a
                        // failed refresh keeps the rows already shown.
                        if (type == 1) {

                            binding.btnCheckAll.setChecked(false);
                            CustomerDisadapter.mapCheck.clear();
                            pages = 1;
                            listData.clear();
                            binding.recycleView.setRefreshComplete();
                        } else if (type == 2) {

                            binding.recycleView.setLoadMoreComplete();
                        }

                        // Each array element is parsed by Gson into a CustomerDisBean and appended
                        // after the rows already held.
                        JSONArray jsonArray = object.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {

                            listData.add(gson.fromJson(jsonArray.getString(i), CustomerDisBean.class));
                        }
                    } else {
                        loadFailed(type);
                    }

                    // This button gets its listener only after a response parses as JSON. It sends
                    // an empty parentId and reads dateType when tapped.
                    findViewById(R.id.btn_sumbit_max).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            Log.i("分配客户", "分");
                            if (listData.size() == 0) {
                                toast("未找到有效客户");
                                return;
                            }
                            Intent intent = new Intent(CustomerDisActivity.this, CustomerBranchActivity.class);
                            intent.putExtra("parentId", "");
                            intent.putExtra("empId", BcUtils.getUserInfo().getEmployeeId());
                            intent.putExtra("deptId", "");
                            intent.putExtra("dateType", String.valueOf(dateType));
                            startActivity(intent);
                        }
                    });
                    // Runs on the failure branch too, so the list redraws with whatever rows it
                    // holds.
                    customerDisadapter.notifyDataSetChanged();
                } catch (Exception e) {

                    // Parse errors are only printed; the flag below is still cleared, so touches
                    // on the list are allowed again.
                    e.printStackTrace();
                }

                mIsRefreshing = false;
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

                // Network or server errors end the pull state the same way as a rejected response,
                // then checkError handles the error.
                loadFailed(type);
                checkError(volleyError);
                mIsRefreshing = false;
            }
        }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                return Tools.getVolleyUrlHeaders();
            }
        };
        // The request goes onto the shared queue; the callbacks above run later, after this method
        // returns.
        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(stringRequest);
    }

    // 请求失败：结束刷新/加载更多状态，加载更多失败时下次仍请求这一页
    private void loadFailed(int type) {
        if (type == 1) {
            binding.recycleView.setRefreshComplete();
        } else if (type == 2) {
            // For example, a failed request for page 3 sets pages back to 2, and the next
            // load-more raises it to 3 again.
            pages = pages - 1;
            binding.recycleView.setLoadMoreComplete();
        }
    }

    // 更改时间筛选按钮的样式
    private void upBtn(int i) {

        // A fetch happens only when the filter changes. It takes i directly because dateType is
        // updated only at the end of this method.
        if (dateType != i) {

            getDis(String.valueOf(i), 1);
        }
        // Every button is reset to the grey style first, so exactly one ends up highlighted for i
        // from 0 to 3.
        binding.btnAll.setTextColor(Color.parseColor("#BEC4D6"));
        binding.btnAll.setBackgroundResource(R.drawable.line_grey);

        binding.btn7.setTextColor(Color.parseColor("#BEC4D6"));
        binding.btn7.setBackgroundResource(R.drawable.line_grey);

        binding.btn30.setTextColor(Color.parseColor("#BEC4D6"));
        binding.btn30.setBackgroundResource(R.drawable.line_grey);

        binding.btn90.setTextColor(Color.parseColor("#BEC4D6"));
        binding.btn90.setBackgroundResource(R.drawable.line_grey);

        // A value outside 0 to 3 leaves all four buttons grey.
        switch (i) {

            case 0:
                binding.btnAll.setTextColor(getResColor(R.color.white));
                binding.btnAll.setBackgroundResource(R.drawable.oval_blue);
                break;

            case 1:
                binding.btn7.setTextColor(getResColor(R.color.white));
                binding.btn7.setBackgroundResource(R.drawable.oval_blue);
                break;

            case 2:
                binding.btn30.setTextColor(getResColor(R.color.white));
                binding.btn30.setBackgroundResource(R.drawable.oval_blue);
                break;

            case 3:
                binding.btn90.setTextColor(getResColor(R.color.white));
                binding.btn90.setBackgroundResource(R.drawable.oval_blue);
                break;
        }

        dateType = i;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // mapCheck is a static field of the adapter and outlives this screen, so it is emptied to
        // keep stale ticks out of the next instance.
        CustomerDisadapter.mapCheck.clear();
    }

    //下拉刷新
    @Override
    public void onRefresh() {

        mIsRefreshing = true;
        // A zero delay still defers the fetch to a later pass of the message loop, after the
        // gesture callback returns.
        binding.recycleView.postDelayed(new Runnable() {
            @Override
            public void run() {

                getDis(String.valueOf(dateType), 1);
            }
        }, 0);
    }

    //上拉加载
    @Override
    public void onLoadMore() {

        binding.recycleView.postDelayed(new Runnable() {
            @Override
            public void run() {

                // The page is raised before the request; loadFailed lowers it again if the request
                // fails.
                pages = pages + 1;
                getDis(String.valueOf(dateType), 2);
            }
        }, 0);
    }

}
