/*
 * Shows a customer's detail screen. On creation it wires buttons that open the record, weekly and
 * label screens, and it preloads the grade dictionary and the customer-level list; on every resume
 * it refetches the customer detail and the activity record list. Each fetch is a Volley request
 * sent through the shared SingleVolleyRequestQueue with headers from Tools.getVolleyUrlHeaders,
 * and each response is parsed with org.json and Gson into fields that the UI and later popups
 * read. getInfo fills the remark, the call count and a child carousel via loadBann. The two popup
 * pickers read customerLevels and gradeBeanList and post changes through saveLevel or
 * saveBirthdayOrGrade, whose success calls getInfo again to redraw.
 */
package com.dalravan.tt.operation.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Outline;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.stx.xhb.xbanner.XBanner;
import com.stx.xhb.xbanner.transformers.Transformer;
import com.dalravan.tt.operation.activity.databinding.ActivityCustomerinfoBinding;
import com.dalravan.tt.operation.adapter.CustomerInfoRecordAdapter;
import com.dalravan.tt.operation.adapter.LableAdapter;
import com.dalravan.tt.operation.dialog.Dialog_Phone;
import com.dalravan.tt.operation.javabean.CusRecordBean;
import com.dalravan.tt.operation.javabean.CustomerInfoBean;
import com.dalravan.tt.operation.javabean.CustomerLevel;
import com.dalravan.tt.operation.javabean.GradeBean;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/*
 客户详情
 */

public class CustomerInfoTeamActivity extends BaseActivity {
    /**
     * Data-binding object created in onCreate; every later method reaches its views through it, so
     * it must be set before init runs.
     */
    private ActivityCustomerinfoBinding binding;
    private RecyclerView recycleViewdongtai;

