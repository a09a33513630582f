/*
 * Shows the arrival sign-in screen. It loads the session's demo types, then the parent, adviser
 * and child rows for the session, and posts the children the user selected as one sign-in record.
 * init reads sessionId and unionId from the launching intent, wires up the list and the submit
 * button, and starts getPopClassTimesList. When that OkHttp call returns code "0", it fills
 * listSelectClassBean and chains into getStuList, a Volley POST that fills listData, parentId and
 * employeeId. The submit handler turns the entries in the adapter's static mapData into a request
 * for sendResult, which closes the screen with RESULT_OK when the server accepts it.
 */
package com.dalravan.tt.operation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.dalravan.tt.operation.adapter.SiteCodeInfoAdapter;
import com.dalravan.tt.operation.javabean.PopupWindowListBean;
import com.dalravan.tt.operation.javabean.SiteCodeInfoBean;
import com.dalravan.tt.operation.javabean.SiteCodeInfoSumBean;
import com.dalravan.tt.operation.utils.PrivateShardedPreference;
import com.dalravan.tt.operation.utils.SingleVolleyRequestQueue;
import com.dalravan.tt.operation.utils.Tools;
import com.dalravan.tt.operation.widget.BaseActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 到场扫码
 */
public class SiteCodeInfoActivity extends BaseActivity {

