/*
 * Shows lecture statistics in two tabs. The "present" tab fills recycleView_pre from getLecture,
 * and the "whole" tab shows lin_whole, whose recyclerView_whole is filled by getWholeStatistics.
 * Opening the whole tab runs upWeet, which highlights one of two range buttons and calls
 * getDateBySignList. That method fetches a date list over OkHttp on a new thread, then on the UI
 * thread passes its first two entries as start and end dates to getWholeStatistics. listData and
 * listTeam are the lists held by the two adapters; the Volley callbacks clear and refill them in
 * place, then call notifyDataSetChanged. The wait dialog opened in getDateBySignList is closed by
 * getWholeStatistics' callbacks or by getDateBySignList's own early exits.
 */
package com.dalravan.tt.operation.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.dalravan.tt.operation.adapter.LectureAdapter;
import com.dalravan.tt.operation.adapter.LectureTeamadapter;
import com.dalravan.tt.operation.javabean.LectureBean;
import com.dalravan.tt.operation.javabean.LectureTeamBean;
import com.dalravan.tt.operation.utils.BcUtils;
import com.dalravan.tt.operation.utils.HttpUtil;
import com.dalravan.tt.operation.utils.SingleVolleyRequestQueue;
import com.dalravan.tt.operation.utils.Tools;
import com.dalravan.tt.operation.widget.BaseActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LectureActivity extends BaseActivity {

    private TextView btn_be_present,btn_whole;
    private LinearLayout lin_whole;
    private RecyclerView recyclerView_whole,recycleView_pre;
    private LinearLayout lin_nodata;
    private LectureAdapter lectureAdapter;
    /**
     * This same list object is given to LectureAdapter. getLecture changes it only through clear
     * and add so the adapter keeps seeing the data; assigning a new list here would cut it off
     * from the adapter.
     */
    private List<LectureBean> listData = new ArrayList<>();
    private LectureTeamadapter lectureTeamadapter;
    /**
     * The list owned by LectureTeamadapter, refilled in place by getWholeStatistics.
     */
    private List<LectureTeamBean> listTeam = new ArrayList<>();
    /**
     * These two range buttons get their click listeners only in upWeet, so they do nothing until
     * the whole tab has been opened once.
     */
    private TextView btn_top_weet,btn_weet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lecture);
        init();
    }

    private void init() {
        Tools.title_init(this,"演讲会统计");
        btn_be_present = findViewById(R.id.btn_be_present);
        lin_whole = findViewById(R.id.lin_whole);
        btn_whole = findViewById(R.id.btn_whole);
        recycleView_pre=findViewById(R.id.recycleView_pre);
        recyclerView_whole = findViewById(R.id.recyclerView_whole);
        lin_nodata = findViewById(R.id.lin_nodata);

        btn_top_weet = findViewById(R.id.btn_top_weet);
        btn_weet = findViewById(R.id.btn_weet);
        Tools.recLoad(this,recycleView_pre,2);
        Tools.recLoad(this,recyclerView_whole,2);
        // Both adapters are created once and stay bound to the field lists for the life of the
        // activity.
        lectureAdapter = new LectureAdapter(this,listData);
        recycleView_pre.setAdapter(lectureAdapter);
        lectureTeamadapter = new LectureTeamadapter(this,listTeam);
        recyclerView_whole.setAdapter(lectureTeamadapter);
        btn_be_present.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            // Taps that Tools.isFastDoubleClick reports as too fast are dropped, so a double tap
            // does not start two requests.
            if(Tools.isFastDoubleClick()){
                return;
            }
                //到场统计
                recycleView_pre.setVisibility(View.VISIBLE);
                // Selecting the present tab refetches every time, and does not reuse the list
                // loaded at startup.
                lin_whole.setVisibility(View.GONE);
                btn_be_present.setBackgroundResource(R.drawable.left_blue);
                btn_be_present.setTextColor(getResColor(R.color.white));
                btn_whole.setBackgroundResource(getResColor(R.color.transparent));
                btn_whole.setTextColor(getResColor(R.color.blue));
                getLecture();

            }
        });
        btn_whole.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(Tools.isFastDoubleClick()){
                    return;
                }
                //整体统计
                lin_nodata.setVisibility(View.GONE);
                recycleView_pre.setVisibility(View.GONE);
                lin_whole.setVisibility(View.VISIBLE);

                btn_whole.setBackgroundResource(R.drawable.right_blue);
                btn_whole.setTextColor(getResColor(R.color.white));
                btn_be_present.setBackgroundResource(getResColor(R.color.transparent));
                btn_be_present.setTextColor(getResColor(R.color.blue));

                // Each selection of this tab runs upWeet again, which resets the highlight to
                // btn_weet and reloads with sign "1".
                upWeet();
            }
        });

        getLecture();
    }

    /**
     *区分日期
     * */
    private void upWeet() {
        // The highlight is set before the fetch so the selected button always matches the sign
        // being requested.
        btn_weet.setBackgroundResource(R.drawable.oval_blue);
        btn_weet.setTextColor(getResColor(R.color.white));
        btn_top_weet.setBackgroundResource(R.drawable.line_grey);
        btn_top_weet.setTextColor(getResColor(R.color.blue));
        getDateBySignList("1");
        // setOnClickListener replaces any earlier listener, so calling upWeet many times does not
        // stack handlers.
        btn_top_weet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn_top_weet.setBackgroundResource(R.drawable.oval_blue);
                btn_top_weet.setTextColor(getResColor(R.color.white));
                btn_weet.setBackgroundResource(R.drawable.line_grey);
                btn_weet.setTextColor(getResColor(R.color.blue));
                // btn_top_weet asks for sign "0" and btn_weet asks for sign "1"; each tap starts a
                // fresh date lookup.
                getDateBySignList("0");
            }
        });
        btn_weet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn_weet.setBackgroundResource(R.drawable.oval_blue);
                btn_weet.setTextColor(getResColor(R.color.white));
                btn_top_weet.setBackgroundResource(R.drawable.line_grey);
                btn_top_weet.setTextColor(getResColor(R.color.blue));
                getDateBySignList("1");
            }
        });
    }

    //到场管理
    private void getLecture() {
        String user_url = "http://203.0.113.10/operation/operatebooking/lecturePresentStatistics?employeeId="+ BcUtils.getUserInfo().getEmployeeId();
        Tools.logLook("到场统计",user_url);
        // Volley delivers the response to this listener on the main thread, so it can change the
        // list and the adapter directly.
        StringRequest request = new StringRequest(Request.Method.GET, user_url, new Response.Listener<String>() {
            //volley 中使用get请求时参数url中 ，用post请求时参数写在body里面
            @Override
            public void onResponse(String response) {
                Gson gson = new Gson();
                Tools.logLook("到场统计",response);
                try {
                    JSONObject obj = new JSONObject(response);
                    // The list is replaced only when Tools.getJsonData accepts the object;
                    // otherwise listData and the adapter stay as they were.
                    if (Tools.getJsonData(obj)) {
                        // Clearing first keeps repeated tab taps from adding the same rows twice.
                        listData.clear();
                        JSONArray array = obj.getJSONArray("data");
                        for (int i = 0; i < array.length(); i++) {
                            // Each element is turned back into its JSON text by getString and then
                            // parsed by Gson into a LectureBean.
                            LectureBean lectureBean = gson.fromJson(array.getString(i), LectureBean.class);
                            listData.add(lectureBean);
                        }
                        Tools.isListDataNot(LectureActivity.this,listData);
                        lectureAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Tools.isListDataNot(LectureActivity.this,listData);
                    lectureAdapter.notifyDataSetChanged();
                    toast("数据解析错误");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network error the list is left unchanged. No wait dialog needs closing here
                // because getLecture never opens one.
                checkError(error);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Each request gets its headers from Tools.getVolleyUrlHeaders.
                return Tools.getVolleyUrlHeaders();
            }
        };
        // All requests go through the one queue held by SingleVolleyRequestQueue.
        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(request);
    }

    //整体统计
    private void getWholeStatistics(String startDate,String endDate) {
        // startDate and endDate come from the first two entries of the getDateBySignList response.
        String user_url = "http://203.0.113.10/operation/operateLectureStatistics/getOperateLectureStatisticsListSessionsForEmployeeId?employeeId="+ BcUtils.getUserInfo().getEmployeeId()+
                "&startDate="+startDate+"&endDate="+endDate;
        Tools.logLook("整体统计", user_url);
        StringRequest request = new StringRequest(Request.Method.GET, user_url, new Response.Listener<String>() {
            //volley 中使用get请求时参数url中 ，用post请求时参数写在body里面
            @Override
            public void onResponse(String response) {
                // Closes the dialog opened in getDateBySignList before parsing, so it is closed on
                // both the success and the parse-failure paths.
                Tools.dismissWaitDialog();
                Gson gson = new Gson();
                Tools.logLook("整体统计",response);
                try {
                    JSONObject object = new JSONObject(response);
                    if (Tools.getJsonData(object)) {
                        listTeam.clear();
                        JSONArray array = object.getJSONArray("data");
                        for (int i = 0; i < array.length(); i++) {
                            LectureTeamBean bean = gson.fromJson(array.getString(i), LectureTeamBean.class);
                            listTeam.add(bean);
                        }
                        Tools.isListDataNot(LectureActivity.this,listTeam);
                        lectureTeamadapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Tools.isListDataNot(LectureActivity.this,listTeam);
                    lectureTeamadapter.notifyDataSetChanged();
                    toast("数据解析错误");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                checkError(error);
                // The dialog is also closed on a network error, so no outcome leaves it open.
                Tools.dismissWaitDialog();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return Tools.getVolleyUrlHeaders();
            }
        };
        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(request);
    }

    /**
     * 接口调用获取获取对应日期列表
     */
    public void getDateBySignList(String dateSign) {
        // The dialog is shown on the calling UI thread before the background thread starts.
        Tools.showWaitDialog(this);
        // Each call starts its own thread to make the OkHttp request.
        new Thread(() -> {

            String url = "http://203.0.113.10/operation/generalData/getDateBySign?" +
                    "dateSign=" + dateSign;
            Log.d("接口调用获取获取对应日期列表", url);
            HttpUtil.oKHttpGetRequest(this, url, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Log.d("GET请求", "连接失败" + e.getLocalizedMessage());
                    Tools.dismissWaitDialog();
                }

                @Override
                public void onResponse(Call call, okhttp3.Response response) throws IOException {
                    // The body is read fully into a string once; everything below uses this
                    // string.
                    String string = response.body().string();
                    Log.d("接口调用", string);
                    if (response.body() != null) {
                        response.body().close();
                        // The parsing, the dialog handling and the next Volley request are posted
                        // to the main thread.
                        LectureActivity.this.runOnUiThread(() -> {
                            try {
                                // Success means the "code" field equals the string "0"; any other
                                // value shows the server's "msg" as a toast.
                                if ("0".equals(new JSONObject(string).getString("code"))) {
                                    String data = new JSONObject(string).getString("data");
                                    if (data == null || "".equals(data)) {
                                        Tools.dismissWaitDialog();
                                        return;
                                    }
                                    // At least two entries are needed. Item 0 becomes the start
                                    // date and item 1 the end date, and any further items are
                                    // ignored, so a list of three strings still uses only the
                                    // first two.
                                    List<String> listStr = Tools.getListStr(data);
                                    if (listStr != null && listStr.size() > 1) {
                                        String startDate = listStr.get(0);
                                        String endDate = listStr.get(1);
                                        getWholeStatistics(startDate, endDate);
                                    } else {
                                        // With fewer than two dates no statistics request is made,
                                        // and listTeam keeps its earlier contents.
                                        Tools.dismissWaitDialog();
                                    }

                                } else {
                                    Tools.showToastStr(new JSONObject(string).getString("msg"));
                                    Tools.dismissWaitDialog();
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
}
