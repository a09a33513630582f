/*
 * Shows one customer's detail screen: a remark, a count of phone calls, a paged banner with one
 * page per child, and a list of records. On creation it wires buttons that open other screens and
 * fetches the grade and level lists once. Each resume refetches the parent detail and the records.
 * Banner pages let the user change a child's birthday or grade, or the parent's level. Those edits
 * are posted to the server, and on success getInfo reruns and rebuilds the banner. All requests go
 * through SingleVolleyRequestQueue with headers from Tools.getVolleyUrlHeaders.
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
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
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

//客户详情
public class CustomerInfoActivity extends BaseActivity {

    private ActivityCustomerinfoBinding binding;
    private RecyclerView recycleViewdongtai;
    private CustomerInfoRecordAdapter cusRecordAdapter;
    /**
     * This is the list object handed to the record adapter in init. It is only cleared and
     * refilled, never replaced, and each change is followed by notifyDataSetChanged.
     */
    List<CusRecordBean> cusRecordList = new ArrayList<>();
    /**
     * Holds the children from the latest getInfo response, cleared and refilled each time.
     * loadBann's parameter of the same name receives this same object.
     */
    private List<CustomerInfoBean> listData = new ArrayList<>();
    /**
     * Level names kept parallel to customerLevels by position. The level popup shows these names,
     * but its save callback reads customerLevels at the tapped position, so the two lists must
     * stay in the same order.
     */
    private List<String> spName = new ArrayList<>();
    private List<CustomerLevel> customerLevels = new ArrayList<>();
    /**
     * Filled by getGRADE and read by the grade popup. Until that response arrives it is empty, so
     * the popup lists nothing.
     */
    List<GradeBean> gradeBeanList = new ArrayList<>();

    /**
     * Position of the banner page whose update button was last tapped, starting at 0. loadBann
     * scrolls back to it after each rebuild.
     */
    private int index = 0;
    /**
     * Set from the first element of childList in getInfo. The phone dialog uses it whichever page
     * is showing.
     */
    private String firstChildName = "";
    private String parentPhone = "";
    private String parentPhoneAdviser = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init reads binding throughout, so binding must be assigned before init runs.
        binding = (ActivityCustomerinfoBinding) getDataBinding(R.layout.activity_customerinfo);
        setContentView(binding);
        init();
    }

    /**
     * Wires the navigation buttons and the record list, then starts two lookups that run only once
     * per creation. The adapter must exist before onResume, because getDynamicRecord calls it; the
     * lifecycle runs onCreate first.
     */
    private void init() {
        Tools.title_init(this, "客户详情");
        binding.btnSaveinfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
        Tools.recLoad(CustomerInfoActivity.this, recycleViewdongtai, 2);
        cusRecordAdapter = new CustomerInfoRecordAdapter(CustomerInfoActivity.this, cusRecordList);
        recycleViewdongtai.setAdapter(cusRecordAdapter);

        findViewById(R.id.btn_uptag).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startAction(CustomerLableActivity.class);
            }
        });
        // Grade and level lists are fetched only here, not on resume, so they stay as first loaded
        // for the activity's life.
        getGRADE();//获取年级列表
        getUserLevel();
    }

    //获取年级列表
    private void getGRADE() {
        // Each element of the "data" array is parsed into a GradeBean.
        String url = "http://203.0.113.10/operation/operateparent/findDictItem?type=grade";
        Tools.logLook("获取年级", url);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Gson gson = new Gson();
                Log.i("获取年级", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (Tools.getJsonData(jsonObject)) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        // The list is cleared only when Tools.getJsonData accepts the response, so
                        // a rejected response keeps the earlier contents. A parse exception part
                        // way through leaves the list partly filled.
                        gradeBeanList.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            GradeBean object = gson.fromJson(jsonArray.getString(i), GradeBean.class);
                            gradeBeanList.add(object);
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
        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(stringRequest);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.i("getInfo", "getInfo");
        // Both loads run on every resume, so coming back from any screen started here refetches
        // the detail and the records.
        getInfo();
        getDynamicRecord();//动态记录
    }

    //动态记录
    private void getDynamicRecord() {
        // Clearing and notifying before the request empties the shown list at once. It stays empty
        // if the request fails.
        cusRecordList.clear();
        cusRecordAdapter.notifyDataSetChanged();
        String url = "http://203.0.113.10/operation/operaterecord/getRecord?parentId=" + BcUtils.getParentId();
        Log.i("动态记录", url);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Gson gson = new Gson();
                Log.i("动态记录", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (Tools.getJsonData(jsonObject)) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        // Clearing again inside the response keeps only this response's items,
                        // even if another load filled the list in the meantime.
                        cusRecordList.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            CusRecordBean object = gson.fromJson(jsonArray.getString(i), CusRecordBean.class);
                            cusRecordList.add(object);
                        }
                        Log.i("动态记录cusRecordList", cusRecordList.toString());
                    }
                    // Notify runs outside the success check, so the adapter also redraws when
                    // Tools.getJsonData returns false and the list stays empty.
                    cusRecordAdapter.notifyDataSetChanged();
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
        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(stringRequest);
    }

    //获取客户详情
    private void getInfo() {
        String url = "http://203.0.113.10/operation/operatechild/getParentsDetail?parentId=" + BcUtils.getParentId();
        Tools.logLook("客户详情", url);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Gson gson = new Gson();
                Log.i("客户详情", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (Tools.getJsonData(jsonObject)) {
                        JSONObject parent = jsonObject.getJSONObject("data");
                        parent.getString("parentId");
                        // org.json's getString throws when a key is absent, which drops the whole
                        // response into the catch. A JSON null comes back as the text "null".
                        parentPhone = parent.getString("parentPhonePT");
                        parentPhoneAdviser = parent.getString("parentPhoneBZ");
                        String phoneTimes = parent.getString("phoneTimes");
                        String remark = parent.getString("remark");
                        String level = parent.getString("level");
                        String currentWeek = parent.getString("currentWeek");

                        binding.txtPhone.setText("电访次数：" + phoneTimes);
                        // A JSON null remark arrives as the four-letter text "null", so it is
                        // treated as no remark and the view is hidden.
                        if (remark.equals("null")) {
                            binding.txtRemark.setVisibility(View.GONE);
                            binding.txtRemark.setText("");
                        } else {
                            binding.txtRemark.setVisibility(View.VISIBLE);
                        }
                        binding.txtRemark.setText(remark.equals("null") ? "" : remark);
                        // The remark starts clipped to 3 lines with the toggle hidden. The layout
                        // listener below then decides the final state.
                        binding.txtRemark.setMaxLines(3);
                        binding.txtRemark.setEllipsize(TextUtils.TruncateAt.END);
                        binding.btnOpen.setVisibility(View.GONE);
                        // The line count is only known after layout, so a one-shot listener reads
                        // it. It removes itself first, so later layouts do not reset the toggle.
                        binding.txtRemark.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                binding.txtRemark.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                int lines = binding.txtRemark.getLineCount();
                                // 判断是否超过2行
                                if (lines > 2) {
                                    binding.btnOpen.setVisibility(View.VISIBLE);
                                    binding.btnOpen.setText("展开");
                                    binding.txtRemark.setMaxLines(3);
                                    b_open = false;
                                } else {
                                    binding.txtRemark.setMaxLines(Integer.MAX_VALUE);
                                    binding.btnOpen.setText("收起");
                                    b_open = true;
                                    // 不需要展开/收起按钮
                                }
                                Log.i("行数", lines + "");
                            }
                        });
                        // The listener is replaced on every getInfo. It flips b_open and switches
                        // between 3 lines and unlimited lines, with labels to match.
                        binding.btnOpen.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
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
                                Intent intent = new Intent(CustomerInfoActivity.this, CusUpRemActivity.class);
                                // The text passed on is what the remark view shows now. That is ""
                                // rather than "null" when there is no remark.
                                intent.putExtra("info", binding.txtRemark.getText().toString());
                                startActivity(intent);
                            }
                        });
                        // Each childList element becomes a CustomerInfoBean. The first element is
                        // parsed a second time only to capture firstChildName.
                        JSONArray jsonArray = parent.getJSONArray("childList");
                        listData.clear();

                        for (int i = 0; i < jsonArray.length(); i++) {
                            if (i == 0) {
                                CustomerInfoBean object = gson.fromJson(jsonArray.getString(i), CustomerInfoBean.class);
                                firstChildName = object.getChildName();
                            }
                            CustomerInfoBean object = gson.fromJson(jsonArray.getString(i), CustomerInfoBean.class);
                            listData.add(object);
                        }
                        // level and currentWeek belong to the parent, so every child page receives
                        // the same values.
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
        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(stringRequest);
    }

    /**
     * True when the remark is shown in full. The layout listener sets it and the toggle button
     * flips it.
     */
    boolean b_open = false;

    /**
     * Rebuilds the banner from scratch with one title_customerinfo page per child. Each page is
     * filled through the loadBanner callback at bind time, then the banner scrolls to index and
     * starts auto play.
     */
    private void loadBann(List<CustomerInfoBean> listData, String level, String currentWeek) {
        Log.i("加载孩子信息", listData.toString());
        binding.xbanner.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // Outline coordinates are in pixels, so the corner radius is 10 px whatever the
                // screen density.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), 10.0F);
            }
        });
        // Without clipToOutline, the rounded outline would only shape shadows and would not clip
        // the page content.
        binding.xbanner.setClipToOutline(true);
        binding.xbanner.setPageTransformer(Transformer.Default);//设置切换效果
        binding.xbanner.setData(R.layout.title_customerinfo, listData, null);//数据源
        binding.xbanner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                try {
                    TextView txt_name, txt_week, txt_age, txt_birthday, txt_school, txt_parentName, txt_relation,
                            txt_phone;
                    // Builds the path from the employeeId stored in preferences, a fixed "4" and
                    // joinType=renewal. For example, employeeId "E1" gives
                    // pages/mall/index?scene=E1_4&joinType=renewal. It relies on
                    // MainActivity.instance being set.
                    view.findViewById(R.id.btnXu).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String employeeId = PrivateShardedPreference.getInstance(MainActivity.instance).
                                    getString("employeeId", "");
                            String url = "pages/mall/index?scene=" + employeeId + "_" + "4" + "&joinType=renewal";
                            MainActivity.instance.goToWechatApplet(url);
                        }
                    });

                    TextView tvGrade = view.findViewById(R.id.tvGrade);//年级
                    TextView txtProtectPeriod = view.findViewById(R.id.tvBaohuqi);//保护期

                    txt_name = view.findViewById(R.id.txt_name);
                    txt_week = view.findViewById(R.id.txt_week);
                    // An empty currentWeek hides the week label but keeps its space, because it
                    // uses INVISIBLE. A JSON null arrives as "null", which is not "", so the label
                    // stays visible in that case.
                    if (currentWeek.equals("")) {
                        txt_week.setVisibility(View.INVISIBLE);
                    } else {
                        txt_week.setVisibility(View.VISIBLE);
                    }
                    txt_age = view.findViewById(R.id.txt_age);
                    txt_birthday = view.findViewById(R.id.txt_birthday);
                    txt_school = view.findViewById(R.id.txt_school);
                    txt_parentName = view.findViewById(R.id.txt_parentName);
                    txt_relation = view.findViewById(R.id.txt_relation);
                    txt_phone = view.findViewById(R.id.txt_phone);

                    // The bean is read by page position. Null fields are replaced with "" on the
                    // bean itself, so the bean later sent to CustomerUpdateActivity carries ""
                    // instead of null.
                    final CustomerInfoBean data = listData.get(position);
                    txt_name.setText(data.getChildName());
                    if (data.getParentExpiryDate() == null) {
                        data.setParentExpiryDate("");
                    }
                    txtProtectPeriod.setText("保护期至: " + data.getParentExpiryDate());
                    if (data.getChildGrade() == null) {
                        data.setChildGrade("");
                    }
                    tvGrade.setText(data.getChildGrade());//年级
                    if (data.getAge() == null) {
                        data.setAge("");
                    }
                    txt_age.setText("年龄：" + data.getAge());
                    if (data.getBirthday() == null) {
                        data.setBirthday("");
                    }
                    txt_birthday.setText(data.getBirthday().trim());
                    if (data.getSchool() == null) {
                        data.setSchool("");
                    }
                    txt_school.setText("学校："+data.getSchool());
                    // parentName gets no null substitution, and string concatenation renders a
                    // null as the text "null".
                    txt_parentName.setText("家长："+data.getParentName());
                    if (data.getParentRelation() == null) {
                        data.setParentRelation("");
                    }
                    txt_relation.setText("关系："+data.getParentRelation());
                    if (data.getParentPhone() == null) {
                        data.setParentPhone("");
                    }

                    if (data.getParentPhoneBZ() == null) {
                        data.setParentPhoneBZ("");
                    }
                    // If the primary phone is "A" and the second is "B", the label shows "A" and
                    // "B" on two lines. With an empty primary phone, only "B" is shown.
                    if (data.getParentPhone().length() != 0) {
                        txt_phone.setText(data.getParentPhone() + "\n" + data.getParentPhoneBZ());
                    } else {
                        txt_phone.setText(data.getParentPhoneBZ());
                    }

                    // The same parent-level value is shown on every child page.
                    TextView btnLevel = view.findViewById(R.id.btn_level);
                    btnLevel.setText(level);

                    view.findViewById(R.id.btn_update).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Saving the position here lets the onResume, getInfo and loadBann
                            // chain reopen the banner on this child after the edit screen returns.
                            index = position;
                            Intent intent = new Intent(CustomerInfoActivity.this, CustomerUpdateActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("CustomerInfoBean", data);
                            intent.putExtras(bundle);
                            CustomerInfoActivity.this.startActivity(intent);
                        }
                    });

                    btnLevel.setOnClickListener(new View.OnClickListener() {//修改等级
                        @Override
                        public void onClick(View v) {
                            showWindow(v, spName, btnLevel, CustomerInfoActivity.this);
                        }
                    });

                    // btnPhone belongs to the activity layout, not the page, so every page bind
                    // sets it again. All versions read the same fields, so the dialog always shows
                    // the first child's name and the two parent phones.
                    binding.btnPhone.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Dialog_Phone dp = new Dialog_Phone(CustomerInfoActivity.this, firstChildName, parentPhone, parentPhoneAdviser, true);
                            dp.show();
                        }
                    });

                    view.findViewById(R.id.btnBirthday).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //修改生日
                            closeSoftKeyboard();//关闭软键盘
                            // The picker allows dates from 50 years ago up to today. It opens on
                            // the current birthday text when there is one, and on today otherwise.
                            Calendar minDate = Calendar.getInstance();
                            minDate.add(Calendar.YEAR, -50);
                            Calendar maxDate = Calendar.getInstance();
                            Calendar cdate = Calendar.getInstance();
                            if (txt_birthday.getText().toString().length() > 0) {
                                cdate.setTime(stringToDate(txt_birthday.getText().toString(), "yyyy-MM-dd"));
                            }
                            // A chosen date updates the shown birthday and age at once, then posts
                            // it as type "1". A successful save triggers getInfo, which redraws
                            // the page from server data.
                            TimePickerView pvTime = new TimePickerBuilder(CustomerInfoActivity.this, (date, pickerView) -> {
                                txt_birthday.setText(getTime(date));
                                // calculateAge takes epoch milliseconds as strings: the picked
                                // date against the current time.
                                txt_age.setText("年龄: " + calculateAge(date.getTime() + "", System.currentTimeMillis() + ""));
                                saveBirthdayOrGrade(data.getChildId(), getTime(date),"1");
                            }).setRangDate(minDate, maxDate)
                                    .setType(new boolean[]{true, true, true, false, false, false})
                                    .build();
                            pvTime.setDate(cdate);
                            pvTime.show();
                        }
                    });

                    view.findViewById(R.id.btnGrade).setOnClickListener(new View.OnClickListener() {//修改年级
                        @Override
                        public void onClick(View v) {
                            // tvGrade is both the popup anchor and the label updated on selection.
                            showWindowGrade(tvGrade, tvGrade, data.getChildId(), CustomerInfoActivity.this);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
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
        // Restores the page last chosen for update, so a rebuild does not jump back to the first
        // child.
        binding.xbanner.setBannerCurrentItem(index);
        binding.xbanner.startAutoPlay();
    }

    //获取客户等级
    private void getUserLevel() {
        // Each "data" element becomes a CustomerLevel, and its level name is appended to spName in
        // the same loop.
        String url = "http://203.0.113.10/operation/operateparent/getLevelList";
        Tools.logLook("客户等级", url);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Tools.logLook("客户等级", response);
                //解析出所需要的参数..
                try {
                    Gson gson = new Gson();
                    JSONObject jsonObject = new JSONObject(response);
                    if (Tools.getJsonData(jsonObject)) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            CustomerLevel customerLevel = gson.fromJson(jsonArray.getString(i), CustomerLevel.class);
                            customerLevels.add(customerLevel);
                            // This reads customerLevels at i. That is the item just added only
                            // while customerLevels started empty, as it does when init is the only
                            // caller.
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
        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(stringRequest);
    }

    //修改用户等级
    public void showWindow(View parent, List<String> list, TextView btn_level, BaseActivity activity) {
        View v = LayoutInflater.from(activity).inflate(R.layout.toa_level_info, null);
        ListView listView = v.findViewById(R.id.listview);
        PopupWindow window = new PopupWindow();
        window.setContentView(v);
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = 0.6f;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(params);
        window.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        window.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // Focusable lets the popup's list take input.
        window.setFocusable(true);
        window.setTouchable(true);
        //获得布局的位置
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        // The popup drops below the anchor, 10 px lower.
        window.showAsDropDown(parent, 0, 10);
        window.update();
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = activity.getWindow().getAttributes();
                params.alpha = 1f;
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                activity.getWindow().setAttributes(params);
            }
        });
        LableAdapter adapter = new LableAdapter(activity, list, new LableAdapter.SaveListener() {
            @Override
            public void save(int index) {
                // The tapped row index lines up with customerLevels only because spName was built
                // in the same order.
                CustomerLevel level = customerLevels.get(index);
                saveLevel(level, btn_level);
                window.dismiss();
            }
        });
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Same dimmed popup as showWindow, but listing grade labels built from gradeBeanList at call
     * time. Picking row i shows that label at once and posts that grade's value with type "2".
     */
    public void showWindowGrade(View parent, TextView btn_grade, String childId, BaseActivity activity) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < gradeBeanList.size(); i++) {
            list.add(gradeBeanList.get(i).getLabel());
        }
        View view = LayoutInflater.from(activity).inflate(R.layout.toa_grade_info, null);
        ListView listView = view.findViewById(R.id.listview);
        PopupWindow window = new PopupWindow();
        window.setContentView(view);
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = 0.6f;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(params);
        window.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        window.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        window.setFocusable(true);
        window.setTouchable(true);
        //获得布局的位置
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        window.showAsDropDown(parent, 0, 10);
        window.update();
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = activity.getWindow().getAttributes();
                params.alpha = 1f;
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                activity.getWindow().setAttributes(params);
            }
        });
        LableAdapter adapter = new LableAdapter(activity, list, new LableAdapter.SaveListener() {
            @Override
            public void save(int index) {
                // value is what the server receives; the label is only for display.
                String value = gradeBeanList.get(index).getValue();
                btn_grade.setText(gradeBeanList.get(index).getLabel());
                saveBirthdayOrGrade(childId, value,"2");
                window.dismiss();
            }
        });
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    //修改用户等级
    private void saveLevel(CustomerLevel customerLevel, TextView btnLevel) {
        String url = "http://203.0.113.10/operation/operateparent/saveLevel";
        Tools.logLook("修改客户等级", url);
        Map<String, String> params = new HashMap<>();
        params.put("parentId", BcUtils.getParentId());
        params.put("level", customerLevel.getId());
        Log.i("传输json", "" + Tools.getReqJson(params));
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, Tools.getReqJson(params), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Tools.logLook("修改客户等级", response);
                try {
                    if (Tools.getJsonData(response)) {
                        getInfo();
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
        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(jsonObjectRequest);
    }

    //修改生日（type 为 "1"）或年级
    private void saveBirthdayOrGrade(String childId, String value, String type) {
        String url = "http://203.0.113.10/operation/operateparent/updateBirthDayAndGrade";
        Tools.logLook("修改年级或生日", url);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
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
                Map<String, String> map = new HashMap<>();
                map.put("parentId", BcUtils.getParentId());
                map.put("childId", childId);
                if (type.equals("1")) {
                    map.put("birthDay", value);
                } else {
                    map.put("grade", value);
                }
                return map;
            }
        };
        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(stringRequest);
    }

    // 根据出生日期计算年龄
    public static int calculateAge(String birthTimeString, String endTimeString) {
        int age = 0;
        try {
            Calendar birth = Calendar.getInstance();
            birth.setTimeInMillis(Long.parseLong(birthTimeString));

            Calendar now = Calendar.getInstance();
            now.setTimeInMillis(Long.parseLong(endTimeString));

            int yearBirth = birth.get(Calendar.YEAR);
            int monthBirth = birth.get(Calendar.MONTH);
            int dayOfMonthBirth = birth.get(Calendar.DAY_OF_MONTH);

            int yearNow = now.get(Calendar.YEAR);
            int monthNow = now.get(Calendar.MONTH);
            int dayOfMonthNow = now.get(Calendar.DAY_OF_MONTH);

            // Starts from the difference in years, then subtracts one if the end date falls before
            // the birthday in the year. Example: born month 8 day 15, and the end date 14 years
            // later is month 8 day 14. Same month, earlier day, so the result is 13 instead of 14.
            age = yearNow - yearBirth;

            if (monthNow <= monthBirth) {
                if (monthNow == monthBirth) {
                    if (dayOfMonthNow < dayOfMonthBirth) age--;
                } else {
                    age--;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            age = 0;
        }
        return age;
    }

    //关闭软键盘
    private void closeSoftKeyboard() {
        //添加隐藏软键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden only when some view has focus, since its window token is needed.
        View v = CustomerInfoActivity.this.getCurrentFocus();
        if (v != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * The ParsePosition form of parse returns null instead of throwing when the text does not
     * match the pattern. Null input also gives null.
     */
    private Date stringToDate(String dateStr, String patten) {
        if (dateStr == null) {
            return null;
        } else {
            ParsePosition position = new ParsePosition(0);
            Date dateValue = (new SimpleDateFormat(patten)).parse(dateStr, position);
            return dateValue;
        }
    }

    /**
     * Uses the same yyyy-MM-dd pattern that stringToDate reads, so a picked date written to the
     * birthday label can be parsed back next time.
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }
}
