/*
 * Shows team lecture statistics for the logged-in employee over a date period chosen with two
 * toggle buttons. Each button, and the first load, calls getDateBySignList with a sign. That
 * method asks the server for the period's start and end dates and, on success, chains into
 * getLecture, which fetches the rows for those dates and refills the list. The wait dialog is
 * opened once at the start of this chain and closed by whichever step ends it, including the final
 * Volley response.
 */
package com.dalravan.tt.operation.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.dalravan.tt.operation.R;
import com.dalravan.tt.operation.adapter.LectureTeamadapter;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LectureTeamActivity extends BaseActivity {
    /**
     * Rows shown by the adapter; the list is handed to the adapter once and afterwards only
     * cleared and refilled in place, never reassigned, so notifyDataSetChanged is enough to
     * redraw.
     */
    private List<LectureTeamBean> listData = new ArrayList<>();
    private LectureTeamadapter lectureTeamadapter;
    private RecyclerView recyclerView;
    private TextView btn_last_week,btn_this_week;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lecture_team);
        init();
    }

    private void init(){
        Tools.title_init(this,"演讲会统计");
        btn_last_week = findViewById(R.id.btn_be_present);
        btn_this_week = findViewById(R.id.btn_whole);
        recyclerView = findViewById(R.id.recyclerView);
        Tools.recLoad(LectureTeamActivity.this,recyclerView,2);
        lectureTeamadapter = new LectureTeamadapter(LectureTeamActivity.this,listData);
        recyclerView.setAdapter(lectureTeamadapter);
        // Each toggle styles itself as active and the other as inactive before loading, so the
        // highlight matches the sign sent: "0" here, "1" for the other button.
        btn_last_week.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn_last_week.setBackgroundResource(R.drawable.oval_blue);
                btn_last_week.setTextColor(getResColor(R.color.white));
                btn_this_week.setBackgroundResource(R.drawable.line_grey);
                btn_this_week.setTextColor(getResColor(R.color.gray));
                getDateBySignList("0");
            }
        });
        btn_this_week.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn_this_week.setBackgroundResource(R.drawable.oval_blue);
                btn_this_week.setTextColor(getResColor(R.color.white));
                btn_last_week.setBackgroundResource(R.drawable.line_grey);
                btn_last_week.setTextColor(getResColor(R.color.gray));
                getDateBySignList("1");
            }
        });
        // The first load uses sign "1" and sets no button styles here.
        getDateBySignList("1");
    }

    /**
     * 演讲会统计
     * @param start 开始日期
     * @param end 结束日期
     */
    private void getLecture(String start, String end) {
        // The employee id from BcUtils.getUserInfo() and both dates go in as query parameters.
        String url = "http://203.0.113.1/operation/operateLectureStatistics/getOperateLectureStatisticsListTeamForDirector?employeeId="
                + BcUtils.getUserInfo().getEmployeeId()+"&startDate=" + start +"&endDate=" + end;
        Tools.logLook("演讲会统计", url);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>()
        {
            @Override
            public void onResponse(String s) {
                // Dismissing first closes the dialog opened in getDateBySignList, whatever the
                // body holds.
                Tools.dismissWaitDialog();
                Gson gson = new Gson();
                Tools.logLook("演讲会统计", s);
                JSONObject jsonObject = null;
                try
                {
                    jsonObject = new JSONObject(s);
                    // The list is replaced only when Tools.getJsonData accepts the response;
                    // otherwise the previous rows stay on screen.
                    if (Tools.getJsonData(jsonObject))
                    {
                        // Clearing before the loop replaces the rows rather than appending. Each
                        // array element is read as a string and mapped by Gson, so an element of
                        // the wrong shape throws into the catch below.
                        listData.clear();
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++)
                        {
                            listData.add(gson.fromJson(jsonArray.getString(i),LectureTeamBean.class));
                        }
                        // The list goes to Tools.isListDataNot before redrawing, the same as on
                        // the failure path.
                        Tools.isListDataNot(LectureTeamActivity.this,listData);
                        lectureTeamadapter.notifyDataSetChanged();
                    }
                }
                catch (Exception e)
                {
                    // A failure inside the loop can leave listData cleared and only partly
                    // refilled; redrawing keeps the view in step with that list.
                    e.printStackTrace();
                    Tools.isListDataNot(LectureTeamActivity.this,listData);
                    lectureTeamadapter.notifyDataSetChanged();
                    toast("数据解析错误");
                }
            }
        }, new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                checkError(volleyError);
                Tools.dismissWaitDialog();
            }
        }){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Every request carries the headers from Tools.getVolleyUrlHeaders.
                return Tools.getVolleyUrlHeaders();
            }
        };
        // Volley delivers both listeners on the main thread, so listData and the adapter are only
        // touched there.
        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(stringRequest);
    }

    /**
     *接口调用获取日期时间段
     */
    public void getDateBySignList(String dateSign){
        // On the success path this dialog is not dismissed here; it stays open until getLecture's
        // response.
        Tools.showWaitDialog(this);
        // The OkHttp call is started from a new thread, and the JSON and view work is moved back
        // with runOnUiThread.
        new Thread(() -> {
            String url = "http://203.0.113.1/operation/generalData/getDateBySign?dateSign=" + dateSign;
            Log.d("接口调用获取获取对应日期列表",url );
            HttpUtil.oKHttpGetRequest(LectureTeamActivity.this, url, new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // On connection failure only the dialog is closed; the list keeps its previous
                    // rows.
                    Log.d("GET请求", "连接失败" + e.getLocalizedMessage());
                    Tools.dismissWaitDialog();
                }

                @Override
                public void onResponse(Call call, okhttp3.Response response) throws IOException {
                    // The body is read into a string once, and that string is what gets parsed
                    // later.
                    final String result = response.body().string();
                    Log.d("接口调用", result);
                    if (response.body() != null) {
                        response.body().close();
                        runOnUiThread(() -> {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                // A code of "0" counts as success; any other code shows the
                                // server's msg as a toast.
                                if ("0".equals(jsonObject.getString("code"))) {
                                    String data = new JSONObject(result).getString("data");
                                    if (data != null && !"".equals(data)) {
                                        List<String> list = Tools.getListStr(data);
                                        // 需要开始和结束两个日期
                                        if (list != null && list.size() > 1) {
                                            // Only the first two entries are used. For example,
                                            // ["a","b","c"] gives start "a" and end "b", while a
                                            // one-entry list falls through to dismissing the
                                            // dialog without a request.
                                            String start = list.get(0);
                                            String end = list.get(1);
                                            getLecture(start,end);
                                            // Returning skips the dismiss below, so the dialog
                                            // stays up until getLecture's Volley listener closes
                                            // it.
                                            return;
                                        }
                                    }
                                    // Reached when data is empty or yields fewer than two dates;
                                    // nothing is fetched and the list is unchanged.
                                    Tools.dismissWaitDialog();
                                } else {
                                    Tools.showToastStr(new JSONObject(result).getString("msg"));
                                    Tools.dismissWaitDialog();
                                }
                            } catch (JSONException e) {
                                // Malformed JSON or a missing code, data or msg key lands here,
                                // closes the dialog and shows a parse-error toast.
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
