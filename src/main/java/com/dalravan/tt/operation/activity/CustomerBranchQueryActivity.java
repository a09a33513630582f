/*
 * Searches departments and employees by name and assigns the chosen result, as a search version of
 * CustomerBranchActivity. Each tap on the query button sends the trimmed, URL-encoded search text
 * with the current user's employee id. The results replace listData and are shown through a fresh
 * CustomerBranchQueryadapter. The choice is read from the adapter's static toEmployeeId, which
 * init resets to "". Submit always posts to the employee-assignment endpoint with the parentIds
 * and dateType from the launching screen, and onDestroy clears the adapter's static mapBrancha.
 */
package com.dalravan.tt.operation.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.dalravan.tt.operation.adapter.CustomerBranchQueryadapter;
import com.dalravan.tt.operation.dialog.Dialog_Customer;
import com.dalravan.tt.operation.javabean.CustomerBranchBean;
import com.dalravan.tt.operation.utils.BcUtils;
import com.dalravan.tt.operation.utils.SingleVolleyRequestQueue;
import com.dalravan.tt.operation.utils.Tools;
import com.dalravan.tt.operation.widget.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 客户分配--团队---查询
 */

public class CustomerBranchQueryActivity extends BaseActivity {

    /**
     * Value of the "parentIds" extra, which CustomerBranchActivity puts; sent as parentId on save.
     */
    private String parentIds = "";
    /**
     * Replaced in init by the "dateType" extra, which is null if the extra is absent.
     */
    private String dateType = "0";

    private CustomerBranchQueryadapter customerBranchadapter;
    private RecyclerView recycleView;
    private EditText edit_query;
    private TextView btn_query, btn_sumbit;
    /**
     * The same list object is cleared and refilled on every search.
     */
    private List<CustomerBranchBean> listData = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customerbrquery);
        init();

    }

    private void init() {
        Tools.title_init(this, "分配客户搜索");
        // getExtras() must be non-null, so this screen needs to be opened with these extras.
        parentIds = getIntent().getExtras().getString("parentIds");
        dateType = getIntent().getExtras().getString("dateType");
        // Clears a choice left in the static field by an earlier visit, before any list is shown.
        CustomerBranchQueryadapter.toEmployeeId = "";
        recycleView = findViewById(R.id.recycleView);
        edit_query = findViewById(R.id.edit_query);
        btn_query = findViewById(R.id.btn_query);
        btn_sumbit = findViewById(R.id.btn_sumbit);
        Tools.recLoad(this, recycleView, 2);

        // Gives the search box focus when the screen opens.
        edit_query.setFocusable(true);
        edit_query.setFocusableInTouchMode(true);
        edit_query.requestFocus();
        btn_query.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No list is requested until the query button is tapped, so the screen starts
                // empty.
                getBranchList();
            }
        });
        findViewById(R.id.btn_sumbit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("团队提交数据toEmployeeId", CustomerBranchQueryadapter.toEmployeeId);
                Log.i("团队提交数据dateType", dateType);
                Log.i("团队提交数据dateType", "" + parentIds);
                // Only toEmployeeId is checked. There is no team-or-employee flag here because
                // saveData has a single endpoint.
                if (CustomerBranchQueryadapter.toEmployeeId.equals("")) {
                    toast("您未选择员工或团队");
                } else {
                    new Dialog_Customer(CustomerBranchQueryActivity.this, new Dialog_Customer.OnSignOut() {
                        @Override
                        public void onClick(String okOrCancel) {
                            if (okOrCancel.equals("ok")) {
                                saveData(CustomerBranchQueryadapter.toEmployeeId);
                            }
                        }
                    }).show();
                }
            }
        });

    }


    /*获取当前部门小团队列表
   * */
    private void getBranchList() {
        // Uri.encode escapes the trimmed text, so for example "a b" is sent as a%20b and non-ASCII
        // names stay valid in the query string. An empty box sends an empty searchName.
        String url = "http://203.0.113.1/operation/operatepubliclog/getDeptEmployeeByName?" +
                "employeeId=" + BcUtils.getUserInfo().getEmployeeId() +
                "&searchName=" + Uri.encode(edit_query.getText().toString().trim());
        Tools.logLook("客户分配团队列表", url);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Gson gson = new Gson();
                Tools.logLook("客户分配团队列表", response);
                try {
                    JSONObject object = new JSONObject(response);
                    // Cleared before the success check, so each search replaces the previous
                    // results, and a failed one leaves the list empty.
                    listData.clear();
                    if (Tools.getJsonData(object)) {
                        JSONArray data = object.getJSONArray("data");
                        for (int i = 0; i < data.length(); i++) {
                            listData.add(gson.fromJson(data.getString(i), CustomerBranchBean.class));
                        }
                        Tools.isListDataNot(CustomerBranchQueryActivity.this, listData);
                    }
                    // A new adapter is built for each search, and parentIds and dateType are
                    // passed to it unchanged.
                    customerBranchadapter = new CustomerBranchQueryadapter(CustomerBranchQueryActivity.this, listData, parentIds, dateType);
                    recycleView.setAdapter(customerBranchadapter);
                    customerBranchadapter.notifyDataSetChanged();
                } catch (Exception E) {
                    E.printStackTrace();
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
        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(stringRequest);
    }

    /**
     * 保存数据
     */
    private void saveData(final String toEmployeeId) {
        // Always the employee-assignment endpoint, whatever row was chosen.
        String url = "http://203.0.113.1/operation/operatepubliclog/assignEmployees";

        Tools.logLook("保存团队或员工", url);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Tools.logLook("保存团队或员工", response);
                try {
                    JSONObject object = new JSONObject(response);
                    // Same success handling as the team screen: bring back CustomerDisActivity,
                    // set RESULT_OK and finish. A failure flag stays silent here.
                    if (Tools.getJsonData(object)) {
                        toast("分配成功");
                        Intent intent = new Intent(CustomerBranchQueryActivity.this, CustomerDisActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                        setResult(RESULT_OK);
                        finish();
                    }
                } catch (Exception E) {
                    E.printStackTrace();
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

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Sends the same five form fields as CustomerBranchActivity.saveData, with
                // toEmployeeId taken from the search adapter's selection.
                Map<String, String> params = new HashMap<>();
                params.put("parentId", parentIds);
                params.put("employeeId", BcUtils.getUserInfo().getEmployeeId());
                params.put("toEmployeeId", toEmployeeId);
                params.put("dateType", dateType);
                params.put("userId", BcUtils.getUserInfo().getUserId());

                return params;
            }
        };
        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(stringRequest);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Empties the shared static map when this screen is destroyed. The team screen's map is a
        // separate static field on CustomerBranchadapter, which is reset in its own onResume.
        CustomerBranchQueryadapter.mapBrancha.clear();
    }
}
