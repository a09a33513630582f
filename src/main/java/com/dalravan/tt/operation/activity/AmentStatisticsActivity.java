/*
 * Shows visit and performance statistics in two forms: a bar chart with one pair of bars per row,
 * and a paged table the user drills through from city to branch to person. getDate fetches a date
 * range and writes it into the start and end fields. That triggers getChartData for the chart and,
 * once an adapter exists, getInfo for page 1 of the table. Both requests build their query strings
 * from the shared fields title_type, typeFication, cityID and schoolId, which the drill-down
 * handlers overwrite. Back, from the hardware key or the title bar, goes through exit, which walks
 * back up the levels until the chart is showing and then finishes with RESULT_OK.
 */
package com.dalravan.tt.operation.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.androidkun.callback.PullToRefreshListener;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.google.gson.Gson;
import com.dalravan.tt.operation.activity.databinding.ActivityAmentstaticsBinding;
import com.dalravan.tt.operation.adapter.AmentStatisticsAdapter;
import com.dalravan.tt.operation.javabean.AmentStatisticsBean;
import com.dalravan.tt.operation.utils.BcUtils;
import com.dalravan.tt.operation.utils.PrivateShardedPreference;
import com.dalravan.tt.operation.utils.SingleVolleyRequestQueue;
import com.dalravan.tt.operation.utils.Tools;
import com.dalravan.tt.operation.widget.BaseActivity;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The activity is handed to Tools.recLoad together with the recycler view, and onRefresh and
 * onLoadMore are its PullToRefreshListener callbacks. Both of them reload through getInfo.
 */
