/*
 * Lets the user pick a city and then a school from two spinners, lists that school's lectures, and
 * books or changes a lecture slot, or cancels an existing booking. Selecting a city calls
 * getSchoolList, whose reply fills the school spinner; selecting a school clears lectureId and
 * calls getLectureList. That reply gives the current booking state (operateBookingId,
 * bookedLectureId, sign, schId) and rebuilds the lecture list. Tapping a lecture row stores its id
 * in the static lectureId and enables the confirm button, which posts saveBooking; the cancel
 * button posts deleteBooking. firstSelection makes both spinners start at the user's own city and
 * school only on the first load.
 */
package com.dalravan.tt.operation.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.dalravan.tt.operation.R;
import com.dalravan.tt.operation.adapter.CustomerWeekAdapter;
import com.dalravan.tt.operation.adapter.MySpinnerAdapter;
import com.dalravan.tt.operation.javabean.CityListBean;
import com.dalravan.tt.operation.javabean.CustomerLectureBean;
import com.dalravan.tt.operation.javabean.SchoolIdBean;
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

public class SaveCustomerWeekActivity extends BaseActivity {

    private Spinner spinner_city, spinner_sch;
    private RecyclerView recyclerView;
    private CustomerWeekAdapter weekAdapter;
    private List<CustomerLectureBean> listData = new ArrayList<>();
    /**
     * Set from the school spinner; used in the lecture list URL and compared with the booked
     * schId.
     */
    private String schoolId;
    /**
     * Kept in the same order as the school spinner entries, so a spinner position indexes straight
     * into it.
     */
    private List<SchoolIdBean> schoolList = new ArrayList<>();
    private TextView btn_fenpeikehu;
    /**
     * Booking id from the latest lecture list reply; the cancel button sends this value.
     */
    private String operateBookingId = "";
    private TextView btn_und;
    /**
     * Static, so it is shared by every instance and outlives the activity; an empty string means
     * no lecture is chosen.
     */
    public static String lectureId = "";
    /**
     * Lecture the server reports as already booked; confirming this same id again is refused.
     */
    private String bookedLectureId = "";
    /**
     * True until the school spinner is filled for the first time.
     */
    private boolean firstSelection = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save_week);
        init();
    }

    private void init() {
        Tools.title_init(this, "添加定场");
        spinner_city = findViewById(R.id.spinner_city);
        spinner_sch = findViewById(R.id.spinner_sch);
        recyclerView = findViewById(R.id.recyclerView);
        btn_fenpeikehu = findViewById(R.id.btn_fenpeikehu);
        btn_und = findViewById(R.id.btn_und);
        initSpinner();
        Tools.recLoad(this, recyclerView, 2);

        btn_fenpeikehu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both branches show the same toast. When nothing is booked and nothing is chosen,
                // both ids are "", so the first branch catches it.
                if (lectureId.equals(bookedLectureId)) {
                    toast("您未选择其余场次");
                } else if (lectureId.equals("")) {
                    toast("您未选择其余场次");
                } else {
                    // The validation runs first, and then a rapid repeat tap reported by
                    // Tools.isFastDoubleClick sends nothing.
                    if (Tools.isFastDoubleClick()) return;
                    saveBooking();
                }
            }
        });

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static choice so the next opening of this screen does not start with a
        // lecture id left by this instance.
        lectureId = "";
    }

    private void initSpinner() {
        // sel ends on the index whose id matches BcUtils.getCityId(). For ids [a, b, c] with user
        // city b, sel is 1; with no match it stays 0, and if several match, the last wins.
        int sel = 0;
        final List<CityListBean> cityList = BcUtils.getCityList();
        List<String> cityData = new ArrayList<>();
        for (int i = 0; i < cityList.size(); i++) {
            cityData.add(cityList.get(i).getCityName());
            if (cityList.get(i).getId().equals(BcUtils.getCityId())) {
                sel = i;
            }
        }
        MySpinnerAdapter spinnerAdapter = new MySpinnerAdapter(this, cityData);
        spinner_city.setAdapter(spinnerAdapter);
        // initSpinner runs only once, from init, before any school list arrives, so firstSelection
        // is always true here.
        if (firstSelection) {
            spinner_city.setSelection(sel);
        }
        // init never calls getSchoolList directly; the school list is loaded from this callback
        // when the spinner reports its selection.
        spinner_city.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                CityListBean cityListBean = cityList.get(position);
                getSchoolList(cityListBean.getId());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    //保存定场
    private void saveBooking() {
        // The confirm button only reaches this request after lectureId passed its checks; the body
        // holds the parent id and lectureId as they are at send time.
        String url = "http://203.0.113.10/operation/operatebooking/saveLectureBooking";
        Log.i("添加修改定场", url);
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        Gson gson = new Gson();
                        Log.i("添加修改定场", s);
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            if (Tools.getJsonData(jsonObject)) {
                                // The server's data string is shown as the toast before the screen
                                // closes.
                                toast(jsonObject.getString("data"));
                                finish();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            toast("数据解析错误");
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        checkError(volleyError);
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                return Tools.getVolleyUrlHeaders();
            }

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("parentId", BcUtils.getParentId());
                params.put("lectureId", lectureId);
                return params;
            }
        };
        SingleVolleyRequestQueue.getInstance(SaveCustomerWeekActivity.this).addToRequestQueue(stringRequest);
    }

    /**
     * Replaces the school adapter each time a city's schools arrive. Only the first fill jumps to
     * the user's own school and then clears firstSelection, so later city changes leave the
     * spinner at its default position.
     */
    private void setSchoolNameSpinner(List<String> data, int sel) {
        MySpinnerAdapter spinnerAdapter = new MySpinnerAdapter(this, data);
        spinner_sch.setAdapter(spinnerAdapter);
        if (firstSelection) {
            spinner_sch.setSelection(sel);
            firstSelection = false;
        }
        spinner_sch.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position lookup relies on schoolList being filled in the same order as the
                // spinner data in getSchoolList.
                schoolId = schoolList.get(position).getSchId();
                // Cleared so a lecture picked under the previous school cannot be submitted for
                // the new one.
                lectureId = "";
                getLectureList();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    //获取分校列表
    private void getSchoolList(String cityId) {
        String url = "http://203.0.113.10/operation/operatecity/getSchByCityId?cityId=" + cityId;
        Tools.logLook("获取分校列表", url);
        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        Gson gson = new Gson();
                        Log.i("获取分校列表", s);
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            if (Tools.getJsonData(jsonObject)) {
                                // Cleared before refilling so spinner positions line up with the
                                // new list and not with an older city's entries.
                                schoolList.clear();
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                // Defaults to the first school. For example, if the user's school
                                // is the third entry, sel becomes 2.
                                int sel = 0;
                                List<String> schData = new ArrayList<>();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    SchoolIdBean schoolIdBean = gson.fromJson(jsonArray.getString(i), SchoolIdBean.class);
                                    schData.add(schoolIdBean.getSchName());
                                    schoolList.add(schoolIdBean);
                                    if (schoolIdBean.getSchId().equals(BcUtils.getSchoolId())) {
                                        sel = i;
                                    }
                                }
                                setSchoolNameSpinner(schData, sel);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        checkError(volleyError);
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return Tools.getVolleyUrlHeaders();
            }

        };
        SingleVolleyRequestQueue.getInstance(SaveCustomerWeekActivity.this).addToRequestQueue(stringRequest);
    }

    //存在定场，取消定场
    private void deleteBooking(final String bookingId) {
        String url = "http://203.0.113.10/operation/operatebooking/deleteLectureBooking";
        Tools.logLook("取消定场", url);
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        Gson gson = new Gson();
                        Log.i("取消定场", s);
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            if (Tools.getJsonData(jsonObject)) {
                                toast(jsonObject.getString("data"));
                                // RESULT_OK is set before finish so the calling screen can tell
                                // that a booking was cancelled.
                                setResult(RESULT_OK);
                                finish();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        checkError(volleyError);
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return Tools.getVolleyUrlHeaders();
            }

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("lectureBookingId", bookingId);
                return params;
            }
        };
        SingleVolleyRequestQueue.getInstance(SaveCustomerWeekActivity.this).addToRequestQueue(stringRequest);
    }

    //获取演讲会列表
    private void getLectureList() {
        String url = "http://203.0.113.10/operation/operatebooking/getOperateLecture?schoolId=" + schoolId + "&parentId=" + BcUtils.getParentId();
        Tools.logLook("演讲会列表", url);
        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        Gson gson = new Gson();
                        Log.i("演讲会列表", s);
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            if (Tools.getJsonData(jsonObject)) {
                                // The old rows are cleared before parsing; a missing key in the
                                // reply throws into the catch block below, which also empties the
                                // list.
                                listData.clear();
                                JSONObject jsonObectData = jsonObject.getJSONObject("data");
                                operateBookingId = jsonObectData.getString("operateBookingId");
                                bookedLectureId = jsonObectData.getString("lectureId");
                                final String sign = jsonObectData.getString("sign");
                                final String schId = jsonObectData.getString("schId");
                                // When sign is "1", the confirm button is enabled at once with a
                                // change label and yellow background, even though lectureId is
                                // empty, so the click checks above decide whether anything is
                                // sent. The cancel button is shown only when the booked school
                                // matches the selected one.
                                if (sign.equals("1")) {
                                    if (schId.equals(schoolId)) {
                                        btn_und.setVisibility(View.VISIBLE);
                                    } else {
                                        btn_und.setVisibility(View.GONE);
                                    }
                                    btn_fenpeikehu.setText("修改场次");
                                    btn_fenpeikehu.setEnabled(true);
                                    btn_fenpeikehu.setBackgroundResource(R.drawable.login_btn_yellow);
                                } else {
                                    btn_und.setVisibility(View.GONE);
                                    btn_fenpeikehu.setText("确定");
                                    btn_fenpeikehu.setBackgroundResource(R.drawable.login_btn);
                                    // With any other sign, confirm stays disabled and grey until a
                                    // lecture row is tapped.
                                    btnIsOpen(false, sign);
                                }
                                JSONArray jsonArray = jsonObectData.getJSONArray("operateLectureVOS");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    CustomerLectureBean customerLectureBean = gson.fromJson(jsonArray.getString(i), CustomerLectureBean.class);
                                    listData.add(customerLectureBean);
                                    Log.i("演讲会列表listData", listData.toString());
                                }
                                Tools.isListDataNot(SaveCustomerWeekActivity.this, listData);
                                // A new adapter is built for each reply; its click callback keeps
                                // this reply's sign, so btnIsOpen picks the colour that matches
                                // the booking state.
                                weekAdapter = new CustomerWeekAdapter(SaveCustomerWeekActivity.this, listData, new CustomerWeekAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClickListener(String lId) {
                                        Log.i("点击定场", lId);
                                        lectureId = lId;
                                        btnIsOpen(true, sign);
                                    }
                                });
                                recyclerView.setAdapter(weekAdapter);
                                // The listener reads the operateBookingId field when it is
                                // clicked, so it always cancels the booking from the latest reply.
                                btn_und.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        deleteBooking(operateBookingId);
                                    }
                                });
                            }
                        } catch (Exception e) {
                            // On any parse failure the list is emptied and redrawn, cancel is
                            // hidden, and confirm is disabled, so no stale choice can be
                            // submitted.
                            e.printStackTrace();
                            listData.clear();
                            if (weekAdapter != null) {
                                weekAdapter.notifyDataSetChanged();
                            }
                            Tools.isListDataNot(SaveCustomerWeekActivity.this, listData);
                            btn_und.setVisibility(View.GONE);
                            btnIsOpen(false, "");
                            toast("数据解析错误");
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        checkError(volleyError);
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return Tools.getVolleyUrlHeaders();
            }

        };
        SingleVolleyRequestQueue.getInstance(SaveCustomerWeekActivity.this).addToRequestQueue(stringRequest);
    }

    /**
     * Enabled with sign "1" gives yellow, enabled with any other sign gives the normal background,
     * and disabled is grey whatever the sign.
     */
    private void btnIsOpen(boolean enabled, String sign) {
        btn_fenpeikehu.setEnabled(enabled);
        if (enabled) {
            if (sign.equals("1")) {
                btn_fenpeikehu.setBackgroundResource(R.drawable.login_btn_yellow);
            } else {
                btn_fenpeikehu.setBackgroundResource(R.drawable.login_btn);
            }
        } else {
            btn_fenpeikehu.setBackgroundResource(R.drawable.login_btn_grey);
        }
    }


}
