/*
 * Lets a user pick a branch school, list the employees returned for it, select one, and release
 * that employee after a confirmation dialog. init sets up the adapter and starts getSchoolId. That
 * reply stores nodeDeptId and fills the spinner, and a spinner selection sets schoolId and calls
 * getEmployeeList with both values. Selection state lives in PersonnelChangeAdapter's static map
 * and map_deptId: the submit button reads them, releaseEmployee trims them, and onDestroy clears
 * them. onResume reloads the employee list once a school has been chosen, and the query button
 * opens PersonnelChangeQueryActivity.
 */
package com.dalravan.tt.operation.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.dalravan.tt.operation.activity.databinding.ActivityPerchangeBinding;
import com.dalravan.tt.operation.adapter.MySpinnerAdapter;
import com.dalravan.tt.operation.adapter.PersonnelChangeAdapter;
import com.dalravan.tt.operation.dialog.Dialog_Personnel;
import com.dalravan.tt.operation.javabean.PersonnelBean;
import com.dalravan.tt.operation.javabean.SchoolIdBean;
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

public class PersonnelChangeActivity extends BaseActivity {

    private ActivityPerchangeBinding binding;
    private PersonnelChangeAdapter personnelChangeAdapter;
    /**
     * Set from the school-list reply and sent with every employee-list request; it stays empty
     * until that reply arrives.
     */
    private String nodeDeptId = "";
    private List<PersonnelBean> listData = new ArrayList<>();
    /**
     * Empty until the spinner reports a selection; onResume treats the empty value as "nothing to
     * reload".
     */
    private String schoolId = "";
    /**
     * Runs parallel to the spinner's name list: index i in both refers to the same school, so a
     * spinner position maps straight into this list.
     */
    private List<SchoolIdBean> schoolList = new ArrayList<>();
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ActivityPerchangeBinding) getDataBinding(R.layout.activity_perchange);
        setContentView(binding);
        init();
    }

    private void init() {
        Tools.title_init(this,"人员变动情况");
        Tools.recLoad(this, binding.recycleView, 2);
        personnelChangeAdapter = new PersonnelChangeAdapter(this, listData);
        binding.recycleView.setAdapter(personnelChangeAdapter);
        // The school list is requested once, at creation; employee lists then follow from spinner
        // selections.
        getSchoolId();
        binding.btnSumbit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Tools.isFastDoubleClick()) {
                    return;
                }
                String toEmployeeId = "";
                // The adapter's static map holds a Boolean for each employee id. The first key
                // mapped to TRUE in the map's iteration order is taken, so only one employee is
                // released per tap even if several are marked.
                Set<String> set = PersonnelChangeAdapter.map.keySet();
                for (String toEmployee : set) {
                    if (Boolean.TRUE.equals(PersonnelChangeAdapter.map.get(toEmployee))) {
                        toEmployeeId = toEmployee;
                        break;
                    }
                }
                // An empty id means no key was TRUE, which includes the case of an empty map.
                if (toEmployeeId.equals("")) {
                    toast("您未选择任何员工");
                } else {
                    // Copied into a new local because the anonymous listener can only capture
                    // effectively final variables, and toEmployeeId is reassigned in the loop
                    // above.
                    String finalToEmployeeId = toEmployeeId;
                    // The department is read now, at tap time, from the static map_deptId under
                    // the same id, and is passed to releaseEmployee unchanged.
                    String deptId = PersonnelChangeAdapter.map_deptId.get(toEmployeeId);
                    new Dialog_Personnel(PersonnelChangeActivity.this, new Dialog_Personnel.OnSignOut() {
                        @Override
                        public void onClick(String type) {
                            // Only the "ok" result sends the release; any other type sends no
                            // request.
                            if (type.equals("ok")) {
                                releaseEmployee(finalToEmployeeId, deptId);
                            }
                        }
                    }).show();
                }
            }
        });
        binding.btnQuery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startAction(PersonnelChangeQueryActivity.class);
            }
        });
    }

    //选择分校
    private void setSchoolNameSpinner(List<String> schList, int craNum) {
        MySpinnerAdapter mySpinnerAdapter = new MySpinnerAdapter(PersonnelChangeActivity.this, schList);
        binding.spinnerCity.setAdapter(mySpinnerAdapter);
        binding.spinnerCity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // position indexes schoolList directly. This is correct because the name list
                // given to the adapter was built in the same loop and in the same order.
                schoolId = schoolList.get(position).getSchId();
                // Every selection sends a fresh employee request. Android's Spinner normally
                // reports its initial selection once it has items, so the first school's employees
                // load without a tap.
                getEmployeeList(schoolId);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    // 获取分校列表
    private void getSchoolId(){
        String url = "http://203.0.113.10/operation/operatepubliclog/getSchoolList?employeeId=" + BcUtils.getEmpId();
        Tools.logLook("获取分校列表", url);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Gson gson = new Gson();
                        Log.i("获取分校列表", response);
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response);
                            if (Tools.getJsonData(jsonObject)) {
                                schoolList.clear();
                                // Here data is an object, not an array: it carries nodeDeptId and
                                // the schoolList array.
                                JSONObject dataObject = jsonObject.getJSONObject("data");
                                nodeDeptId = dataObject.getString("nodeDeptId");
                                JSONArray jsonArray = dataObject.getJSONArray("schoolList");
                                List<String> schoolNameList = new ArrayList<>();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    SchoolIdBean schoolIdBean = gson.fromJson(jsonArray.getString(i), SchoolIdBean.class);
                                    schoolNameList.add(schoolIdBean.getSchName());
                                    schoolList.add(schoolIdBean);
                                }
                                // With no schools the spinner container is hidden; a later
                                // non-empty reply shows it again.
                                if (schoolNameList.size() == 0) {
                                    binding.spBac.setVisibility(View.GONE);
                                } else {
                                    binding.spBac.setVisibility(View.VISIBLE);
                                }
                                Tools.isListDataNot(PersonnelChangeActivity.this, schoolNameList);
                                setSchoolNameSpinner(schoolNameList, 0);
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
        SingleVolleyRequestQueue.getInstance(PersonnelChangeActivity.this).addToRequestQueue(stringRequest);
    }

    // 获取对应学校员工列表
    private void getEmployeeList(String schId){
        // Both ids go into the query string as given, without encoding. nodeDeptId holds whatever
        // the last school-list reply set, or is empty before that reply.
        String url = "http://203.0.113.10/operation/operatepubliclog/getEmployeeList?schId=" + schId + "&nodeDeptId=" + nodeDeptId;
        Tools.logLook("获取对应学校员工", url);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Gson gson = new Gson();
                        Log.i("获取对应学校员工", response);
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response);
                            if (Tools.getJsonData(jsonObject)) {
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                // The rows and the selection map are cleared together, so no
                                // earlier selection points at an employee from another school.
                                // map_deptId is not cleared here; in this class it is cleared only
                                // in onDestroy.
                                listData.clear();
                                PersonnelChangeAdapter.map.clear();
                                for(int i= 0; i<jsonArray.length(); i++){
                                    PersonnelBean personnelBean = gson.fromJson(jsonArray.getString(i), PersonnelBean.class);
                                    listData.add(personnelBean);
                                }
                                Tools.isListDataNot(PersonnelChangeActivity.this, listData);
                            }
                            // The refresh runs for accepted and rejected replies alike; a rejected
                            // reply leaves the previous list and selection as they were.
                            personnelChangeAdapter.notifyDataSetChanged();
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
        SingleVolleyRequestQueue.getInstance(PersonnelChangeActivity.this).addToRequestQueue(stringRequest);
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // On the first resume schoolId is still empty because the school reply has not
            // arrived, so nothing is sent. Later resumes, such as returning from the query screen,
            // reload the current school's employees.
            if (!schoolId.equals("")) getEmployeeList(schoolId);
        } catch (Exception e) {
            e.printStackTrace();
        }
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
                                // On success the released id is dropped from the selection map,
                                // and the first row whose toEmployeeId matches is removed.
                                // Breaking right after remove avoids reading the shifted indices.
                                // If no row matches, the list stays as it was.
                                PersonnelChangeAdapter.map.remove(toEmployeeId);
                                for (int i = 0; i < listData.size(); i++) {
                                    if (listData.get(i).getToEmployeeId().equals(toEmployeeId)) {
                                        listData.remove(i);
                                        break;
                                    }
                                }
                                Tools.isListDataNot(PersonnelChangeActivity.this, listData);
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
                // Volley sends these as a form-encoded POST body. employeeId and userId identify
                // the acting user, while toEmployeeId and deptId come from the selection made
                // before the dialog.
                Map<String, String> params = new HashMap<String, String>();
                params.put("toEmployeeId", toEmployeeId);
                params.put("employeeId", BcUtils.getEmpId());
                params.put("userId", BcUtils.getUserInfo().getUserId());
                params.put("deptId", deptId);
                return params;
            }

        };
        SingleVolleyRequestQueue.getInstance(PersonnelChangeActivity.this).addToRequestQueue(stringRequest);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both selection maps are static and outlive this activity. Clearing them here means a
        // later instance does not start with this screen's selections.
        PersonnelChangeAdapter.map.clear();
        PersonnelChangeAdapter.map_deptId.clear();
    }

}