public class AmentStatisticsActivity extends BaseActivity implements PullToRefreshListener {
    private ActivityAmentstaticsBinding binding;
    /**
     * Every adapter created here is built on this one list. getInfo clears it only on a page-1
     * response and otherwise appends, so swapping adapters between levels never swaps the backing
     * data.
     */
    List<AmentStatisticsBean> listInfo = new ArrayList<AmentStatisticsBean>();
    private AmentStatisticsAdapter amentStatisticsAdapter;
    /**
     * header1 to header5 hold the five column titles, and the ament_include_set views show the
     * totals row beneath them. setTitleLable hides a column's title and total together when the
     * title is empty.
     */
    private TextView header1, header2, header3, header4, header5, ament_include_set1, ament_include_set2, ament_include_set3, ament_include_set4, ament_include_set5;
    /**
     * Read once in init. Only the values "5" and "6" change behaviour, in exit and in the chart
     * tap handler.
     */
    private String loginRoles;
    /**
     * This 1-based page number is sent as current. It is reset to 1 for a refresh, raised by
     * onLoadMore and lowered again when a load-more request fails.
     */
    private int pages = 1;
    /**
     * Set by onRefresh and cleared when getInfo's response or error arrives. The recycler's touch
     * listener returns it, so touches are consumed while a refresh runs.
     */
    private boolean mIsRefreshing = false;
    /**
     * Sent as statisticsType. It also decides which total keys, column titles and chart labels are
     * used.
     */
    private String title_type = "1";//1.出票量统计 2.业绩统计
    /**
     * Sent as type by getInfo. getChartData always sends type=1 instead, whatever this holds.
     */
    private String typeFication = "3";//2.城市 3.分校 4.个人
    /**
     * Sent as the schoolId filter of each list request. It stays empty until a row click or a
     * restore from pickedSchoolId sets it.
     */
    private String schoolId = "";
    /**
     * Taken from BcUtils when the activity is constructed, then overwritten by row clicks.
     * getChartData ignores it and reads BcUtils.getCityId directly.
     */
    private String cityID = BcUtils.getCityId();
    /**
     * x1 and y1 hold where a touch went down on the chart, and x2 and y2 where it came up. The
     * chart's touch listener compares them to tell a tap from a swipe.
     */
    float x1 = 0;
    float x2 = 0;
    float y1 = 0;
    float y2 = 0;
    private boolean isTap = false;
    /**
     * These two fields remember the row picked at the city level. exit uses them to restore that
     * city's branch list when the user goes back from the person level.
     */
    private String pickedSchoolId = "";
    private String pickedCityId = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(binding = (ActivityAmentstaticsBinding) getDataBinding(R.layout.activity_amentstatics));
        Tools.title_init(this, "拜访及业绩统计");
        // init reads binding, so it has to run after the assignment inside setContentView above.
        init();
    }

    private void init() {
        // The recycler view and this activity are passed to Tools.recLoad. The refresh and
        // load-more callbacks further down are the methods of this activity.
        Tools.recLoad(this, binding.recycleView, this);
        //设置下拉刷新时上滑禁止
        binding.recycleView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning true consumes the event, so the list cannot be scrolled while a
                // refresh is in flight.
                return mIsRefreshing;
            }
        });
        // With the empty default, neither role branch matches. Back from the chart then simply
        // finishes, and chart taps open no list.
        loginRoles = PrivateShardedPreference.getInstance(this).getString("loginRoles", "");
        header1 = findViewById(R.id.ament_include_1);
        header2 = findViewById(R.id.ament_include_2);
        header3 = findViewById(R.id.ament_include_3);
        header4 = findViewById(R.id.ament_include_4);
        header5 = findViewById(R.id.ament_include_5);
        ament_include_set1 = findViewById(R.id.ament_include_set1);
        ament_include_set2 = findViewById(R.id.ament_include_set2);
        ament_include_set3 = findViewById(R.id.ament_include_set3);
        ament_include_set4 = findViewById(R.id.ament_include_set4);
        ament_include_set5 = findViewById(R.id.ament_include_set5);
        //获取日期
        getDate("6");
        // Each quick-range button highlights itself and requests its own range. The response
        // reloads the chart and, if a list level was ever opened, page 1 of the list.
        binding.btnJinre.setOnClickListener(view -> {
            initTime(binding.btnJinre);
            getDate("0");
        });
        binding.btnBenzhou.setOnClickListener(view -> {
            initTime(binding.btnBenzhou);
            getDate("1");
        });
        binding.btnBenyue.setOnClickListener(view -> {
            initTime(binding.btnBenyue);
            getDate("2");
        });
        //点击出票量统计
        binding.btnChupiao.setOnClickListener(view -> {
            // Switching type returns to the chart, clears the quick-range highlight and reloads
            // the default range. Clicking the tab that is already active only restyles the two
            // tabs.
            if (!title_type.equals("1")) {
                title_type = "1";
                binding.horizontalBar.setVisibility(View.VISIBLE);
                binding.linListBody.setVisibility(View.GONE);
                initTime(null);
                getDate("6");
            }
            binding.btnChupiao.setTextColor(Color.parseColor("#FFFFFF"));
            binding.btnChupiao.setBackgroundResource(R.drawable.left_blue);
            binding.btnYeji.setTextColor(Color.parseColor("#5798F2"));
            binding.btnYeji.setBackgroundColor(getResColor(R.color.transparent));
        });
        //点击业绩统计
        binding.btnYeji.setOnClickListener(view -> {
            // Same as the other tab: only a real switch reloads. The tab styling below runs on
            // every click.
            if (!title_type.equals("2")) {
                title_type = "2";
                binding.horizontalBar.setVisibility(View.VISIBLE);
                binding.linListBody.setVisibility(View.GONE);
                initTime(null);
                getDate("6");
            }
            binding.btnChupiao.setTextColor(Color.parseColor("#5798F2"));
            binding.btnChupiao.setBackgroundColor(getResColor(R.color.transparent));
            binding.btnYeji.setTextColor(Color.parseColor("#FFFFFF"));
            binding.btnYeji.setBackgroundResource(R.drawable.right_blue);
        });
        //点击开始日期
        binding.btnStartTime.setOnClickListener(v -> {
            // The start picker allows dates from fifty years back up to the present, because
            // nextYear is left at the current time here.
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.YEAR, -50);// 50年前
            Calendar nextYear = Calendar.getInstance();
            Calendar selectedDate = Calendar.getInstance();
            // The text is a yyyy-MM-dd date as written by getDate or the picker; before that, today.
            selectedDate.setTime(stringToDate(binding.txtStartTime.getText().toString(), "yyyy-MM-dd"));
            // A picked date clears the quick-range highlight, since the range is now custom. It is
            // only written to the text field; nothing reloads until Query is pressed.
            TimePickerView pvTime = new TimePickerBuilder(this, (date, v1) -> {
                initTimeClear();
                binding.txtStartTime.setText(getTime(date));
            }).setRangDate(calendar, nextYear).setType(new boolean[]{true, true, true, false, false, false}).build();
            pvTime.setDate(selectedDate);//之前选择的时间
            pvTime.show();
        });
        //点击结束日期
        binding.btnEndTime.setOnClickListener(v -> {
            // The end picker runs from the current start date up to ten years ahead. If the start
            // text does not parse, stringToDate returns today, and today becomes the lower bound.
            Calendar calendar = Calendar.getInstance();
            Calendar nextYear = Calendar.getInstance();
            nextYear.add(Calendar.YEAR, 10);// 10年后
            Calendar selectedDate = Calendar.getInstance();
            selectedDate.setTime(stringToDate(binding.txtEndTime.getText().toString(), "yyyy-MM-dd"));
            try {
                calendar.setTime(stringToDate(binding.txtStartTime.getText().toString(), "yyyy-MM-dd"));
            } catch (Exception e) {

            }
            TimePickerView pvTime = new TimePickerBuilder(this, (date, v12) -> {
                initTimeClear();
                binding.txtEndTime.setText(getTime(date));
            }).setRangDate(calendar, nextYear).setType(new boolean[]{true, true, true, false, false, false}).build();
            pvTime.setDate(selectedDate);//之前选择的时间
            pvTime.show();
        });
        // Query reloads both the chart and page 1 of the list, using whatever the two date fields
        // hold at that moment.
        binding.btnQuery.setOnClickListener(v -> {
            getChartData();
            getInfo(1);
        });
        // The title-bar arrow uses the same level-by-level back logic as the hardware key.
        findViewById(R.id.iv_titlebar_back).setOnClickListener(v -> {
            exit();
        });
    }

    /**
     * 字符串转换成日期
     */
    private Date stringToDate(String str, String formatStr) {
        if (str == null) {
            return null;
        }
        // Bad input (no date yet) gives today instead of throwing; any text after a valid date is
        // ignored.
        ParsePosition position = new ParsePosition(0);
        // A new formatter is built on each call, using the device's default locale. For example,
        // text "abc" fails to parse and the method returns the current date.
        SimpleDateFormat dateFormat = new SimpleDateFormat(formatStr);
        Date date = dateFormat.parse(str, position);
        return date == null ? new Date() : date;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false without calling super stops the default back handling. exit alone
        // decides whether the activity finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//返回
            exit();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    //返回按钮
    private void exit() {
        // The chart is visible only at the top level, so back from there ends the activity.
        if (binding.horizontalBar.getVisibility() == View.VISIBLE) {
            setResult(RESULT_OK);//设置成功标识
            finish();
            return;
        }
        // Role "5" has two list levels. Back from the person level reopens the branch list through
        // setSchool or setMentSchool, and back from the branch level shows the chart again.
        if (loginRoles.equals("5")) {
            if (title_type.equals("1")) {
                if (typeFication.equals("4")) {
                    //如果当前是个人 点按钮跳到分校
                    setSchool();
                } else if (typeFication.equals("3")) {
                    binding.horizontalBar.setVisibility(View.VISIBLE);
                    binding.linListBody.setVisibility(View.GONE);
                }
            } else if (title_type.equals("2")) {
                if (typeFication.equals("4")) {
                    //如果当前是个人 点按钮跳到分校
                    setMentSchool();
                } else if (typeFication.equals("3")) {
                    binding.horizontalBar.setVisibility(View.VISIBLE);
                    binding.linListBody.setVisibility(View.GONE);
                }
            }
        } else if (loginRoles.equals("6")) {
            if (title_type.equals("1")) {
                if (typeFication.equals("4")) {
                    //如果当前是个人 点按钮跳到分校
                    schoolId = pickedSchoolId;
                    cityID = pickedCityId;
                    typeFication = "3";
                    setTitleLable("分校", "人数", "发票量", "人均\n发票量", "");
                    // At the top level of a list the adapter gets title_type as its third
                    // argument; the levels opened by a row click pass the same value, as the row hands it back.
                    amentStatisticsAdapter = new AmentStatisticsAdapter(this, listInfo, title_type, typeFication);
                    binding.recycleView.setAdapter(amentStatisticsAdapter);
                    amentStatisticsAdapter.setOnClick(new AmentStatisticsAdapter.OnAmentClick() {
                        @Override
                        public void onClick(String titleType, String level, String rowSchoolId, String cityId) {
                            schoolId = rowSchoolId;
                            typeFication = "4";
                            cityID = cityId;
                            setTitleLable("姓名", "分校", "发票量", "", "");
                            amentStatisticsAdapter = new AmentStatisticsAdapter(AmentStatisticsActivity.this, listInfo, titleType, typeFication);
                            binding.recycleView.setAdapter(amentStatisticsAdapter);
                            getInfo(1);
                        }
                    });
                    // Page 1 is requested after the new adapter is installed, so the response's
                    // notifyDataSetChanged reaches it.
                    getInfo(1);
                } else if (typeFication.equals("3")) {
                    //如果当前是分校 点击按钮跳到城市
                    setTicketCity();
                } else if (typeFication.equals("2")) {
                    // Back to the chart. listInfo keeps the city rows, but the list is hidden.
                    binding.horizontalBar.setVisibility(View.VISIBLE);
                    binding.linListBody.setVisibility(View.GONE);
                }
            } else if (title_type.equals("2")) {

                // Same restore as the ticket branch above, with the performance column titles.
                if (typeFication.equals("4")) {
                    //如果当前是个人 点按钮跳到分校
                    schoolId = pickedSchoolId;
                    cityID = pickedCityId;
                    typeFication = "3";
                    setTitleLable("分校", "人数", "双费", "人均\n双费", "");
                    amentStatisticsAdapter = new AmentStatisticsAdapter(this, listInfo, title_type, typeFication);
                    binding.recycleView.setAdapter(amentStatisticsAdapter);
                    amentStatisticsAdapter.setOnClick(new AmentStatisticsAdapter.OnAmentClick() {
                        @Override
                        public void onClick(String titleType, String level, String rowSchoolId, String cityId) {
                            schoolId = rowSchoolId;
                            cityID = cityId;
                            typeFication = "4";
                            setTitleLable("姓名", "分校", "双费", "", "");
                            amentStatisticsAdapter = new AmentStatisticsAdapter(AmentStatisticsActivity.this, listInfo, titleType, typeFication);
                            binding.recycleView.setAdapter(amentStatisticsAdapter);
                            getInfo(1);
                        }
                    });
                    getInfo(1);
                } else if (typeFication.equals("3")) {
                    //如果当前是分校 点击按钮跳到城市
                    setMentCity();
                } else if (typeFication.equals("2")) {
                    binding.horizontalBar.setVisibility(View.VISIBLE);
                    binding.linListBody.setVisibility(View.GONE);
                }
            }
        }
    }

    /*
     * 将日期格式化为字符串
     * */
    private String getTime(Date date) {
        // Uses the same pattern that stringToDate parses, so a picked date round-trips into the
        // picker's initial date the next time it opens.
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
        return fmt.format(date);
    }

    //获取图表数据
    private void getChartData() {
        //获取图表数据
        String url = "http://203.0.113.10/operation/operateVisitPerformanceStatistics/getOperateLectureStatisticsList?statisticsType=" + title_type + "&type=1&startDate=" + binding.txtStartTime.getText().toString() + "&endDate=" + binding.txtEndTime.getText().toString() + "&roles=" + PrivateShardedPreference.getInstance(this).getString("loginRoles", "") + "&deptId=" + BcUtils.getUserInfo().getDeptId() + "&cityId=" + BcUtils.getCityId();
        Log.i("出票量统计柱状图", url);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, response -> {
            Gson gson = new Gson();
            Log.i("出票量统计柱状图", response);
            try {
                //转化json数据
                JSONObject jsonObject = new JSONObject(response);
                // When Tools.getJsonData returns false, showChart is not called and the chart
                // keeps its previous data.
                if (Tools.getJsonData(jsonObject)) {
                    JSONArray jsonarray = jsonObject.getJSONArray("data");
                    // A fresh list per response means the in-place reverse in showChart never
                    // touches listInfo.
                    List<AmentStatisticsBean> list = new ArrayList<>();
                    for (int i = 0; i < jsonarray.length(); i++) {
                        // Each array element is parsed from its JSON string form into a bean.
                        AmentStatisticsBean amentStatisticsBean = gson.fromJson(jsonarray.getString(i), AmentStatisticsBean.class);
                        list.add(amentStatisticsBean);
                    }
                    showChart(list);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, this::checkError) {
            @Override
            public Map<String, String> getHeaders() {
                // Every request in this activity sends the same headers from Tools.
                return Tools.getVolleyUrlHeaders();
            }
        };
        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(stringRequest);
    }

    /*
     * 获取出票量统计数据
     * 拜访及业绩统计数据
     * */
    private void getInfo(int pull) {
        // The wait dialog appears for load-more too. Both the success and error listeners dismiss
        // it.
        Tools.showWaitDialog(this);
        // Mode 1 is a refresh, which restarts at page 1. Mode 2 is load-more, for which onLoadMore
        // has already advanced pages.
        if (pull == 1) {
            pages = 1;
        }
        // The query carries the whole drill state (type, cityID and schoolId) with a fixed page
        // size of 20.
        String url = "http://203.0.113.10/operation/operateVisitPerformanceStatistics/getOperateLectureStatisticsList?statisticsType=" + title_type + "&type=" + typeFication + "&startDate=" + binding.txtStartTime.getText().toString() + "&endDate=" + binding.txtEndTime.getText().toString() + "&roles=" + PrivateShardedPreference.getInstance(this).getString("loginRoles", "") + "&deptId=" + BcUtils.getUserInfo().getDeptId() + "&cityId=" + cityID + "&current=" + pages + "&size=20&schoolId=" + schoolId;
        Log.i("出票量统计", url);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, response -> {
            Tools.dismissWaitDialog();
            // The list is cleared only when the page-1 response arrives, so the old rows stay
            // visible until then. It is cleared even if the body then fails to parse.
            if (pull == 1) {
                listInfo.clear();
                binding.recycleView.setRefreshComplete();//完成刷新
            } else if (pull == 2) {
                //如果请求没有出错 关闭加载状态
                binding.recycleView.setLoadMoreComplete();
            }
            Gson gson = new Gson();
            Log.i("出票量统计", response);
            try {
                //转化json数据
                JSONObject jsonObject = new JSONObject(response);
                if (Tools.getJsonData(jsonObject)) {
                    JSONObject jsonData = jsonObject.getJSONObject("data");
                    // Totals are read only on the first page, so a load-more leaves the totals row
                    // as it was.
                    if (pull == 1) {
                        JSONObject totalJSONObject = jsonData.getJSONObject("total");
                        String cityAll = totalJSONObject.getString("cityAll");
                        String schoolAll = totalJSONObject.getString("schoolAll");
                        String employeeAll = totalJSONObject.getString("employeeAll");
                        String personnelNumAll = totalJSONObject.getString("personnelNumAll");
                        // The keys read depend on both type and level. For example, title_type "2"
                        // with typeFication "3" writes schoolAll, personnelNumAll, doubleFeeAll
                        // and perCapitaDoubleFeeAll into columns 1 to 4. A missing key throws, and
                        // the catch below then skips adding this response's records.
                        if (title_type.equals("1")) {
                            String invoiceQuantityAll = totalJSONObject.getString("invoiceQuantityAll");
                            String perCapitaInvoiceQuantityAll = totalJSONObject.getString("perCapitaInvoiceQuantityAll");
                            if (typeFication.equals("3")) {//分校
                                ament_include_set1.setText(schoolAll);
                                ament_include_set2.setText(personnelNumAll);
                                ament_include_set3.setText(invoiceQuantityAll);
                                ament_include_set4.setText(perCapitaInvoiceQuantityAll);
                            } else if (typeFication.equals("4")) {//个人
                                ament_include_set1.setText(employeeAll);
                                ament_include_set2.setText(schoolAll);
                                ament_include_set3.setText(invoiceQuantityAll);
                            } else if (typeFication.equals("2")) {//城市
                                String averageInvoiceQuantityAll = totalJSONObject.getString("averageInvoiceQuantityAll");
                                ament_include_set1.setText(cityAll);
                                ament_include_set2.setText(personnelNumAll);
                                ament_include_set3.setText(invoiceQuantityAll);
                                ament_include_set4.setText(perCapitaInvoiceQuantityAll);
                                ament_include_set5.setText(averageInvoiceQuantityAll);
                            }
                        } else if (title_type.equals("2")) {
                            String doubleFeeAll = totalJSONObject.getString("doubleFeeAll");
                            String perCapitaDoubleFeeAll = totalJSONObject.getString("perCapitaDoubleFeeAll");
                            if (typeFication.equals("3")) {//分校
                                ament_include_set1.setText(schoolAll);
                                ament_include_set2.setText(personnelNumAll);
                                ament_include_set3.setText(doubleFeeAll);
                                ament_include_set4.setText(perCapitaDoubleFeeAll);
                            } else if (typeFication.equals("4")) {//个人
                                ament_include_set1.setText(employeeAll);
                                ament_include_set2.setText(schoolAll);
                                ament_include_set3.setText(doubleFeeAll);
                            } else if (typeFication.equals("2")) {//城市
                                String averageDoubleFeeAll = totalJSONObject.getString("averageDoubleFeeAll");
                                ament_include_set1.setText(cityAll);
                                ament_include_set2.setText(personnelNumAll);
                                ament_include_set3.setText(doubleFeeAll);
                                ament_include_set4.setText(perCapitaDoubleFeeAll);
                                ament_include_set5.setText(averageDoubleFeeAll);
                            }
                        }
                    }
                    // Records sit under data.list.records and are appended after any rows already
                    // in listInfo.
                    JSONObject list = jsonData.getJSONObject("list");
                    JSONArray jsonarray = list.getJSONArray("records");
                    for (int i = 0; i < jsonarray.length(); i++) {
                        AmentStatisticsBean amentStatisticsBean = gson.fromJson(jsonarray.getString(i), AmentStatisticsBean.class);
                        listInfo.add(amentStatisticsBean);
                    }
                    // An empty result overwrites all five totals with "0", including any totals
                    // set just above.
                    if (listInfo.size() == 0) {
                        ament_include_set1.setText("0");
                        ament_include_set2.setText("0");
                        ament_include_set3.setText("0");
                        ament_include_set4.setText("0");
                        ament_include_set5.setText("0");
                    }
                }
                // This runs even when getJsonData returned false, so a list cleared above is
                // redrawn empty.
                amentStatisticsAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
                Tools.dismissWaitDialog();
            }
            // Reached after success and after a parse failure alike, so list touches are enabled
            // again in both cases.
            mIsRefreshing = false;
        }, error -> {
            // Both completion calls run whatever the mode, so neither the refresh header nor the
            // load-more footer is left spinning.
            checkError(error);
            Tools.dismissWaitDialog();
            mIsRefreshing = false;
            binding.recycleView.setRefreshComplete();
            binding.recycleView.setLoadMoreComplete();
            if (pull == 2) {
                // A failed load-more asks for the same page again next time.
                pages--;
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                return Tools.getVolleyUrlHeaders();
            }
        };
        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(stringRequest);
    }

    /*
     * 获取日期区间
     * */
    private void getDate(String str) {
        // The sign is passed through unchanged. The buttons send "0", "1" and "2", while startup
        // and a type switch send "6".
        String url = "http://203.0.113.10/operation/generalData/getDateBySign?dateSign=" + str;
        Log.i("获取日期", url);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, response -> {
            Log.i("获取日期", response);
            try {
                //转化json数据
                JSONObject jsonObject = new JSONObject(response);
                if (Tools.getJsonData(jsonObject)) {
                    // data must be an array holding the start at index 0 and the end at index 1. A
                    // shorter array throws, and both fields keep their old text.
                    JSONArray jsonarray = jsonObject.getJSONArray("data");
                    String start = jsonarray.getString(0);
                    String end = jsonarray.getString(1);

                    binding.txtStartTime.setText(start);
                    binding.txtEndTime.setText(end);

                    // The chart always reloads. The list reloads only once an adapter exists, that
                    // is after some list level has been opened.
                    getChartData();
                    if (amentStatisticsAdapter != null) {
                        getInfo(1);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, this::checkError) {
            @Override
            public Map<String, String> getHeaders() {
                return Tools.getVolleyUrlHeaders();
            }
        };
        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(stringRequest);
    }

    /*
     * dp转px
     * */
    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before the int cast rounds to the nearest pixel. For example, 150 dp at
        // density 2.75 gives 412.5 + 0.5 = 413.
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    private void showChart(List<AmentStatisticsBean> data) {
        // Reversing the fresh list in place keeps entries and labels aligned, since both are built
        // from the reversed order. The server's last row becomes index 0.
        Collections.reverse(data); // 颠倒列表顺序
        // With zero or one row the chart drops its layout weight and takes a fixed 150 dp height; with more
        // rows it gets the layout's weight back.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.horizontalBar.getLayoutParams();
        if (data.size() <= 1) {
            layoutParams.weight = 0;
            layoutParams.height = dip2px(this, 150);
        } else {
            layoutParams.weight = 1;
            layoutParams.height = 0;
        }
        binding.horizontalBar.setLayoutParams(layoutParams);
        binding.horizontalBar.setPinchZoom(true);
        // 关闭图表的缩放
        binding.horizontalBar.setScaleXEnabled(false);
        binding.horizontalBar.setScaleYEnabled(false);
        binding.horizontalBar.setScaleEnabled(false);
        binding.horizontalBar.setScaleXEnabled(false);
        binding.horizontalBar.setHighlightPerDragEnabled(false);
        binding.horizontalBar.setHighlightPerTapEnabled(false);
        // 开启右侧的Y轴，关闭左侧的Y轴
        binding.horizontalBar.getAxisRight().setEnabled(true);
        binding.horizontalBar.getDescription().setEnabled(false);
        binding.horizontalBar.getAxisLeft().setEnabled(false);
        // 关闭图表的边框
        binding.horizontalBar.setDrawBorders(false);
        // 自定义图例的显示方式
        Legend legend = binding.horizontalBar.getLegend();
        legend.setForm(Legend.LegendForm.CIRCLE); // 设置图例的形状为圆形
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL); // 设置图例的方向为水平
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP); // 设置图例的垂直位置为顶部
        // 设置柱状图的数据
        List<BarEntry> perCapitaEntries = new ArrayList<>();
        List<BarEntry> averageEntries = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            AmentStatisticsBean amentStatisticsBean = data.get(i);
            BarEntry barEntry1, barEntry2;
            float perCapitaInvoiceQuantity = 0;
            float averageInvoiceQuantity = 0;
            if (title_type.equals("1")) {
                // A null or non-numeric value throws here. The exception reaches the catch in
                // getChartData's listener, so setData is skipped and the chart keeps its previous
                // data.
                averageInvoiceQuantity = Float.parseFloat(amentStatisticsBean.getAverageInvoiceQuantity());
                perCapitaInvoiceQuantity = Float.parseFloat(amentStatisticsBean.getPerCapitaInvoiceQuantity());
                barEntry2 = new BarEntry((float) (i - 0.1), averageInvoiceQuantity);
                barEntry1 = new BarEntry((float) (i + 0.2), perCapitaInvoiceQuantity);
                averageEntries.add(barEntry2);
                perCapitaEntries.add(barEntry1);
            } else if (title_type.equals("2")) {
                float averageDoubleFee = Float.parseFloat(amentStatisticsBean.getAverageDoubleFee());
                float perCapitaDoubleFee = Float.parseFloat(amentStatisticsBean.getPerCapitaDoubleFee());
                barEntry2 = new BarEntry((float) (i - 0.1), averageDoubleFee);
                barEntry1 = new BarEntry((float) (i + 0.2), perCapitaDoubleFee);
                averageEntries.add(barEntry2);
                perCapitaEntries.add(barEntry1);
            }
            // The axis label for index i is the row's city name. IndexAxisValueFormatter with
            // granularity 1 shows one label per integer x.
            names.add(amentStatisticsBean.getCityName());
        }
        // If title_type is neither "1" nor "2", no entries are added above and both legend labels
        // stay empty.
        String perCapitaLabel = "", averageLabel = "";
        if (title_type.equals("1")) {
            perCapitaLabel = "人均发票量";
            averageLabel = "校均发票量";
        } else if (title_type.equals("2")) {
            perCapitaLabel = "人均双费";
            averageLabel = "校均双费";
        }
        BarDataSet barDataSet1 = new BarDataSet(perCapitaEntries, perCapitaLabel);
        BarDataSet barDataSet2 = new BarDataSet(averageEntries, averageLabel);
        barDataSet1.setColor(Color.parseColor("#61DDAA"));
        barDataSet2.setColor(Color.parseColor("#F4B600"));
        barDataSet1.setValueTextSize(12);
        barDataSet2.setValueTextSize(12);
        // The order of the datasets here sets the legend order: the per-capita set comes first.
        BarData barData = new BarData(barDataSet1, barDataSet2);
        barData.setBarWidth(0.3f); // 减小柱状图宽度
        // 显示图表动画
        binding.horizontalBar.animateXY(0, 1000);
        binding.horizontalBar.getXAxis().setDrawAxisLine(false); // 关闭x轴坐标线
        binding.horizontalBar.getXAxis().setDrawGridLines(false);
        binding.horizontalBar.getAxisLeft().setDrawAxisLine(false); // 关闭Y轴左侧坐标轴的线
        binding.horizontalBar.getAxisRight().setDrawAxisLine(false); // 关闭Y轴右侧坐标轴的线
        binding.horizontalBar.getAxisLeft().setAxisMinValue(0f); // 将左侧Y轴坐标起点设置为0
        binding.horizontalBar.getAxisRight().setAxisMinValue(0f); // 将右侧Y轴坐标起点设置为0
        binding.horizontalBar.getXAxis().setValueFormatter(new IndexAxisValueFormatter(names));
        binding.horizontalBar.getXAxis().setGranularity(1f); // 设置X轴标签间隔为1，确保每个标签都显示
        binding.horizontalBar.setData(barData);
        binding.horizontalBar.setDrawGridBackground(false); // 关闭网格背景
        binding.horizontalBar.setDrawBarShadow(false); // 关闭柱状阴影
        XAxis xAxis = binding.horizontalBar.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM); // X轴在图表底部
        xAxis.setDrawAxisLine(false); // 关闭X轴线
        xAxis.setDrawGridLines(false); // 关闭X轴网格线
        xAxis.setDrawLabels(true); // 显示X轴标签
        YAxis yAxis = binding.horizontalBar.getAxisLeft();
        yAxis.setDrawAxisLine(true); // 开启Y轴线
        yAxis.setDrawGridLines(true); // 开启Y轴网格线
        yAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART); // Y轴标签在图表内部
        yAxis.setAxisMinimum(0f); // 设置最小值为0，确保Y轴从0开始
        binding.horizontalBar.getAxisLeft().setTextSize(12f); // 设置左侧Y轴坐标字体大小
        binding.horizontalBar.getAxisRight().setTextSize(12f); // 设置右侧Y轴坐标字体大小
        binding.horizontalBar.getXAxis().setTextSize(12f); // 设置X轴坐标字体大小
        // Zero prints as "0" instead of "0.0". Other values use Float's default form, so 3 prints
        // "3.0" and 12.5 prints "12.5".
        barDataSet1.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                if (value == 0) {
                    return "0";
                } else {
                    return String.valueOf(value);
                }
            }
        });
        barDataSet2.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                if (value == 0) {
                    return "0";
                } else {
                    return String.valueOf(value);
                }
            }
        });
        binding.horizontalBar.getAxisLeft().setStartAtZero(true); // 强制Y轴从0开始
        binding.horizontalBar.getXAxis().setAvoidFirstLastClipping(true);
        // 设置初始可见区域
        binding.horizontalBar.setVisibleXRangeMaximum(7);
        binding.horizontalBar.moveViewTo(0, data.size(), YAxis.AxisDependency.LEFT);

        // A new listener is set on every chart load and replaces the previous one. It returns
        // false, so the chart still receives the events for scrolling.
        binding.horizontalBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                int action = motionEvent.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        //记录按下的位置
                        x1 = motionEvent.getX();
                        y1 = motionEvent.getY();
                        break;

                    case MotionEvent.ACTION_UP:
                        //记录抬起的位置
                        x2 = motionEvent.getX();
                        y2 = motionEvent.getY();

                        //移动超过50视为滑动，否则视为点击
                        if (y1 - y2 > 50 || y2 - y1 > 50 || x1 - x2 > 50 || x2 - x1 > 50) {
                            isTap = false;
                        } else isTap = true;
                        if (isTap) {
                            // A tap opens the first list level for the role, whichever bar was
                            // touched. Role "5" starts at branches and role "6" at cities.
                            if (loginRoles.equals("5")) {
                                if (title_type.equals("1")) {
                                    setSchool();
                                } else if (title_type.equals("2")) {
                                    setMentSchool();
                                }

                            } else if (loginRoles.equals("6")) {
                                if (title_type.equals("1")) {
                                    setTicketCity();
                                } else if (title_type.equals("2")) {
                                    setMentCity();
                                }
                            }

                        }
                        break;
                }
                return false;
            }
        });
    }

    /*
     *设置城市
     * 出票量统计
     * */
    private void setTicketCity() {
        // Opens the city level. Its row handler records the city row's ids both as active filters
        // and as the picked ids that exit restores, then opens the branch level. That level has a
        // nested handler for the person level.
        binding.horizontalBar.setVisibility(View.GONE);
        binding.linListBody.setVisibility(View.VISIBLE);
        setTitleLable("城市", "人数", "发票量", "人均\n发票量", "校均\n发票量");
        typeFication = "2";
        amentStatisticsAdapter = new AmentStatisticsAdapter(this, listInfo, title_type, typeFication);
        binding.recycleView.setAdapter(amentStatisticsAdapter);
        amentStatisticsAdapter.setOnClick((titleType, level, rowSchoolId, cityId) -> {
            schoolId = rowSchoolId;
            pickedSchoolId = rowSchoolId;
            cityID = cityId;
            pickedCityId = cityId;
            typeFication = "3";
            setTitleLable("分校", "人数", "发票量", "人均\n发票量", "");
            // The branch adapter gets the title type handed back by the clicked row, not the
            // field.
            amentStatisticsAdapter = new AmentStatisticsAdapter(AmentStatisticsActivity.this, listInfo, titleType, typeFication);
            binding.recycleView.setAdapter(amentStatisticsAdapter);
            amentStatisticsAdapter.setOnClick((titleType1, level1, rowSchoolId1, cityId1) -> {
                schoolId = rowSchoolId1;
                typeFication = "4";
                cityID = cityId1;
                setTitleLable("姓名", "分校", "发票量", "", "");
                amentStatisticsAdapter = new AmentStatisticsAdapter(AmentStatisticsActivity.this, listInfo, titleType1, typeFication);
                binding.recycleView.setAdapter(amentStatisticsAdapter);
                getInfo(1);
            });
            getInfo(1);
        });
        // Loads the city rows after the adapter is installed, so the response notifies this
        // adapter.
        getInfo(1);
    }

    /*
     * 城市
     * 拜访及业绩统计
     * */
    private void setMentCity() {
        // Performance counterpart of setTicketCity: it follows the same three-level chain and only
        // the column titles differ.
        binding.horizontalBar.setVisibility(View.GONE);
        binding.linListBody.setVisibility(View.VISIBLE);
        setTitleLable("城市", "人数", "双费", "人均\n双费", "校均\n双费");
        typeFication = "2";
        amentStatisticsAdapter = new AmentStatisticsAdapter(this, listInfo, title_type, typeFication);
        binding.recycleView.setAdapter(amentStatisticsAdapter);
        amentStatisticsAdapter.setOnClick((titleType, level, rowSchoolId, cityid) -> {
            schoolId = rowSchoolId;
            // Recorded so that back from the person level can rebuild this city's branch list.
            pickedSchoolId = rowSchoolId;
            cityID = cityid;
            pickedCityId = cityid;
            typeFication = "3";
            setTitleLable("分校", "人数", "双费", "人均\n双费", "");
            amentStatisticsAdapter = new AmentStatisticsAdapter(AmentStatisticsActivity.this, listInfo, titleType, typeFication);
            binding.recycleView.setAdapter(amentStatisticsAdapter);
            amentStatisticsAdapter.setOnClick((titleType1, level1, rowSchoolId1, cityid1) -> {
                schoolId = rowSchoolId1;
                cityID = cityid1;
                typeFication = "4";
                setTitleLable("姓名", "分校", "双费", "", "");
                amentStatisticsAdapter = new AmentStatisticsAdapter(AmentStatisticsActivity.this, listInfo, titleType1, typeFication);
                binding.recycleView.setAdapter(amentStatisticsAdapter);
                getInfo(1);
            });
            getInfo(1);
        });
        getInfo(1);
    }

    /*
     * 设置分校
     * 出票量统计
     * */
    private void setSchool() {
        // Branch level for role "5". schoolId is restored from pickedSchoolId and cityID is left
        // unchanged. A branch tap records its id back into pickedSchoolId.
        binding.horizontalBar.setVisibility(View.GONE);
        binding.linListBody.setVisibility(View.VISIBLE);
        setTitleLable("分校", "人数", "发票量", "人均\n发票量", "");
        // The branch adapter is installed before the page-1 request goes out.
        schoolId = pickedSchoolId;
        typeFication = "3";
        amentStatisticsAdapter = new AmentStatisticsAdapter(this, listInfo, title_type, typeFication);
        binding.recycleView.setAdapter(amentStatisticsAdapter);
        // A branch tap changes schoolId but not cityID, so the person list keeps whatever city
        // filter was active before.
        amentStatisticsAdapter.setOnClick((titleType, level, rowSchoolId, cityId) -> {
            schoolId = rowSchoolId;
            pickedSchoolId = rowSchoolId;
            setTitleLable("姓名", "分校", "发票量", "", "");
            typeFication = "4";
            amentStatisticsAdapter = new AmentStatisticsAdapter(this, listInfo, titleType, typeFication);
            binding.recycleView.setAdapter(amentStatisticsAdapter);
            getInfo(1);
        });
        getInfo(1);
    }

    /*
     * 分校
     * 拜访及业绩统计
     * */
    private void setMentSchool() {
        // Branch level for performance statistics. It leaves schoolId and pickedSchoolId as they are.
        binding.horizontalBar.setVisibility(View.GONE);
        binding.linListBody.setVisibility(View.VISIBLE);
        setTitleLable("分校", "人数", "双费", "人均\n双费", "");
        // The branch list is requested with the current schoolId and cityID, whatever earlier taps
        // left in them.
        typeFication = "3";
        amentStatisticsAdapter = new AmentStatisticsAdapter(AmentStatisticsActivity.this, listInfo, title_type, typeFication);
        binding.recycleView.setAdapter(amentStatisticsAdapter);
        // The city id handed back by the row is ignored here; only schoolId changes before the
        // person list loads.
        amentStatisticsAdapter.setOnClick((titleType, level, rowSchoolId, cityid) -> {
            schoolId = rowSchoolId;
            setTitleLable("姓名", "分校", "双费", "", "");
            typeFication = "4";
            amentStatisticsAdapter = new AmentStatisticsAdapter(AmentStatisticsActivity.this, listInfo, titleType, typeFication);
            binding.recycleView.setAdapter(amentStatisticsAdapter);
            getInfo(1);
        });
        getInfo(1);
    }

    /*
     * 设置标题文本
     * */
    private void setTitleLable(String title1, String title2, String title3, String title4, String title5) {
        // The first two columns are always shown. For example, the person level passes empty
        // fourth and fifth titles, which hides those headers and their total cells.
        header1.setText(title1);
        header2.setText(title2);
        // An empty title hides this column's header and total cell; a non-empty one shows the
        // total cell and sets the header text.
        if (title3.equals("")) {
            header3.setVisibility(View.GONE);
            ament_include_set3.setVisibility(View.GONE);
        } else {
            ament_include_set3.setVisibility(View.VISIBLE);
            header3.setText(title3);
        }
        if (title4.equals("")) {
            header4.setVisibility(View.GONE);
            ament_include_set4.setVisibility(View.GONE);
        } else {
            header4.setVisibility(View.VISIBLE);
            ament_include_set4.setVisibility(View.VISIBLE);
            header4.setText(title4);
        }
        if (title5.equals("")) {
            header5.setVisibility(View.GONE);
            ament_include_set5.setVisibility(View.GONE);
        } else {
            header5.setVisibility(View.VISIBLE);
            ament_include_set5.setVisibility(View.VISIBLE);
            header5.setText(title5);
        }
    }

    /*
     * 清空所有时间按钮颜色
     * @param view 点击的时间按钮
     * */
    private void initTime(TextView view) {
        // Resets all three quick-range buttons to the unselected look, then highlights the one
        // passed in. Passing null, as the type tabs do, leaves none highlighted.
        binding.btnJinre.setTextColor(Color.parseColor("#BEC4D6"));
        binding.btnJinre.setBackgroundResource(R.drawable.line_grey);
        binding.btnBenzhou.setTextColor(Color.parseColor("#BEC4D6"));
        binding.btnBenzhou.setBackgroundResource(R.drawable.line_grey);
        binding.btnBenyue.setTextColor(Color.parseColor("#BEC4D6"));
        binding.btnBenyue.setBackgroundResource(R.drawable.line_grey);
        if (view != null) {
            view.setBackgroundResource(R.drawable.oval_blue);
            view.setTextColor(Color.parseColor("#FFFFFF"));
        }
    }

    private void initTimeClear() {
        // Same reset without any highlight. It runs when a custom date is picked, because the
        // range no longer matches a quick button.
        binding.btnJinre.setTextColor(Color.parseColor("#BEC4D6"));
        binding.btnJinre.setBackgroundResource(R.drawable.line_grey);
        binding.btnBenzhou.setTextColor(Color.parseColor("#BEC4D6"));
        binding.btnBenzhou.setBackgroundResource(R.drawable.line_grey);
        binding.btnBenyue.setTextColor(Color.parseColor("#BEC4D6"));
        binding.btnBenyue.setBackgroundResource(R.drawable.line_grey);
    }

    @Override
    public void onRefresh() {
        // The flag is set before posting, so list touches are blocked at once. A delay of 0 still
        // runs getInfo later on the UI thread, after this callback returns.
        mIsRefreshing = true;
        binding.recycleView.postDelayed(() -> {
            getInfo(1);
        }, 0);
    }

    @Override
    public void onLoadMore() {
        binding.recycleView.postDelayed(() -> {
            // The page is advanced before the request. getInfo(2) does not reset it, and its error
            // path steps it back so the same page is asked for again.
            pages++;
            getInfo(2);
        }, 0);
    }

}