    private RecyclerView recycleView;
    private TextView txt_name, txt_adviser, txt_parentBZ;
    private SiteCodeInfoAdapter siteCodeInfoAdapter;
    /**
     * Rows behind the adapter. The same list instance is handed to SiteCodeInfoAdapter, so
     * getStuList clears and refills it in place and then calls notifyDataSetChanged instead of
     * replacing it.
     */
    private List<SiteCodeInfoBean> listData = new ArrayList<>();
    /**
     * sessionId and unionId come from the intent extras. parentId and employeeId stay empty
     * strings until getStuList succeeds, so a submit before then sends them empty.
     */
    private String sessionId = "", unionId = "", employeeId = "", parentId = "";
    /**
     * Demo types from getPopClassTimesList. They are appended here, never cleared here, and the
     * whole list is attached to every child row.
     */
    private List<PopupWindowListBean> listSelectClassBean = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_site_code_info);
        init(); //处理业务流程
    }

    /**
     * 处理业务流程
     */
    private void init() {
        // Reads its input through getExtras(), so the activity must be started with a bundle
        // carrying sessionId and unionId. The views and the adapter are set up before
        // getPopClassTimesList starts, because its callbacks write to them.
        Tools.title_init(SiteCodeInfoActivity.this, "到场扫码");

        recycleView = findViewById(R.id.recycleView);
        txt_name = findViewById(R.id.txt_name);
        txt_adviser = findViewById(R.id.txt_adviser);
        txt_parentBZ = findViewById(R.id.txt_parentBZ);
        Tools.recLoad(SiteCodeInfoActivity.this, recycleView, 2);
        sessionId = getIntent().getExtras().getString("sessionId");
        unionId = getIntent().getExtras().getString("unionId");

        //活动列表数据
        siteCodeInfoAdapter = new SiteCodeInfoAdapter(SiteCodeInfoActivity.this, listData);
        recycleView.setAdapter(siteCodeInfoAdapter);

        findViewById(R.id.btnSubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //防连点
                if (Tools.isFastDoubleClick()) return;

                // Each entry in the adapter's map becomes one SiteCodeInfoSumBean holding only the
                // five fields the server takes; the map keys are used only for logging. With an
                // empty map the handler shows a toast and sends nothing.
                List<SiteCodeInfoSumBean> listSumSubmit = new ArrayList<>();
                Map<String, SiteCodeInfoBean> map = SiteCodeInfoAdapter.mapData;
                if (map.size() == 0) {
                    toast("请至少选择一个签到学员，再进行提交");
                    return;
                }
                for (String key : map.keySet()) {
                    System.out.println("key= " + key + " and value= " + map.get(key));
                    SiteCodeInfoBean itemBean = map.get(key);
                    listSumSubmit.add(new SiteCodeInfoSumBean(itemBean.getOperateSignId(), itemBean.getChildId(), itemBean.getDemoTypeId(), itemBean.getSignValid(), itemBean.getSignAge()));
                }
                // Gson turns the list into a JSON array string, which is parsed again into an
                // org.json JSONArray so it can be nested under operateSignIns. For example, two
                // selected children give {parentId, sessionId, employeeId,
                // operateSignIns:[{...},{...}]}.
                Gson gson = new Gson();
                String json = gson.toJson(listSumSubmit);
                try {
                    Log.i("提交operateSignIns", new JSONArray(json).toString());
                    JSONObject signInJson = new JSONObject();
                    signInJson.put("parentId", parentId);
                    signInJson.put("sessionId", sessionId);
                    signInJson.put("employeeId", employeeId);

                    signInJson.put("operateSignIns", new JSONArray(json));
                    Log.i("提交json", signInJson.toString());
                    sendResult(signInJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        getPopClassTimesList(sessionId);
    }

    /**
     * 获取列表
     *
     * @param sessionId
     */
    public void getPopClassTimesList(String sessionId) {
        // Both callbacks run off the UI thread. sessionId is put into the query string as given,
        // and type is fixed at 0. The request carries the stored accessToken and userId from
        // PrivateShardedPreference, plus fixed TENANT-ID and client headers.
        new Thread(() -> {
            String url = "http://203.0.113.10/operation/operatesignin/demoIdAndName?" + "sessionId=" + sessionId + "" + "&type=0";
            System.out.println(url);
            OkHttpClient httpClient = new OkHttpClient();
            Request request = new Request.Builder().addHeader("Authorization", PrivateShardedPreference.getInstance(this).getString("accessToken", "")).addHeader("TENANT-ID", "1").addHeader("client", "2").addHeader("userId", PrivateShardedPreference.getInstance(this).getString("userId", "")).url(url).get().build();
            httpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // On a network failure only the wait dialog is dismissed. getStuList is never
                    // reached, so the list stays empty.
                    Log.d("GET请求", "连接失败" + e.getLocalizedMessage());
                    Tools.dismissWaitDialog();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    String responseData = response.body().string();
                    Log.d("获取顶部班次列表", responseData);
                    if (response.body() != null) {
                        response.body().close();
                        // List and view updates are posted to the main thread because OkHttp
                        // delivers this callback on its own worker thread.
                        runOnUiThread(() -> {
                            try {
                                // Only code "0" counts as success. Each data element must have
                                // demoTypeId and demoTypeName, or getString throws and the catch
                                // below shows a parse-error toast.
                                if ("0".equals(new JSONObject(responseData).getString("code"))) {
                                    JSONArray jsonArray = new JSONObject(responseData).getJSONArray("data");

                                    for (int i = 0; i < jsonArray.length(); i++) {

                                        JSONObject jsonObject = jsonArray.getJSONObject(i);

                                        listSelectClassBean.add(new PopupWindowListBean(jsonObject.getString("demoTypeId"), jsonObject.getString("demoTypeName")));
                                    }
                                    // The student request is made only here, after the demo types
                                    // have arrived, so every row gets the full type list.
                                    getStuList(listSelectClassBean);
                                    Tools.dismissWaitDialog();
                                } else {
                                    Toast.makeText(SiteCodeInfoActivity.this, new JSONObject(responseData).getString("msg"), Toast.LENGTH_SHORT).show();
                                    // A msg equal to the token-expired text removes the stored
                                    // login keys through MainActivity.instance, opens
                                    // LoginActivity with an empty account name and finishes
                                    // MainActivity. Any other msg is only shown as a toast.
                                    if (new JSONObject(responseData).getString("msg").equals("token 过期")) {
                                        PrivateShardedPreference.getInstance(MainActivity.instance).remove("userId");
                                        PrivateShardedPreference.getInstance(MainActivity.instance).remove("username");
                                        PrivateShardedPreference.getInstance(MainActivity.instance).remove("employeeId");
                                        PrivateShardedPreference.getInstance(MainActivity.instance).remove("employeeName");
                                        PrivateShardedPreference.getInstance(MainActivity.instance).remove("accountUserName");
                                        PrivateShardedPreference.getInstance(MainActivity.instance).remove("accessToken");
                                        PrivateShardedPreference.getInstance(MainActivity.instance).remove("loginSchoolId");
                                        PrivateShardedPreference.getInstance(MainActivity.instance).remove("loginCityId");
                                        PrivateShardedPreference.getInstance(MainActivity.instance).remove("loginDeptId");
                                        PrivateShardedPreference.getInstance(MainActivity.instance).remove("loginOrgId");
                                        PrivateShardedPreference.getInstance(MainActivity.instance).remove("loginOrgLevel");
                                        PrivateShardedPreference.getInstance(MainActivity.instance).remove("loginRoles");
                                        Intent intent = new Intent(MainActivity.instance, LoginActivity.class);
                                        intent.putExtra("accountUserName", "");
                                        startActivity(intent);
                                        Tools.dismissWaitDialog();
                                        MainActivity.instance.finish();
                                    }

                                    Tools.dismissWaitDialog();
                                    return;
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Tools.dismissWaitDialog();
                                toast("数据解析错误");
                            }
                        });
                    }
                }
            });
        }).start();
    }


    /**
     * Posts unionId and sessionId as form fields from getParams, with the shared headers from
     * Tools.getVolleyUrlHeaders. The given demo-type list is attached to each returned child.
     */
    private void getStuList(List<PopupWindowListBean> listSelectClassBean) {
        Log.i("获取学生详情数据班级表", listSelectClassBean.toString());
        Tools.logLook("获取学员列表", "http://203.0.113.10/operation/operatesignin/signInChildList");
        StringRequest request = new StringRequest(com.android.volley.Request.Method.POST, "http://203.0.113.10/operation/operatesignin/signInChildList", new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Gson gson = new Gson();
                Tools.logLook("获取学员列表", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // When Tools.getJsonData accepts the response, the header texts, parentId and
                    // employeeId are taken from data and the rows are rebuilt. The adapter is
                    // notified in either case.
                    if (Tools.getJsonData(jsonObject)) {
                        listData.clear();
                        JSONObject objectData = jsonObject.getJSONObject("data");
                        String parentName = objectData.getString("parentName");
                        String parentNameBZ = objectData.getString("parentNameBZ");
                        txt_parentBZ.setText(parentNameBZ);
                        String empName = objectData.getString("empName");
                        parentId = objectData.getString("parentId");
                        employeeId = objectData.getString("employeeId");
                        txt_name.setText(parentName);
                        txt_adviser.setText(empName);

                        JSONArray jsonArray = objectData.getJSONArray("signInChildListVOS");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // getString on an object element returns its JSON text, which Gson
                            // then maps onto SiteCodeInfoBean.
                            SiteCodeInfoBean stuListBeanData = gson.fromJson(jsonArray.getString(i), SiteCodeInfoBean.class);
                            stuListBeanData.setStuCla(listSelectClassBean);
                            listData.add(stuListBeanData);
                        }
                        Log.i("获取学生详情数据", listData.toString());
                    }
                    siteCodeInfoAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                    Tools.dismissWaitDialog();
                    toast("数据解析错误");
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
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
                Map<String, String> params = new HashMap<>();
                params.put("unionId", unionId);
                params.put("sessionId", sessionId);
                return params;
            }
        };
        SingleVolleyRequestQueue.getInstance(SiteCodeInfoActivity.this).addToRequestQueue(request);
    }

    /**
     * 处理完提交我要提交的结果
     */
    private void sendResult(JSONObject signInJson) {
        // Sends signInJson as the request body. Only when Tools.getJsonData accepts the reply does
        // it show success, return RESULT_OK to the caller and finish; otherwise the screen stays
        // open, and network errors go to checkError.
        Tools.logLook("签到", "http://203.0.113.10/operation/operatesignin/saveSign");
        Log.i("签到传输json", signInJson.toString());

        JsonObjectRequest request = new JsonObjectRequest(com.android.volley.Request.Method.POST, "http://203.0.113.10/operation/operatesignin/saveSign", signInJson, new com.android.volley.Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                Tools.logLook("签到", jsonObject);
                try {
                    if (Tools.getJsonData(jsonObject)) {
                        toast("签到成功");
                        setResult(RESULT_OK);
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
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
        SingleVolleyRequestQueue.getInstance(SiteCodeInfoActivity.this).addToRequestQueue(request);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mapClear is called here because mapData is static and would otherwise outlive this
        // screen. The null check covers an activity torn down before init set the adapter.
        if (siteCodeInfoAdapter != null) {
            siteCodeInfoAdapter.mapClear();
        }
    }
}
