/*
 * Shows a paged, pull-to-refresh list of per-person statistics for a date range, with two modes:
 * invoice quantity (title_type "1") and double fee (title_type "2"). On create, setTicketSchool
 * builds the adapter and requests page 1, then getDate asks the server for a start and end date,
 * fills the date fields and requests page 1 again. getInfo either replaces or appends to listInfo,
 * the list that every adapter instance shares, and also fills the summary row on a refresh. pages,
 * mIsRefreshing and title_type are shared between the click handlers, the refresh callbacks and
 * the network responses.
 */
package com.dalravan.tt.operation.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.androidkun.callback.PullToRefreshListener;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.dalravan.tt.operation.activity.databinding.ActivityAmentstaticsOneBinding;
import com.dalravan.tt.operation.adapter.AmentStatisticsCampusAdapter;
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
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/*
 * 出票量_校区
 * */
public class AmentStatisticsCampusActivity extends BaseActivity implements PullToRefreshListener {

    private ActivityAmentstaticsOneBinding binding;
    private AmentStatisticsCampusAdapter amentStatisticsCampusAdapter;
    /**
     * The same list instance is handed to every adapter built in setTicketSchool and
     * setMentSchool. getInfo mutates it in place and then calls notifyDataSetChanged.
     */
    List<AmentStatisticsBean> listInfo = new ArrayList<>();
    /**
     * 1-based page index, sent as the current parameter with size 20. onLoadMore increments it
     * before requesting, and a failed load-more decrements it again.
     */
    private int pages = 1;
    /**
     * Set true in onRefresh and back to false at the end of either getInfo callback. While true,
     * the touch listener in init consumes every touch on the list.
     */
    private boolean mIsRefreshing = false;
    /**
     * Sent as statisticsType. It also decides whether the third summary cell shows
     * invoiceQuantityAll ("1") or doubleFeeAll ("2").
     */
    private String title_type = "1";
    /**
     * Sent as type and passed to the adapter. Both mode setters assign "4".
     */
    private String typeFication = "4";
    /**
     * cityID is read from BcUtils once, when the activity is constructed, and reused in every
     * getInfo URL.
     */
    private String loginRoles, schoolId = "", cityID = BcUtils.getCityId();
    /**
     * headerN are the column titles and ament_include_setN are the matching summary values beneath
     * them; setTitleLable hides or shows each pair together.
     */
    private TextView header1, header2, header3, header4, header5, ament_include_set1, ament_include_set2, ament_include_set3, ament_include_set4, ament_include_set5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ActivityAmentstaticsOneBinding) getDataBinding(R.layout.activity_amentstatics_one);
        setContentView(binding);
        Tools.title_init(this, "拜访及业绩统计");
        init();
    }

    /**
     * Wires every view and listener and starts the first loads. It must run after setContentView
     * so that findViewById can resolve the header views.
     */
    private void init() {
        Tools.recLoad(this, binding.recycleView, this);
        //刷新过程中拦截列表的触摸事件
        binding.recycleView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true marks the event as handled, so the list cannot be scrolled or
                // tapped while a refresh request is in flight.
                return mIsRefreshing;
            }
        });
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
        // Must come after the header lookups, because setTitleLable writes to them. It also
        // creates the adapter before getDate's response arrives, so the null check there passes
        // and the fetched dates trigger a second page-1 load. The first load uses whatever the
        // date fields hold at this moment.
        setTicketSchool();
        getDate("6");
        //今日
        binding.btnJinre.setOnClickListener(v -> {
            // Each quick-range button highlights itself and passes its sign (0, 1 or 2) to
            // getDate. getDate fills both date fields and reloads page 1 once the server answers.
            initTime(binding.btnJinre);
            getDate("0");
        });
        //本周
        binding.btnBenzhou.setOnClickListener(v -> {
            initTime(binding.btnBenzhou);
            getDate("1");
        });
        //本月
        binding.btnBenyue.setOnClickListener(v -> {
            initTime(binding.btnBenyue);
            getDate("2");
        });
        binding.btnChupiao.setOnClickListener(v -> {
            // Rebuilds the adapter in invoice mode and reloads page 1, then gives this segment the
            // filled style and the other one the transparent style. The double-fee handler below
            // mirrors this.
            setTicketSchool();
            binding.btnChupiao.setTextColor(Color.parseColor("#FFFFFF"));
            binding.btnChupiao.setBackgroundResource(R.drawable.left_blue);
            binding.btnYeji.setTextColor(Color.parseColor("#5798F2"));
            binding.btnYeji.setBackgroundColor(getResColor(R.color.transparent));
        });
        binding.btnYeji.setOnClickListener(v -> {
            setMentSchool();
            binding.btnChupiao.setTextColor(Color.parseColor("#5798F2"));
            binding.btnChupiao.setBackgroundColor(getResColor(R.color.transparent));
            binding.btnYeji.setTextColor(Color.parseColor("#FFFFFF"));
            binding.btnYeji.setBackgroundResource(R.drawable.right_blue);
        });
        //开始时间
        binding.btnStartTime.setOnClickListener(view -> {
            Calendar selectedDate = Calendar.getInstance();
            Calendar startDate = Calendar.getInstance();
            // The start picker allows dates from 50 years ago up to today.
            startDate.add(Calendar.YEAR, -50);
            Calendar endDate = Calendar.getInstance();
            // Preselects the date already shown. stringToDate returns the current time if the text
            // cannot be parsed.
            selectedDate.setTime(stringToDate(binding.txtStartTime.getText().toString(), "yyyy-MM-dd"));
            TimePickerView timePickerView = new TimePickerBuilder(AmentStatisticsCampusActivity.this, (date, v) -> {
                // Picking a date only clears the quick-range highlight; nothing is queried until
                // the query button is pressed.
                initTimeClear();
                binding.txtStartTime.setText(getTime(date));
            }).setRangDate(startDate, endDate).setType(new boolean[]{true, true, true, false, false, false}).build();
            timePickerView.setDate(selectedDate);
            timePickerView.show();
        });
        //结束时间
        binding.btnEndTime.setOnClickListener(view -> {
            Calendar selectedDate = Calendar.getInstance();
            Calendar startDate = Calendar.getInstance();
            Calendar endDate = Calendar.getInstance();
            // The end picker allows dates up to 10 years ahead.
            endDate.add(Calendar.YEAR, +10);
            selectedDate.setTime(stringToDate(binding.txtEndTime.getText().toString(), "yyyy-MM-dd"));
            try {
                // The lower bound is the current start date, so the picker cannot choose an end
                // before the start. If the start text is unparsable, stringToDate yields now and
                // the bound becomes today.
                startDate.setTime(stringToDate(binding.txtStartTime.getText().toString(), "yyyy-MM-dd"));
            } catch (Exception e) {

            }
            TimePickerView timePickerView = new TimePickerBuilder(AmentStatisticsCampusActivity.this, (date, v) -> {
                initTimeClear();
                binding.txtEndTime.setText(getTime(date));
            }).setRangDate(startDate, endDate).setType(new boolean[]{true, true, true, false, false, false}).build();
            timePickerView.setDate(selectedDate);
            timePickerView.show();
        });
        //查询
        binding.btnQuery.setOnClickListener(view -> {
            // An explicit query always starts again from page 1 and replaces the list.
            getInfo(1);
        });
        findViewById(R.id.iv_titlebar_back).setOnClickListener(v1 -> {
            finish();
            setResult(RESULT_OK);
        });
    }

    /**
     * 将字符串转为日期
     */
    private Date stringToDate(String time, String formatType) {
        // Returns null only for a null input. With a ParsePosition, SimpleDateFormat returns null
        // instead of throwing on bad text, and that null is replaced by the current time, so
        // callers such as Calendar.setTime never receive null from non-null text.
        Date date = null;
        if (time == null) return date;
        ParsePosition pos = new ParsePosition(0);
        SimpleDateFormat sdf = new SimpleDateFormat(formatType);
        date = sdf.parse(time, pos);
        return date == null ? new Date() : date;
    }

    /**
     * Uses the same yyyy-MM-dd pattern that stringToDate parses, so the text in the date fields
     * round-trips through the pickers.
     */
    @SuppressLint("SimpleDateFormat")
    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * pull 1 means refresh (reset to page 1, replace the list, read totals) and pull 2 means load
     * more (append the page in pages). The values used in the branching below are only 1 and 2.
     */
    private void getInfo(int pull) {
        Tools.showWaitDialog(this);
        if (pull == 1) {
            pages = 1;
        }
        // Reads the dates from the text fields and the roles from preferences at call time, so
        // edits made since the last request take effect. Page size is fixed at 20.
        String url = "http://203.0.113.1" + "/operation/operateVisitPerformanceStatistics/getOperateLectureStatisticsList" + "?statisticsType=" + title_type + "&type=" + typeFication + "&startDate=" + binding.txtStartTime.getText().toString() + "&endDate=" + binding.txtEndTime.getText().toString() + "&roles=" + PrivateShardedPreference.getInstance(AmentStatisticsCampusActivity.this).getString("loginRoles", "") + "&deptId=" + BcUtils.getUserInfo().getDeptId() + "&cityId=" + cityID + "&current=" + pages + "&size=20" + "&schoolId=" + BcUtils.getSchoolId();
        Log.i("出票量统计", url);
        StringRequest req = new StringRequest(Request.Method.GET, url, response -> {
            Tools.dismissWaitDialog();
            // Only a refresh clears the list, and it does so on success. A load-more appends to
            // the existing rows, and a failed refresh leaves the old rows in place.
            if (pull == 1) {
                listInfo.clear();
                binding.recycleView.setRefreshComplete();
            } else if (pull == 2) {
                binding.recycleView.setLoadMoreComplete();
            }
            Gson gson = new Gson();
            Log.i("出票量统计", response);
            try {
                JSONObject object = new JSONObject(response);
                if (Tools.getJsonData(object)) {
                    JSONObject json_data = object.getJSONObject("data");
                    // Totals are read only on refresh. Cells 1 and 2 get employee and school
                    // counts, and cell 3 gets the mode's total. A missing key throws JSONException
                    // into the catch below, which skips the rest, including notifyDataSetChanged.
                    if (pull == 1) {
                        JSONObject totalJson = json_data.getJSONObject("total");
                        String cityAll = totalJson.getString("cityAll");
                        String schoolAll = totalJson.getString("schoolAll");
                        String employeeAll = totalJson.getString("employeeAll");
                        String personnelNumAll = totalJson.getString("personnelNumAll");
                        if (title_type.equals("1")) {
                            String invoiceQuantityAll = totalJson.getString("invoiceQuantityAll");
                            ament_include_set1.setText(employeeAll);
                            ament_include_set2.setText(schoolAll);
                            ament_include_set3.setText(invoiceQuantityAll);
                        } else if (title_type.equals("2")) {
                            String doubleFeeAll = totalJson.getString("doubleFeeAll");
                            ament_include_set1.setText(employeeAll);
                            ament_include_set2.setText(schoolAll);
                            ament_include_set3.setText(doubleFeeAll);
                        }
                    }
                    JSONObject listJson = json_data.getJSONObject("list");//返回当前页数据默认20条
                    JSONArray jsonArray = listJson.getJSONArray("records");//返回当前页数据默认20条
                    for (int i = 0; i < jsonArray.length(); i++) {
                        AmentStatisticsBean obj = gson.fromJson(jsonArray.getString(i), AmentStatisticsBean.class);
                        listInfo.add(obj);
                    }
                    // Checks the accumulated list, not just this page. When it is empty, all five
                    // cells show "0", overwriting the totals written above.
                    if (listInfo.size() == 0) {
                        ament_include_set1.setText("0");
                        ament_include_set2.setText("0");
                        ament_include_set3.setText("0");
                        ament_include_set4.setText("0");
                        ament_include_set5.setText("0");
                    }
                }
                // Called whenever parsing succeeds, even if Tools.getJsonData rejected the
                // response, so the adapter always reflects the list after a refresh clear.
                amentStatisticsCampusAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
                Tools.dismissWaitDialog();
            }
            mIsRefreshing = false;
        }, error -> {
            checkError(error);
            Tools.dismissWaitDialog();
            mIsRefreshing = false;
            // Both completion calls are made because this handler serves refresh and load-more
            // alike and must stop whichever indicator is showing.
            binding.recycleView.setRefreshComplete();
            binding.recycleView.setLoadMoreComplete();
            if (pull == 2) {
                //加载失败，下次加载更多仍请求这一页
                pages -= 1;
            }
        }) {
            // Each request carries the shared headers from Tools.
            public Map<String, String> getHeaders() {
                return Tools.getVolleyUrlHeaders();
            }
        };
        SingleVolleyRequestQueue.getInstance(AmentStatisticsCampusActivity.this).addToRequestQueue(req);
    }

    //获取时间
    private void getDate(String dateSign) {
        // The dateSign is passed through unchanged. On success, data is expected to be a
        // two-element array of start and end date strings, in that order.
        String url = "http://203.0.113.1" + "/operation/generalData/getDateBySign?dateSign=" + dateSign;
        Log.i("获取日期", url);
        StringRequest req = new StringRequest(Request.Method.GET, url, response -> {
            Log.i("获取日期", response);
            try {
                JSONObject object = new JSONObject(response);
                if (Tools.getJsonData(object)) {
                    JSONArray jsonArray = object.getJSONArray("data");
                    String startDate = jsonArray.getString(0);
                    String endDate = jsonArray.getString(1);
                    binding.txtStartTime.setText(startDate);
                    binding.txtEndTime.setText(endDate);
                    // The adapter is null only before a mode setter has run. Once one has,
                    // fetching dates reloads page 1 with the new range.
                    if (amentStatisticsCampusAdapter != null) {
                        getInfo(1);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> {
            checkError(error);
        }) {
            public Map<String, String> getHeaders() {
                return Tools.getVolleyUrlHeaders();
            }
        };
        SingleVolleyRequestQueue.getInstance(AmentStatisticsCampusActivity.this).addToRequestQueue(req);
    }

    /**
     * Switches to double-fee mode. A new adapter is built because the mode is passed to its
     * constructor; it wraps the same listInfo. Page 1 is then reloaded for the new statisticsType.
     */
    private void setMentSchool() {
        title_type = "2";
        setTitleLable("姓名", "分校", "双费", "", "");
        typeFication = "4";
        amentStatisticsCampusAdapter = new AmentStatisticsCampusAdapter(AmentStatisticsCampusActivity.this, listInfo, title_type, typeFication);
        binding.recycleView.setAdapter(amentStatisticsCampusAdapter);
        getInfo(1);
    }

    /**
     * Switches to invoice-quantity mode, the mode init starts in, with the same adapter rebuild
     * and page-1 reload as setMentSchool.
     */
    private void setTicketSchool() {
        title_type = "1";
        setTitleLable("姓名", "分校", "发票量", "", "");
        typeFication = "4";
        amentStatisticsCampusAdapter = new AmentStatisticsCampusAdapter(AmentStatisticsCampusActivity.this, listInfo, title_type, typeFication);
        binding.recycleView.setAdapter(amentStatisticsCampusAdapter);
        getInfo(1);
    }

    /**
     * An empty string hides both the header and its summary cell. For example, both mode setters
     * pass "" for titles 4 and 5, so those columns are GONE, and the zeros written to cells 4 and
     * 5 in getInfo are never seen.
     */
    private void setTitleLable(String title1, String title2, String title3, String title4, String title5) {
        //必填
        header1.setText(title1);
        header2.setText(title2);
        //非必填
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

    //重置快捷日期按钮样式,并高亮选中的按钮
    private void initTime(TextView btn) {
        // Resets all three quick-range buttons to the grey outline, then fills the chosen one
        // blue. Passing null only resets them.
        binding.btnJinre.setTextColor(Color.parseColor("#BEC4D6"));
        binding.btnJinre.setBackgroundResource(R.drawable.line_grey);
        binding.btnBenzhou.setTextColor(Color.parseColor("#BEC4D6"));
        binding.btnBenzhou.setBackgroundResource(R.drawable.line_grey);
        binding.btnBenyue.setTextColor(Color.parseColor("#BEC4D6"));
        binding.btnBenyue.setBackgroundResource(R.drawable.line_grey);
        //白色
        if (btn != null) {
            btn.setBackgroundResource(R.drawable.oval_blue);
            btn.setTextColor(Color.parseColor("#FFFFFF"));
        }
    }

    //手动选择日期后清除快捷日期按钮的选中样式
    private void initTimeClear() {
        // Has the same effect as initTime(null): it removes any quick-range highlight once the
        // dates no longer match a preset.
        binding.btnJinre.setTextColor(Color.parseColor("#BEC4D6"));
        binding.btnJinre.setBackgroundResource(R.drawable.line_grey);
        binding.btnBenzhou.setTextColor(Color.parseColor("#BEC4D6"));
        binding.btnBenzhou.setBackgroundResource(R.drawable.line_grey);
        binding.btnBenyue.setTextColor(Color.parseColor("#BEC4D6"));
        binding.btnBenyue.setBackgroundResource(R.drawable.line_grey);
    }

    /**
     * Sets the flag before posting, so touches are blocked at once. The zero delay runs getInfo on
     * a later pass of the main thread, after this callback returns.
     */
    @Override
    public void onRefresh() {
        mIsRefreshing = true;
        binding.recycleView.postDelayed(new Runnable() {
            @Override
            public void run() {
                getInfo(1);
            }
        }, 0);
    }

    /**
     * The page is advanced inside the posted runnable, just before the request. The error handler
     * in getInfo steps it back, so the next load-more asks for the same page again.
     */
    @Override
    public void onLoadMore() {
        binding.recycleView.postDelayed(new Runnable() {
            @Override
            public void run() {
                pages += 1;
                getInfo(2);
            }
        }, 0);
    }
}
