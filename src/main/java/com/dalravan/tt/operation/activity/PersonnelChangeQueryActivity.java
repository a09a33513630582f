/*
 * Searches employees by name, lists the matches, and releases a selected one after confirmation,
 * using the same release request as PersonnelChangeActivity. The query button calls getBranchList,
 * which sends the trimmed, URL-encoded search text with the user's employee id and refills
 * listData. The submit button takes the selected id from PersonnelChangeQueryAdapter's static map
 * and shows Dialog_Personnel. On "ok" it calls releaseEmployee with the department from
 * map_deptId. A successful release removes that employee from the list and from the selection map,
 * and onDestroy clears both static maps.
 */
package com.dalravan.tt.operation.activity;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.dalravan.tt.operation.activity.databinding.ActivityPerchangeQueryBinding;
import com.dalravan.tt.operation.adapter.PersonnelChangeQueryAdapter;
import com.dalravan.tt.operation.dialog.Dialog_Personnel;
import com.dalravan.tt.operation.javabean.CustomerBranchBean;
import com.dalravan.tt.operation.utils.BcUtils;
import com.dalravan.tt.operation.utils.SingleVolleyRequestQueue;
import com.dalravan.tt.operation.utils.Tools;
import com.dalravan.tt.operation.widget.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class PersonnelChangeQueryActivity extends BaseActivity {

    private ActivityPerchangeQueryBinding binding;
    private PersonnelChangeQueryAdapter personnelChangeAdapter;
    private String nodeDeptId = "";
    private List<CustomerBranchBean> listData = new ArrayList<>();

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ActivityPerchangeQueryBinding) getDataBinding(R.layout.activity_perchange_query);
        setContentView(binding);
        init();
    }

    private void init() {
        Tools.title_init(this,"人员变动情况");
        // Makes the search box focusable and gives it focus when the screen opens.
        binding.editQuery.setFocusable(true);
        binding.editQuery.setFocusableInTouchMode(true);
        binding.editQuery.requestFocus();
        Tools.recLoad(this, binding.recycleView, 2);
        personnelChangeAdapter = new PersonnelChangeQueryAdapter(this, listData);
        binding.recycleView.setAdapter(personnelChangeAdapter);

        // Every tap sends a new search; unlike the submit button, this button has no
        // Tools.isFastDoubleClick check.
        binding.btnQuery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getBranchList();
            }
        });

        binding.btnSumbit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Tools.isFastDoubleClick()) {
                    return;
                }
                String toEmployeeId = "";
                // Takes the first id mapped to Boolean.TRUE in the map's iteration order, so each
                // tap releases at most one employee.
                Set<String> set = PersonnelChangeQueryAdapter.map.keySet();
                for (String toEmployee : set) {
                    if (Boolean.TRUE.equals(PersonnelChangeQueryAdapter.map.get(toEmployee))) {
                        toEmployeeId = toEmployee;
                        break;
                    }
                }
                if (toEmployeeId.equals("")) {
                    toast("您未选择任何员工");
                } else {
                    // An effectively final copy for the dialog listener, because toEmployeeId is
                    // reassigned in the loop above.
                    String finalToEmployeeId = toEmployeeId;
                    new Dialog_Personnel(PersonnelChangeQueryActivity.this, new Dialog_Personnel.OnSignOut() {
                        @Override
                        public void onClick(String type) {
                            if (type.equals("ok")) {
                                // Unlike PersonnelChangeActivity, the department is looked up when
                                // the user confirms, not when the dialog opens. A missing key
                                // yields null.
                                releaseEmployee(finalToEmployeeId, PersonnelChangeQueryAdapter.map_deptId.get(finalToEmployeeId));
                            }
                        }
                    }).show();
                }
            }
        });
    }

    // 释放员工
    private void releaseEmployee(String toEmployeeId, String deptId){
        Tools.logLook("释放员工", "http://203.0.113.10/operation/operatepubliclog/editEmployee");
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://203.0.113.10/operation/operatepubliclog/editEmployee",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.i("释放员工", response);
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response);
                            if (Tools.getJsonData(jsonObject)) {
                                toast("释放成功");
                                // On success the id leaves the selection map, and the first row
                                // with a matching toEmployeeId is removed. The break stops the
                                // loop before the shifted indices are read.
                                PersonnelChangeQueryAdapter.map.remove(toEmployeeId);
                                for (int i = 0; i < listData.size(); i++) {
                                    if (listData.get(i).getToEmployeeId().equals(toEmployeeId)) {
                                        listData.remove(i);
                                        break;
                                    }
                                }
                                Tools.isListDataNot(PersonnelChangeQueryActivity.this, listData);
                                personnelChangeAdapter.notifyDataSetChanged();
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

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Sent as a form-encoded POST body. The acting user's employeeId and userId come
                // from BcUtils; the other two values come from the confirmed selection.
                Map<String, String> params = new HashMap<String, String>();
                params.put("toEmployeeId", toEmployeeId);
                params.put("employeeId", BcUtils.getEmpId());
                params.put("userId", BcUtils.getUserInfo().getUserId());
                params.put("deptId", deptId);
                return params;
            }

        };
        SingleVolleyRequestQueue.getInstance(PersonnelChangeQueryActivity.this).addToRequestQueue(stringRequest);
    }

    // 模糊查询
    private void getBranchList(){
        // The search text is trimmed and percent-encoded with Uri.encode, so "a b" becomes a%20b
        // and a character such as & cannot split the query. An empty box sends an empty
        // searchName.
        String url = "http://203.0.113.10/operation/operatepubliclog/getDeptEmployeeByName?employeeId=" + BcUtils.getUserInfo().getEmployeeId() + "&searchName=" + Uri.encode(binding.editQuery.getText().toString().trim());
        Tools.logLook("人员变动情况搜索", url);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Gson gson = new Gson();
                        Tools.logLook("人员变动情况搜索", response);
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response);
                            // Cleared before the reply is checked. A reply that parses but fails
                            // Tools.getJsonData leaves an empty list with no selection, while a
                            // reply that is not JSON throws first and keeps the old rows.
                            listData.clear();
                            PersonnelChangeQueryAdapter.map.clear();
                            if (Tools.getJsonData(jsonObject)) {
                                JSONArray dataArray = jsonObject.getJSONArray("data");
                                for(int i = 0; i < dataArray.length(); i++){
                                    CustomerBranchBean customerBranchBean = gson.fromJson(dataArray.getString(i), CustomerBranchBean.class);
                                    listData.add(customerBranchBean);
                                }
                                Tools.isListDataNot(PersonnelChangeQueryActivity.this, listData);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Placed outside the try so the adapter is refreshed even after a parse
                        // failure.
                        personnelChangeAdapter.notifyDataSetChanged();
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
        SingleVolleyRequestQueue.getInstance(PersonnelChangeQueryActivity.this).addToRequestQueue(stringRequest);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The static maps outlive the activity, so both are cleared here to keep selections from
        // carrying into a later instance.
        PersonnelChangeQueryAdapter.map.clear();
        PersonnelChangeQueryAdapter.map_deptId.clear();
    }
}
