/*
 * Shows a form for editing one customer's parent and child details, loads its dropdown choices and
 * current values from the server, and posts the edited values back. Startup runs as a chain of
 * Volley requests: getGRADE fills the grade spinner, then calls getRelation. getRelation fills
 * both relation spinners, then calls getUserInfo, which fills the fields and picks spinner rows by
 * matching server values. The grade and relation lists and the three selected-value fields are
 * shared between the spinner listeners, getUserInfo and updateUserInfo. Submitting checks the
 * phone number, then updateUserInfo sends the form and, on an accepted reply, returns RESULT_OK
 * and closes.
 */
package com.dalravan.tt.operation.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.dalravan.tt.operation.activity.databinding.ActivityCustomerupdateBinding;
import com.dalravan.tt.operation.adapter.MySpinnerCustomerAdapter;
import com.dalravan.tt.operation.javabean.CustomerInfoBean;
import com.dalravan.tt.operation.javabean.GradeBean;
import com.dalravan.tt.operation.utils.BcUtils;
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

public class CustomerUpdateActivity extends BaseActivity {
    private ActivityCustomerupdateBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must be assigned before init runs, because every view reference in this
        // class goes through it.
        binding = (ActivityCustomerupdateBinding) getDataBinding(R.layout.activity_customerupdate);
        setContentView(binding);
        init();
    }

    /**
     * Read once from the launching intent in init; only its child id is used, in the detail
     * request and in the save request.
     */
    private CustomerInfoBean customerInfoBean;
    /**
     * Holds the value of the grade chosen in the grade spinner; it stays empty until that spinner
     * reports a selection and is sent as-is on save.
     */
    private String childGradeValue = "";
    /**
     * Updated by the two relation spinners' listeners and sent unchanged by updateUserInfo; each
     * stays empty if its spinner never reports a selection.
     */
    private String phoneRelationValue = "", parentRelationValue = "";

    private void init() {
        Tools.title_init(this, "编辑客户详情");
        Bundle bundle = getIntent().getExtras();
        // The activity must be started with extras holding a serializable under the
        // CustomerInfoBean key; without extras, getExtras returns null and this line throws.
        customerInfoBean = (CustomerInfoBean) bundle.getSerializable("CustomerInfoBean");
        binding.btnSumbit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trimmed phone text must pass Tools.isPhoneNumber; on failure a toast is
                // shown and no request is made.
                if (!Tools.isPhoneNumber(binding.editPhone.getText().toString().trim())) {
                    toast("手机号码输入有误");
                    return;
                }
                updateUserInfo();
            }
        });
        // Starts the load chain; if the grade request fails, the relation lists and the customer's
        // current values are never loaded.
        getGRADE();
        binding.btnTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //隐藏键盘
                closeSoftKeyboard();

                // 创建日期显示时间
                Calendar start = Calendar.getInstance();
                // The picker offers dates from fifty years before today up to today.
                start.add(Calendar.YEAR, -50);
                Calendar end = Calendar.getInstance();
                /**
                 * 设置默认时间，若已经存在则选中之前日期，否则选中当前日期
                 */
                Calendar c = Calendar.getInstance();
                //适用于将String类型的日期转换为Calendar类型
                if (binding.tvTime.getText().toString().length() > 0) {
                    // Reopening the picker preselects the date already shown; the text uses the
                    // same pattern getTime writes, so a picked date round-trips, while text that
                    // does not parse leaves c at today.
                    Date selected = stringToDate(binding.tvTime.getText().toString(), "yyyy-MM-dd");
                    if (selected != null)
                        c.setTime(selected);
                }
                // 时间选择器
                TimePickerView pvTime = new TimePickerBuilder(CustomerUpdateActivity.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        // The chosen date is shown as yyyy-MM-dd, for example 2015-03-08, and that
                        // text is what updateUserInfo sends as the birthday.
                        binding.tvTime.setText(getTime(date));
                    }
                })
                        .setRangDate(start, end)//设置开始和结束时间
                        .setType(new boolean[]{true, true, true, false, false, false})//分别对应年月日时分秒
                        .build();
                // Without this call the picker opens on its own default instead of the shown or
                // current date.
                pvTime.setDate(c);//设置默认时间
                pvTime.show(); //弹出对话框
            }
        });
    }

    /**
     * 字符串转日期
     */
    private Date stringToDate(String strDate, String formatStr) {
        // A null string gives null; a string that does not match the pattern also gives null,
        // because parse with a ParsePosition signals failure by returning null instead of
        // throwing.
        if (strDate == null) {
            return null;
        }
        SimpleDateFormat fmt = new SimpleDateFormat(formatStr);
        ParsePosition pos = new ParsePosition(0);
        return fmt.parse(strDate, pos);
    }

    /**
     * 将输入的date日期转换成指定格式的字符串
     *
     * @param date date类型时间变量
     * @return 字符串型
     */
    private String getTime(Date date) {
        // Uses the same yyyy-MM-dd pattern that stringToDate reads back in the picker handler.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return simpleDateFormat.format(date);
    }

    /**
     * Both lists are filled once by the network callbacks and then read by the spinner listeners
     * and by getUserInfo to turn between spinner positions and server values.
     */
    List<GradeBean> gradeBeanList = new ArrayList<GradeBean>();
    List<GradeBean> relationList = new ArrayList<GradeBean>();

    private void getGRADE() {
        String url = "http://203.0.113.10/operation/operateparent/findDictItem?" + "type=grade";
        Tools.logLook("获取年级", url);
        StringRequest stringRequest;
        stringRequest = new StringRequest(Request.Method.GET,
                url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Gson gson = new Gson();
                        Log.i("获取年级", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (Tools.getJsonData(jsonObject)) {
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                // A blank label and value at index 0 give the grade spinner an
                                // empty first row, so a child with no matching grade shows that
                                // row.
                                gradeBeanList.add(new GradeBean("", ""));
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    gradeBeanList.add(gson.fromJson(jsonArray.getString(i), GradeBean.class));
                                }
                                setSpinner(gradeBeanList);
                                // The relation request is issued only after the grade list is
                                // filled, so by the time getUserInfo runs both lists exist and its
                                // value lookups can find rows.
                                getRelation();//年级到后再取关系，getUserInfo 才能选中年级
                            }
                        } catch (Exception e) {
                            // A malformed reply is only logged; the chain stops here, so relations
                            // and customer values stay unloaded.
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        checkError(error);
                    }
                }
        ) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Every request in this class sends the same headers from
                // Tools.getVolleyUrlHeaders.
                return Tools.getVolleyUrlHeaders();
            }
        };
        // Requests go through the shared queue from SingleVolleyRequestQueue, so responses arrive
        // later on Volley's callback thread and the code after this call does not wait for them.
        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(stringRequest);
    }

    private void getRelation() {
        String url = "http://203.0.113.10/operation/operateparent/findDictItem?" + "type=relation";
        Tools.logLook("获取关系", url);
        StringRequest stringRequest;
        stringRequest = new StringRequest(Request.Method.GET,
                url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Gson gson = new Gson();
                        Log.i("获取关系", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (Tools.getJsonData(jsonObject)) {
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    // Unlike the grade list, no blank entry is added, so the
                                    // relation spinners have no empty row.
                                    relationList.add(gson.fromJson(jsonArray.getString(i), GradeBean.class));
                                }
                                // Both relation spinners are set up here, before getUserInfo
                                // overrides their defaults with the customer's saved values.
                                setSpinnerRelationList(relationList);
                                //获取数据成功后调用过这个方法,这样才能保证 可以拿到2个 spinner数据,
                                getUserInfo();
                            }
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
                }
        ) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return Tools.getVolleyUrlHeaders();
            }
        };
        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(stringRequest);
    }

    /**
     * 初始化年级下拉框
     */
    private void setSpinner(final List<GradeBean> gradeBeanList) {
        List<String> stringList = new ArrayList<>();
        for (int i = 0; i < gradeBeanList.size(); i++) {
            stringList.add(gradeBeanList.get(i).getLabel());
        }
        MySpinnerCustomerAdapter adapter = new MySpinnerCustomerAdapter(this, stringList);
        // Spinner positions line up with gradeBeanList indices because the labels were copied from
        // that list in the same order.
        binding.spinnerNianji.setAdapter(adapter);
        binding.spinnerNianji.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() { //添加事件Spinner事件监听
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // For example, position 0 is the blank entry, so choosing it sets childGradeValue
                // back to an empty string.
                String value = gradeBeanList.get(position).getValue();
                Log.i("年级ID", value);
                childGradeValue = value;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                //没有选中时的处理
            }
        });
    }

    private void setSpinnerRelationList(final List<GradeBean> relationList) {
        List<String> stringList = new ArrayList<>();
        for (int i = 0; i < relationList.size(); i++) {
            stringList.add(relationList.get(i).getLabel());
        }
        MySpinnerCustomerAdapter adapter = new MySpinnerCustomerAdapter(this, stringList);
        // Defaults to the last relation in the list; if getUserInfo finds a matching value later,
        // that selection replaces this one.
        binding.spinnerGuanxiParent.setAdapter(adapter);
        //设置默认选中
        if (relationList.size() != 0)
            binding.spinnerGuanxiParent.setSelection(relationList.size() - 1);
        binding.spinnerGuanxiParent.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() { //添加事件Spinner事件监听
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes relationList directly, since the adapter labels were built
                // from it in order.
                parentRelationValue = relationList.get(position).getValue();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                //没有选中时的处理
            }
        });

        // One adapter instance backs both relation spinners, so they always offer the same rows in
        // the same order.
        binding.spinnerGuanxi1Phone.setAdapter(adapter);
        if (relationList.size() != 0)
            binding.spinnerGuanxi1Phone.setSelection(relationList.size() - 1);
        binding.spinnerGuanxi1Phone.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Each spinner writes only its own field, so the phone relation and the parent
                // relation are chosen independently.
                phoneRelationValue = relationList.get(position).getValue();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }


    /**
     * 隐藏键盘
     */
    private void closeSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // 得到InputMethodManager的实例
        View view = getCurrentFocus();
        // With no focused view there is no window token to pass, so the keyboard is left as it is.
        if (view != null) {
            // 有焦点控件时关闭输入法
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 修改用户信息
     */
    private void updateUserInfo() {
        String url = "http://203.0.113.10/operation/operatechild/" + "saveParentsInfo";
        Tools.logLook("修改客户信息", url);
        // Built from the current field texts and the three selected values; the birthday is the
        // yyyy-MM-dd text from tvTime, or whatever getUserInfo placed there.
        Map map = new HashMap();
        map.put("parentId", BcUtils.getParentId());
        map.put("childId", customerInfoBean.getChildId());
        map.put("parentNameBZ", binding.editName.getText().toString().trim());
        map.put("parentPhoneBZ", binding.editPhone.getText().toString().trim());
        map.put("childNameBZ", binding.editBabyName.getText().toString().trim());
        map.put("birthdayBZ", binding.tvTime.getText().toString().trim());
        map.put("school", binding.editBabySchool.getText().toString());
        // These three come from the spinner listeners, not from the views, so they reflect the
        // last selection each spinner reported.
        map.put("childGradeValue", childGradeValue);
        map.put("phoneRelationValue", phoneRelationValue);
        map.put("parentRelationValue", parentRelationValue);
        Log.i("传输json", Tools.getReqJson(map) + "");
        // The map is converted by Tools.getReqJson into the JSON body of a POST.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST,
                url,
                Tools.getReqJson(map),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Tools.logLook("修改客户信息", response);
                        try {
                            if (Tools.getJsonData(response)) {
                                toast("修改成功");
                                // RESULT_OK is set only when Tools.getJsonData accepts the reply;
                                // on any other reply the screen stays open with no message from
                                // this listener.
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
                    public void onErrorResponse(VolleyError error) {
                        checkError(error);
                    }
                }
        ) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return Tools.getVolleyUrlHeaders();
            }
        };
        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(request);
    }

    /**
     * 获取客户信息
     */
    private void getUserInfo() {
        // The wait dialog is dismissed in both the success and the error listener, so it closes
        // whichever way the request ends.
        Tools.showWaitDialog(this);
        // The parent and child ids travel in the query string of this GET.
        String url = "http://203.0.113.10/operation/operatechild/" + "getDetailById?parentId=" + BcUtils.getParentId()
                + "&childId=" + customerInfoBean.getChildId();
        Tools.logLook("客户信息", url);
        Map map = new HashMap();
        map.put("parentId", BcUtils.getParentId());
        map.put("childId", customerInfoBean.getChildId());
        Log.i("传输json", Tools.getReqJson(map) + "");
        StringRequest stringRequest;
        stringRequest = new StringRequest(Request.Method.GET,
                url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Tools.dismissWaitDialog();
                        Tools.logLook("客户信息", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (Tools.getJsonData(jsonObject)) {
                                // From here on the fields are read from the nested data object.
                                jsonObject = jsonObject.getJSONObject("data");
                                binding.txtParentPhone.setText(jsonObject.getString("parentPhone"));
                                binding.txtStuName.setText(jsonObject.getString("childName"));
                                binding.editPhone.setText(jsonObject.getString("parentPhoneBZ"));
                                String phoneRelation = jsonObject.getString("phoneRelationValue");
                                // The spinner row is chosen by matching the saved value, not the
                                // label; with no match the relation spinner keeps its default last
                                // row.
                                for (int i = 0; i < relationList.size(); i++) {
                                    if (relationList.get(i).getValue().equals(phoneRelation)) {
                                        binding.spinnerGuanxi1Phone.setSelection(i);
                                        break;
                                    }
                                }
                                binding.editName.setText(jsonObject.getString("parentNameBZ"));
                                String parentRelation = jsonObject.getString("parentRelationValue");
                                for (int i = 0; i < relationList.size(); i++) {
                                    if (relationList.get(i).getValue().equals(parentRelation)) {
                                        binding.spinnerGuanxiParent.setSelection(i);
                                        break;
                                    }
                                }
                                binding.editBabyName.setText(jsonObject.getString("childNameBZ"));
                                // The birthday text is shown as sent by the server; the date
                                // picker can preselect it only if it follows yyyy-MM-dd.
                                binding.tvTime.setText(jsonObject.getString("birthdayBZ"));
                                binding.editBabySchool.setText(jsonObject.getString("school"));
                                String childGrade = jsonObject.getString("childGradeValue");
                                // With no matching grade value, the spinner stays on its current
                                // row, which is the blank first entry unless a selection was
                                // already made.
                                for (int i = 0; i < gradeBeanList.size(); i++) {
                                    if (gradeBeanList.get(i).getValue().equals(childGrade)) {
                                        binding.spinnerNianji.setSelection(i);
                                        break;
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // getString throws when a key is missing, which skips every field
                            // after it; the dialog was already dismissed above.
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        checkError(error);
                        // The dialog is closed only after checkError has handled the failure.
                        Tools.dismissWaitDialog();
                    }
                }
        ) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return Tools.getVolleyUrlHeaders();
            }
        };
        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(stringRequest);
    }

}