    /**
     * Backing list shared with cusRecordAdapter; getDynamicRecord refills it in place rather than
     * replacing it, so the adapter keeps seeing the same list object.
     */
    List<CusRecordBean> cusRecordList = new ArrayList<>();
    private CustomerInfoRecordAdapter cusRecordAdapter;
    /**
     * Children from the latest getInfo response; loadBann's page binder writes "" back into these
     * beans wherever a field was null.
     */
    private List<CustomerInfoBean> listData = new ArrayList<>();
    /**
     * Level names appended by getUserLevel in the same order as customerLevels, so position i
     * names customerLevels.get(i).
     */
    private List<String> spName = new ArrayList<>();
    /**
     * Read by row position in showWindow's save callback to choose the level that saveLevel posts.
     */
    private List<CustomerLevel> customerLevels = new ArrayList<>();
    /**
     * Grade dictionary: showWindowGrade lists each entry's label and sends the matching value to
     * the server.
     */
    List<GradeBean> gradeBeanList = new ArrayList<>();
    /**
     * Page the carousel is moved to at the end of each loadBann.
     */
    private int index = 0;
    /**
     * Values from the last getInfo response that the phone dialog reads when btnPhone is tapped;
     * they stay empty until a response is accepted.
     */
    private String firstChildName = "", parentPhone = "", parentPhoneAdviser = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is inflated and set as content before init, because init's findViewById calls
        // need it in place.
        super.onCreate(savedInstanceState);
        binding = (ActivityCustomerinfoBinding) getDataBinding(R.layout.activity_customerinfo);
        setContentView(binding);
        init();
    }

    private void init() {
        Tools.title_init(this, "客户详情");
        binding.beizhu.setVisibility(View.GONE);
        binding.btnSaveinfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startAction(SaveCustomerRecordActivity.class);
            }
        });

        binding.btnWeek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startAction(SaveCustomerWeekActivity.class);
            }
        });

        recycleViewdongtai = findViewById(R.id.recycleViewdongtai);
        Tools.recLoad(this, recycleViewdongtai, 2);
        // The adapter is created over the still-empty cusRecordList; rows appear once
        // getDynamicRecord's response fills that list.
        cusRecordAdapter = new CustomerInfoRecordAdapter(this, cusRecordList);
        recycleViewdongtai.setAdapter(cusRecordAdapter);


        findViewById(R.id.btn_uptag).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startAction(CustomerLableActivity.class);
            }
        });

        // Grades and levels are loaded once here, not in onResume, so the pickers use the lists
        // fetched when the screen was created.
        getGRADE();
        getUserLevel();
    }

    /**
     * 获取年级
     */

    private void getGRADE() {
        // Fetches the grade dictionary; the response's data array is parsed element by element
        // into GradeBean.
        final String url = "http://203.0.113.1/operation/operateparent/findDictItem?type=grade";
        Tools.logLook("获取年级", url);
        StringRequest request =
                new StringRequest(Request.Method.GET, url,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                Gson gson = new Gson();
                                Log.i("获取年级", response);
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    if (Tools.getJsonData(jsonObject)) {
                                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                                        // Cleared only after the response passes
                                        // Tools.getJsonData, so a rejected response leaves the
                                        // previous grades in place.
                                        gradeBeanList.clear();
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            gradeBeanList.add(gson.fromJson(jsonArray.getString(i), GradeBean.class));
                                        }
                                    }
                                } catch (Exception e) {
                                    // A malformed body or a missing data key ends parsing here;
                                    // entries added before the failure stay in the list.
                                    e.printStackTrace();
                                }
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network and HTTP failures go to checkError, and the grade list is left
                        // as it was.
                        checkError(error);
                    }
                }) {
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        // Each request in this class sends its headers from
                        // Tools.getVolleyUrlHeaders.
                        return Tools.getVolleyUrlHeaders();
                    }
                };
        // Volley runs the request off the main thread and calls the listeners on the main thread,
        // so they can change the lists and views directly.
        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(request);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.i("getInfo", "getInfo");
        // Both lists are refetched each time the activity returns to the foreground, which
        // refreshes them after the screens opened from its buttons close; the two requests are
        // independent and may answer in either order.
        getInfo();
        getDynamicRecord();
    }


    private void getDynamicRecord() {
        // Clearing and notifying before the request empties the visible list at once, so stale
        // records are not shown while loading; if the request fails, the list stays empty.
        cusRecordList.clear();
        cusRecordAdapter.notifyDataSetChanged();
        String url = "http://203.0.113.1/operation/operaterecord/getRecord?parentId=" + BcUtils.getParentId();
        Log.i("动态记录", url);
        StringRequest request = new StringRequest(
                Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Gson gson = new Gson();
                        Log.i("动态记录", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (Tools.getJsonData(jsonObject)) {
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                // Cleared again inside the response because two quick onResume
                                // calls can leave two requests in flight; without this, both
                                // responses would append and the records would appear twice.
                                cusRecordList.clear();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    cusRecordList.add(gson.fromJson(jsonArray.getString(i), CusRecordBean.class));
                                }
                                Log.i("动态记录cusRecordList", cusRecordList.toString());
                            }
                            // Runs even when getJsonData rejects the response, so the adapter
                            // redraws the now-empty list.
                            cusRecordAdapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                },

                new Response.ErrorListener() {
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
        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(request);
    }

    private void getInfo() {
        String url = "http://203.0.113.1/operation/operatechild/getParentsDetail?parentId=" + BcUtils.getParentId();
        Tools.logLook("客户详情", url);

        StringRequest request = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        Gson gson = new Gson();
                        Log.i("客户详情", s);
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            if (Tools.getJsonData(jsonObject)) {
                                JSONObject jsonObjectData = jsonObject.getJSONObject("data");

                                jsonObjectData.getString("parentId");

                                // The two phone numbers are kept for the phone dialog; getString
                                // throws if a key is absent, which skips the rest of the handling
                                // through the catch below.
                                parentPhone = jsonObjectData.getString("parentPhonePT");
                                parentPhoneAdviser = jsonObjectData.getString("parentPhoneBZ");

                                String phoneTimes = jsonObjectData.getString("phoneTimes");//电话次数
                                String remark = jsonObjectData.getString("remark");//备注
                                String level = jsonObjectData.getString("level");//等级
                                String currentWeek = jsonObjectData.getString("currentWeek");


                                binding.txtPhone.setText("电访次数：" + phoneTimes);
                                // org.json's getString turns a JSON null into the text "null", so
                                // that string marks a missing remark and hides the view.
                                if (remark.equals("null")) {
                                    binding.txtRemark.setVisibility(View.GONE);
                                    binding.txtRemark.setText("");
                                } else {
                                    binding.txtRemark.setVisibility(View.VISIBLE);

                                }

                                binding.txtRemark.setText(remark.equals("null") ? "" : remark);


                                // The remark starts collapsed to three lines with an ellipsis and
                                // the expand button hidden, before layout decides whether the
                                // button is needed.
                                binding.txtRemark.setMaxLines(3);
                                binding.txtRemark.setEllipsize(TextUtils.TruncateAt.END);
                                binding.btnOpen.setVisibility(View.GONE);
                                // The line count is known only after layout, so it is read in a
                                // global layout listener that removes itself first and so runs
                                // once per response.
                                binding.txtRemark.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                    @Override
                                    public void onGlobalLayout() {
                                        binding.txtRemark.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                        int count = binding.txtRemark.getLineCount();
                                        // With more than two laid-out lines, e.g. 3, the button
                                        // shows "展开" (expand) and the three-line limit stays; with
                                        // one or two lines the limit is lifted, the button stays
                                        // hidden and b_open becomes true.
                                        if (count > 2) {
                                            binding.btnOpen.setVisibility(View.VISIBLE);
                                            binding.btnOpen.setText("展开");
                                            binding.txtRemark.setMaxLines(3);
                                            b_open = false;
                                        } else {
                                            binding.txtRemark.setMaxLines(Integer.MAX_VALUE);
                                            binding.btnOpen.setText("收起");
                                            b_open = true;

                                        }
                                        Log.i("行数", count + "");
                                    }
                                });

                                binding.btnOpen.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Toggles between three lines and unlimited, starting from
                                        // the b_open state left by the layout listener.
                                        if (b_open) {
                                            b_open = false;
                                            binding.btnOpen.setText("展开");
                                            binding.txtRemark.setMaxLines(3);
                                        } else {
                                            b_open = true;
                                            binding.txtRemark.setMaxLines(Integer.MAX_VALUE);
                                            binding.btnOpen.setText("收起");
                                        }
                                    }
                                });

                                binding.btnTag.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Opens the remark editor with the remark text currently
                                        // shown, which is the empty string when the server sent
                                        // null.
                                        Intent intent = new Intent(CustomerInfoTeamActivity.this, CusUpRemActivity.class);
                                        intent.putExtra("info", binding.txtRemark.getText().toString());
                                        startActivity(intent);

                                    }
                                });
                                // childList is required; a missing key throws and skips loadBann,
                                // so the previous carousel stays.
                                JSONArray jsonArray = jsonObjectData.getJSONArray("childList");
                                listData.clear();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    // The first child's name is kept for the phone dialog; with an
                                    // empty childList it keeps its earlier value and loadBann gets
                                    // an empty list.
                                    if (i == 0) {
                                        CustomerInfoBean customerInfoBean = gson.fromJson(jsonArray.getString(i), CustomerInfoBean.class);
                                        firstChildName = customerInfoBean.getChildName();
                                    }
                                    listData.add(gson.fromJson(jsonArray.getString(i), CustomerInfoBean.class));
                                }
                                // level and currentWeek are passed as plain strings and shown on
                                // each bound page.
                                loadBann(listData, level, currentWeek);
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
        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(request);
    }

    /**
     * True while the remark is expanded to unlimited lines; set by the layout listener and by
     * btnOpen's click handler.
     */
    boolean b_open = false;

    /**
     * Sets up the XBanner with rounded clipping and the default page transformer, binds one
     * title_customerinfoteam page per child, then jumps to index and starts auto-play. Each
     * accepted getInfo response calls it again, which re-sets the data and listeners.
     */
    private void loadBann(final List<CustomerInfoBean> listData, final String level, final String currentWeek) {
        Log.i("加载孩子信息", listData.toString());
        binding.xbanner.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // Radius 10 pixels over the view's current size each time the outline is
                // requested; setClipToOutline below makes the banner clip to it.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), 10);
            }
        });
        binding.xbanner.setClipToOutline(true);
        //设置Banner动画
        binding.xbanner.setPageTransformer(Transformer.Default);


        binding.xbanner.setData(R.layout.title_customerinfoteam, listData, null);
        // loadBanner runs for each page the banner binds, and position indexes into listData.
        binding.xbanner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                try {
                    view.findViewById(R.id.btnXu).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // The renewal button opens an external page through the static
                            // MainActivity.instance; the scene value is the stored employeeId
                            // followed by _4, with joinType=renewal.
                            MainActivity.instance.goToWechatApplet("pages/mall/index?scene="
                                    + PrivateShardedPreference.getInstance(MainActivity.instance).getString("employeeId", "") + "_4&joinType=renewal");//续费
                        }
                    });


                    TextView txtName = view.findViewById(R.id.txt_name);
                    TextView txtWeek = view.findViewById(R.id.txt_week);
                    // An empty currentWeek hides the week label but keeps its space, because
                    // INVISIBLE is used and not GONE.
                    if (currentWeek.equals("")) {
                        txtWeek.setVisibility(View.INVISIBLE);
                    } else {
                        txtWeek.setVisibility(View.VISIBLE);
                    }
                    TextView txtAge = view.findViewById(R.id.txt_age);
                    TextView txtBirthday = view.findViewById(R.id.txt_birthday);
                    TextView txtSchool = view.findViewById(R.id.txt_school);
                    TextView txtParentName = view.findViewById(R.id.txt_parentName);
                    TextView txtRelation = view.findViewById(R.id.txt_relation);
                    TextView txtPhone = view.findViewById(R.id.txt_phone);

                    TextView tvGrade = view.findViewById(R.id.tvGrade);

                    TextView tvBaohuqi = view.findViewById(R.id.tvBaohuqi);


                    final CustomerInfoBean customerInfoBean = listData.get(position);
                    txtName.setText(customerInfoBean.getChildName());

                    // Each nullable field is replaced by "" in the bean itself, so the label never
                    // shows the text null and later binds of the same page see the blank value.
                    if (customerInfoBean.getParentExpiryDate() == null) {
                        customerInfoBean.setParentExpiryDate("");
                    }
                    tvBaohuqi.setText("保护期至: " + customerInfoBean.getParentExpiryDate());
                    if (customerInfoBean.getChildGrade() == null) {
                        customerInfoBean.setChildGrade("");
                    }

                    tvGrade.setText(customerInfoBean.getChildGrade());

                    if (customerInfoBean.getAge() == null) {
                        customerInfoBean.setAge("");
                    }

                    txtAge.setText("年龄：" + customerInfoBean.getAge());
                    if (customerInfoBean.getBirthday() == null) {
                        customerInfoBean.setBirthday("");
                    }
                    // Only the birthday is trimmed; the other fields are shown as received.
                    txtBirthday.setText(customerInfoBean.getBirthday().trim());

                    if (customerInfoBean.getSchool() == null) {
                        customerInfoBean.setSchool("");
                    }
                    txtSchool.setText("学校：" + customerInfoBean.getSchool());
                    txtParentName.setText("家长：" + customerInfoBean.getParentName());

                    if (customerInfoBean.getParentRelation() == null) {
                        customerInfoBean.setParentRelation("");
                    }
                    txtRelation.setText("关系：" + customerInfoBean.getParentRelation());
                    if (customerInfoBean.getParentPhone() == null) {
                        customerInfoBean.setParentPhone("");
                    }
                    if (customerInfoBean.getParentPhoneBZ() == null) {
                        customerInfoBean.setParentPhoneBZ("");
                    }
                    // With both numbers, e.g. A and B, the label shows A with B on the next line;
                    // with an empty first number only the second is shown.
                    if (customerInfoBean.getParentPhone().length() != 0) {
                        txtPhone.setText(customerInfoBean.getParentPhone() + "\n" + customerInfoBean.getParentPhoneBZ());
                    } else {
                        txtPhone.setText(customerInfoBean.getParentPhoneBZ());
                    }

                    TextView btnLevel = view.findViewById(R.id.btn_level);
                    btnLevel.setText(level);
                    // btnPhone belongs to the activity layout, not the page, so each page bind
                    // replaces the same listener; the dialog uses firstChildName and the parent
                    // phones from getInfo whichever page is showing.
                    binding.btnPhone.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new Dialog_Phone(CustomerInfoTeamActivity.this,
                                    firstChildName, parentPhone, parentPhoneAdviser, true).show();
                        }
                    });
                } catch (Exception e) {
                    // A failure while binding one page is printed and leaves that page partly
                    // filled; other pages still bind.
                    e.printStackTrace();
                }
            }
        });
        // The page listener only logs the selected position.
        binding.xbanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                Log.i("监听", position + "");
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Moves to page index before auto-play starts.
        binding.xbanner.setBannerCurrentItem(index);
        binding.xbanner.startAutoPlay();
    }


    /**
     * 获取客户等级
     */

    private void getUserLevel() {
        // Loads the level choices; each entry is appended to customerLevels and its level name to
        // spName at the same position.
        final String url = "http://203.0.113.1/operation/operateparent/getLevelList";
        Tools.logLook("客户等级", url);
        StringRequest request = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        Tools.logLook("客户等级", s);
                        try {
                            Gson gson = new Gson();
                            JSONObject jsonObject = new JSONObject(s);
                            if (Tools.getJsonData(jsonObject)) {
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    customerLevels.add(gson.fromJson(jsonArray.getString(i), CustomerLevel.class));
                                    // get(i) reads by loop index, so this pairing assumes
                                    // customerLevels starts empty, as it does when init calls this
                                    // once.
                                    spName.add(customerLevels.get(i).getLevel());
                                }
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
        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(request);
    }


    /**
     * Shows the level picker as a drop-down 10 pixels below parent and dims the activity window to
     * alpha 0.6 until dismissal. levelNames must be in the same order as customerLevels, because
     * the tapped row's position picks the level that saveLevel posts.
     */
    public void showWindow(View parent, final List<String> levelNames, final TextView btn_level, final BaseActivity activity) {
        //用来填充弹窗的布局
        //parent---弹窗对齐的控件；

        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        View view = layoutInflater.inflate(R.layout.toa_level_info, null);
        ListView listView = view.findViewById(R.id.listview);
        PopupWindow popWindow = new PopupWindow();
        popWindow.setContentView(view);
        // Lowering the window attributes' alpha dims the activity behind the popup; onDismiss sets
        // it back to 1.
        final WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.6f;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
        popWindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT); //设置popwindow的宽度
        popWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT); //设置popwindow的高度
        popWindow.setFocusable(true); //设置popwindow获取焦点
        popWindow.setTouchable(true); //设置popwindow是否可触摸
        int[] location = new int[2];
        view.getLocationOnScreen(location); //获取屏幕中view的位置
        popWindow.showAsDropDown(parent, 0, 10); //显示popWindow;第二个参数为x偏移量，第三个参数为y偏移量
        popWindow.update();
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                final WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                lp.alpha = 1f;
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                activity.getWindow().setAttributes(lp);
            }
        });
        // save receives the tapped row position; the popup closes right after the request is
        // queued, and the screen refreshes only when the server accepts the change.
        LableAdapter lableAdapter = new LableAdapter(activity, levelNames, new LableAdapter.SaveListener() {
            @Override
            public void save(int i) {
                // 选择等级
                CustomerLevel customerLevel = customerLevels.get(i);
                saveLevel(customerLevel, btn_level);


                popWindow.dismiss();

            }
        });
        listView.setAdapter(lableAdapter);
        lableAdapter.notifyDataSetChanged();
    }

    /**
     * Works like showWindow but lists the labels of gradeBeanList; picking a row shows its label
     * on btn_level at once and posts its value as the grade of childId. If the grade dictionary
     * has not loaded yet, the list is empty.
     */
    public void showWindowGrade(View parent, final TextView btn_level, final String childId, final BaseActivity activity) {
        //用来填充弹窗的布局
        //parent---弹窗对齐的控件；

        List<String> grades = new ArrayList<>();
        // Labels are copied in order, so row i maps back to gradeBeanList.get(i).
        for (int i = 0; i < gradeBeanList.size(); i++) {
            grades.add(gradeBeanList.get(i).getLabel());
        }

        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        View view = layoutInflater.inflate(R.layout.toa_grade_info, null);
        ListView listView = view.findViewById(R.id.listview);
        PopupWindow popWindow = new PopupWindow();
        popWindow.setContentView(view);
        final WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.6f;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
        popWindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT); //设置popwindow的宽度
        popWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT); //设置popwindow的高度
        popWindow.setFocusable(true); //设置popwindow获取焦点
        popWindow.setTouchable(true); //设置popwindow是否可触摸
        int[] location = new int[2];
        view.getLocationOnScreen(location); //获取屏幕中view的位置
        popWindow.showAsDropDown(parent, 0, 10); //显示popWindow;第二个参数为x偏移量，第三个参数为y偏移量
        popWindow.update();
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                final WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                lp.alpha = 1f;
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                activity.getWindow().setAttributes(lp);
            }
        });
        LableAdapter lableAdapter = new LableAdapter(activity, grades, new LableAdapter.SaveListener() {
            @Override
            public void save(int i) {
                // 选择年级
                String grade = gradeBeanList.get(i).getValue();
                // The label is shown before the server answers; if the save fails it stays until
                // the carousel is bound again.
                btn_level.setText(gradeBeanList.get(i).getLabel());
                // Type "2" makes saveBirthdayOrGrade send the value as grade and not as birthDay.
                saveBirthdayOrGrade(childId, grade, "2");
                popWindow.dismiss();

            }
        });
        listView.setAdapter(lableAdapter);
        lableAdapter.notifyDataSetChanged();
    }

    /**
     * 修改客户等级
     */
    private void saveLevel(CustomerLevel customerLevel, final TextView txt_Level) {
        // Posts a JSON body with the parent id and the chosen level's id; when the response is
        // accepted, getInfo reloads the detail so the carousel shows the new level.
        final String url = "http://203.0.113.1/operation/operateparent/saveLevel";
        Tools.logLook("修改客户等级", url);
        Map<String, Object> param = new HashMap<>();
        param.put("parentId", BcUtils.getParentId());
        param.put("level", customerLevel.getId());

        Log.i("传输json", "" + Tools.getReqJson(param));
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, Tools.getReqJson(param),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        Tools.logLook("修改客户等级", jsonObject);
                        try {

                            if (Tools.getJsonData(jsonObject)) {
                                getInfo();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                , new Response.ErrorListener() {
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
        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(request);
    }


    private void saveBirthdayOrGrade(final String childId, final String content, final String type) {
        // Posts form parameters built in getParams; when the response is accepted, getInfo reloads
        // the detail.
        final String url = "http://203.0.113.1/operation/operateparent/updateBirthDayAndGrade";
        Tools.logLook("修改年级或生日", url);
        StringRequest request = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Gson gson = new Gson();
                        Log.i("修改年级或生日", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (Tools.getJsonData(jsonObject)) getInfo();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                , new Response.ErrorListener() {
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
                // Volley asks for these parameters when it encodes the POST body, so
                // BcUtils.getParentId is read at send time, not when the request is built.
                Map<String, String> params = new HashMap<>();
                params.put("parentId", BcUtils.getParentId());
                params.put("childId", childId);
                // Type "1" sends content as birthDay and any other type sends it as grade; e.g.
                // type "1" with content X yields parentId, childId and birthDay=X.
                if (type.equals("1")) {
                    params.put("birthDay", content);
                } else {
                    params.put("grade", content);
                }
                return params;
            }
        };
        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(request);
    }

    /*
     * 计算年龄
     */
    public static int calculateAge(String oldTime, String newTime) {
        // Both arguments are epoch milliseconds as decimal text, read in the default time zone,
        // and the result is the number of full years between them. A non-numeric argument makes
        // parseLong throw, and the method returns 0.
        int ages = 0;
        try {
            Calendar birthDay = Calendar.getInstance();
            birthDay.setTimeInMillis(Long.parseLong(oldTime));
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(Long.parseLong(newTime));
            int yearBirth = birthDay.get(Calendar.YEAR);
            int monthBirth = birthDay.get(Calendar.MONTH);
            int dayOfMonthBirth = birthDay.get(Calendar.DAY_OF_MONTH);
            int yearNow = cal.get(Calendar.YEAR); // 当前年份
            int monthNow = cal.get(Calendar.MONTH); // 当前月份
            int dayOfMonthNow = cal.get(Calendar.DAY_OF_MONTH); // 当前日期

            // Starts from the year difference and subtracts one if the later moment has not yet
            // reached the birth month and day; e.g. a difference of 10 in the same month, with day
            // 14 against birth day 15, gives 9, and day 15 gives 10.
            ages = yearNow - yearBirth; // 计算整岁数
            if (monthNow < monthBirth) {
                ages--;// 当前月份在生日之前，年龄减一
            } else if (monthNow == monthBirth) {
                if (dayOfMonthNow < dayOfMonthBirth) {
                    ages--;// 当前月份与生日同月，但是当前日期在生日之前，年龄减一
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ages;
    }

    /**
     * 关闭软键盘
     */
    private void closeSoftKeyboard() {
        // Hides the keyboard through the focused view's window token; with no focused view nothing
        // happens.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = getCurrentFocus();
        if (view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    private Date stringToDate(String strTime, String formatType) {
        // Returns null for null input; the ParsePosition form of parse also returns null, instead
        // of throwing, when the text does not match formatType, and text after a matched prefix is
        // ignored.
        if (strTime == null) {
            return null;
        }

        ParsePosition pos = new ParsePosition(0);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(formatType);
        Date strtodate = simpleDateFormat.parse(strTime, pos);
        return strtodate;
    }

    /**
     * Formats date with the pattern yyyy-MM-dd in the default time zone; a new formatter is made
     * per call, so no formatter state is shared between calls.
     */
    private String getTime(Date date) {

        //日期转字符串
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }
}
