/*
 * Lets an employee enter one customer record, made of a parent's phone and name, two relation
 * choices and any number of children, and posts it as JSON to a customer-entry endpoint. On start
 * the activity fetches grade and relation dictionaries, which fill the top grade spinner, each
 * row's grade spinner and the two relation spinners. Children added with the add button live in
 * list and are edited in place by the RecyclerView adapter. The child typed into the top form is
 * appended to list only for the span of a submit call and removed right after it. One submit path
 * closes the screen with a result, the other restarts this activity for a fresh entry.
 */
package com.dalravan.tt.operation.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.dalravan.tt.operation.activity.databinding.ActivityCustomersendBinding;
import com.dalravan.tt.operation.adapter.MySpinnerCustomerAdapter;
import com.dalravan.tt.operation.javabean.CustomerSendBean;
import com.dalravan.tt.operation.javabean.GradeBean;
import com.dalravan.tt.operation.utils.BcUtils;
import com.dalravan.tt.operation.utils.SingleVolleyRequestQueue;
import com.dalravan.tt.operation.utils.Tools;
import com.dalravan.tt.operation.widget.BaseActivity;

import java.text.DateFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public class CustomerSendActivity extends BaseActivity {
    private ActivityCustomersendBinding binding;
    /**
     * Extra children shown in the RecyclerView, one bean per row, where row index equals list
     * index. During a submit call the top-form child is briefly the last element, and the request
     * body's childVoList is this same list object.
     */
    private List<CustomerSendBean> list = new ArrayList<>();
    /**
     * Relation values taken from the two relation spinners. They stay empty until the relation
     * dictionary loads and a selection fires, and are sent as they are.
     */
    private String phoneRelation = "";
    private String parentRelation = "";
    /**
     * Grade value of the top-form child; the blank first grade entry maps to an empty value.
     */
    private String babyGrade = "";
    /**
     * Spinner position equals index here, with a blank entry at index 0 added on load. Both kinds
     * of grade spinner read values by position.
     */
    List<GradeBean> gradeBeanList = new ArrayList<>();//年级集合
    /**
     * Has no blank entry and is shared by both relation spinners.
     */
    List<GradeBean> relationList = new ArrayList<>();//学生关系集合
    CustomerSendAdapter customerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ActivityCustomersendBinding) getDataBinding(R.layout.activity_customersend);
        setContentView(binding);
        Tools.title_init(this, "客户录入");

        // Save and enter next; unlike the confirm button, this path does no phone check.
        binding.saveUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The top child is included only when its name is non-empty; school, birthday
                    // and grade are taken as they are, even if empty.
                    if (binding.editBabyName.getText().length() > 0) {
                        list.add(new CustomerSendBean(binding.editBabyName.getText().toString(),
                                binding.tvTime.getText().toString(), binding.editBabySchool.getText().toString(), babyGrade));
                    }
                    sendResultSave();
                    // sendResultSave only builds and queues the request, so this runs before any
                    // response arrives. It repeats the same length check, so it removes exactly
                    // what was added and list goes back to holding only the RecyclerView rows.
                    if (binding.editBabyName.getText().length() > 0) list.remove(list.size() - 1); // 顶部孩子只随本次请求发送
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        Tools.recLoad(this, binding.recycleView, 2);

//        获取年级
        getGRADE();
//        获取关系
        getRelation();
        // The adapter reads and writes the activity's list directly.
        customerAdapter = new CustomerSendAdapter(this);
        binding.recycleView.setAdapter(customerAdapter);
        binding.btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new row starts with empty strings; its empty grade matches the blank first
                // grade entry when the row is bound.
                list.add(new CustomerSendBean("", "", "", ""));
                Log.i("新增",list.toString());
                customerAdapter.notifyDataSetChanged();
                // Scrolling is posted so it runs after the pending layout that includes the new
                // row.
                binding.scrollview.post(new Runnable() {
                    @Override
                    public void run() {
                        binding.scrollview.fullScroll(ScrollView.FOCUS_DOWN);
                    }
                });
            }
        });


        //确定出生日期
        binding.btnTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
//                关闭键盘
                closeSoftKeyboard();
                //时间选择器
                Calendar startDate = Calendar.getInstance();
                // Birth dates can be picked from the same day 30 years back up to today.
                startDate.add(Calendar.YEAR, -30);
                Calendar endDate = Calendar.getInstance();
                Calendar selectedDate = Calendar.getInstance();
                // An empty label leaves the picker on today. Otherwise it opens at the shown date,
                // parsed with the same yyyy-MM-dd pattern that getTime writes.
                if (binding.tvTime.getText().toString().length() > 0) {
                    selectedDate.setTime(stringToDate(binding.tvTime.getText().toString(), "yyyy-MM-dd"));
                }

                //设置事件选择范围 选择时间回调
                TimePickerView pickerView = new TimePickerBuilder(CustomerSendActivity.this, (date, view) ->
                        binding.tvTime.setText(getTime(date))).setRangDate(startDate, endDate)
                        .setType(new boolean[]{true, true, true, false, false, false}).build();

                // The builder above enables only the year, month and day columns and writes the
                // picked date back to the label. setDate positions the wheels before the picker is
                // shown.
                pickerView.setDate(selectedDate);

                pickerView.show();
            }
        });

        binding.btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The phone is validated before anything is added to list, so this early
                    // return leaves list untouched.
                    if (!Tools.isPhoneNumber(binding.editPhone.getText().toString().trim())) {
                        toast("手机号码输入有误");
                        return;
                    }
                    if (binding.editBabyName.getText().length() > 0) {
                        list.add(new CustomerSendBean(binding.editBabyName.getText().toString(),
                                binding.tvTime.getText().toString(), binding.editBabySchool.getText().toString(), babyGrade));
                    }
                    // Unlike the save path, a success here closes the screen with RESULT_OK.
                    sendResult();
                    if (binding.editBabyName.getText().length() > 0) list.remove(list.size() - 1); // 顶部孩子只随本次请求发送
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * 验证手机格式
     */
    public static boolean isPhoneNumber(String mobiles) {
        // Matches a 1, then two digits, then eight digits, 11 digits in all. Pattern.matches needs
        // the whole string to match, so 13812345678 passes while a 12-digit string fails.
        String telRegex = "(1[0-9][0-9]|15[0-9]|18[0-9])\\d{8}";
        Pattern.compile(telRegex);
        return Pattern.matches(telRegex, mobiles);
    }

    //    本页添加用户接口
    private void sendResult() {
        String url = "http://203.0.113.1/operation/operateparent/customerEntry";
        Tools.logLook("添加用户", url);

        // The map becomes the JSON body through Tools.getReqJson when the request is built below.
        // childVoList is the list field itself, which holds the top child while this method runs.
        Map<String, Object> map = new HashMap<>();
        map.put("employeeId", BcUtils.getEmpId());
        map.put("parentPhoneBz", binding.editPhone.getText().toString());
        map.put("phoneRelation", phoneRelation);
        map.put("parentNameBz", binding.editName.getText().toString());
        map.put("parentRelation", parentRelation);
        map.put("childVoList", list);
        Log.i("传输json", Tools.getReqJson(map) + "");
        Response.Listener<JSONObject> responseListener = new Response.Listener<JSONObject>() {
            public void onResponse(JSONObject s) {
                Tools.logLook("添加用户", s);
                Gson gson = new Gson();
                try {
                    // Tools.getJsonData decides success from the response object. On success the
                    // caller gets RESULT_OK and this screen closes; otherwise the raw response is
                    // shown.
                    if (Tools.getJsonData(s)) {
                        toast("录入成功");
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        toast("提交失败" + s.toString());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    toast("提交失败" + s.toString());
                }
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            public void onErrorResponse(VolleyError error) {
                checkError(error);
                toast("提交失败" + error);
            }
        };
        // Posted with a JSON body; getHeaders is overridden so the call carries the shared headers
        // from Tools.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, Tools.getReqJson(map), responseListener, errorListener) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return Tools.getVolleyUrlHeaders();
            }
        };

        // Queued on the shared queue. The method returns at once and the listeners run later.
        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(request);
    }

    //    保存并录入下一条接口
    private void sendResultSave() {
        String url = "http://203.0.113.1/operation/operateparent/customerEntry";
        Tools.logLook("添加用户", url);


        Map<String, Object> map = new HashMap<>();
        map.put("employeeId", BcUtils.getEmpId());
        map.put("parentPhoneBz", binding.editPhone.getText().toString());
        map.put("phoneRelation", phoneRelation);
        map.put("parentNameBz", binding.editName.getText().toString());
        map.put("parentRelation", parentRelation);
        // Same endpoint and body as sendResult; only the success handling differs.
        map.put("childVoList", list);
        Log.i("传输json", Tools.getReqJson(map) + "");
        Response.Listener<JSONObject> responseListener = new Response.Listener<JSONObject>() {
            public void onResponse(JSONObject s) {
                Tools.logLook("添加用户", s);
                Gson gson = new Gson();
                try {
                    if (Tools.getJsonData(s)) {
                        toast("录入成功");
                        setResult(RESULT_OK);
                        // finish() followed by startActivity on a new instance of this activity
                        // gives an empty form for the next customer. The result set here goes to
                        // whoever started this instance.
                        finish();
                        Intent intent = new Intent(CustomerSendActivity.this, CustomerSendActivity.class);
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    toast("提交失败" + s.toString());
                }
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            public void onErrorResponse(VolleyError error) {
                checkError(error);
                toast("提交失败" + error);
            }
        };
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, Tools.getReqJson(map), responseListener, errorListener) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return Tools.getVolleyUrlHeaders();
            }
        };

        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(request);
    }


    /**
     * 将字符串转为时间类型
     */
    private Date stringToDate(String dateStr, String formatStr) {
        // Null input gives null. With a ParsePosition, SimpleDateFormat.parse returns null instead
        // of throwing when the text does not fit the pattern. Text in the yyyy-MM-dd shape gives
        // midnight of that day in the default time zone.
        if (dateStr == null) {
            return null;
        }
        ParsePosition pos = new ParsePosition(0);
        DateFormat sdf = new SimpleDateFormat(formatStr);
        return sdf.parse(dateStr, pos);
    }

    /**
     * 将日期类型转为字符串
     */
    private String getTime(Date date) {
        // Uses the same pattern as stringToDate, so labels written here parse back when a picker
        // reopens.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    //    获取年级接口
    private void getGRADE() {
        String url = "http://203.0.113.1/operation/operateparent/findDictItem?type=grade";
        Tools.logLook("获取年级", url);

        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        Gson gson = new Gson();
                        Log.i("获取年级", response);
                        try {
                            JSONObject object = new JSONObject(response);
                            if (Tools.getJsonData(object)) {
                                JSONArray jsonArray = object.getJSONArray("data");
                                // A blank entry goes first, so the grade spinner opens on an empty
                                // choice and an untouched child sends an empty grade. It also
                                // keeps spinner positions equal to list indexes.
                                gradeBeanList.add(new GradeBean("", ""));
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    // Each array item is read back as a string and mapped by Gson
                                    // onto GradeBean's label and value.
                                    gradeBeanList.add(gson.fromJson(jsonArray.getString(i), GradeBean.class));
                                }
                                // Only the top grade spinner is set up here; row spinners read
                                // gradeBeanList each time a row is bound.
                                setSpinner(gradeBeanList);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }, new Response.ErrorListener() {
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
        SingleVolleyRequestQueue.getInstance(this).
                addToRequestQueue(stringRequest);
    }

    //    获取关系本页接口
    private void getRelation() {
        String url = "http://203.0.113.1/operation/operateparent/findDictItem?type=relation";
        Tools.logLook("获取关系", url);

        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        Gson gson = new Gson();
                        Log.i("获取关系", response);
                        try {
                            JSONObject object = new JSONObject(response);
                            if (Tools.getJsonData(object)) {
                                JSONArray jsonArray = object.getJSONArray("data");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    // There is no blank entry here, so every spinner position maps
                                    // to a real relation.
                                    relationList.add(gson.fromJson(jsonArray.getString(i), GradeBean.class));
                                }
                                setSpinnerRelationList(relationList);

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }, new Response.ErrorListener() {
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
        SingleVolleyRequestQueue.getInstance(this).
                addToRequestQueue(stringRequest);
    }


    private void closeSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager)
                getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding the keyboard needs the focused view's window token; with nothing focused, the
        // call is skipped.
        View v = getCurrentFocus();
        if (v != null) {
            //隐藏键盘
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }

    }

    //    年级选择
    private void setSpinner(List<GradeBean> list) {
        // Labels keep the order of the passed list, so on-screen position n is list entry n.
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            labels.add(list.get(i).getLabel());
        }
        MySpinnerCustomerAdapter adapter = new MySpinnerCustomerAdapter(this, labels);
        binding.spinnerNianji.setAdapter(adapter);
        binding.spinnerNianji.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // In this overload the parameter list shadows the children field, so this reads
                // the grade list that was passed in, not the children.
                String logValue = list.get(position).getValue();
                Log.i("年级ID", logValue);
                babyGrade = logValue;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }


    //    单个年级
    private void setSpinner(Spinner spinner, final int row) {
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < gradeBeanList.size(); i++) {
            labels.add(gradeBeanList.get(i).getLabel());
        }
        MySpinnerCustomerAdapter adapter = new MySpinnerCustomerAdapter(this, labels);

        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                String logValue = gradeBeanList.get(position).getValue();
                Log.i("年级ID", logValue);
                // Here list is the children field, because this overload has no parameter of that
                // name.
                list.get(row).setChildGrade(logValue);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    //    电话与孩子关系
    private void setSpinnerRelationList(List<GradeBean> list) {
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            labels.add(list.get(i).getLabel());
        }
        MySpinnerCustomerAdapter adapter = new MySpinnerCustomerAdapter(this, labels);
        binding.spinnerGuanxi.setAdapter(adapter);
        // Both relation spinners start on the last relation, so phoneRelation and parentRelation
        // take that entry's value once the spinner reports its selection. An empty list skips the
        // preselection.
        if (list.size() != 0) {
            binding.spinnerGuanxi.setSelection(list.size() - 1);
        }
        binding.spinnerGuanxi.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {

                // The parameter list shadows the children field here too, so this reads relation
                // entries.
                String logValue = list.get(position).getValue();
                Log.i("电话与孩子关系", logValue);
                phoneRelation = logValue;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
//家长与孩子的关系
        binding.spinnerGuanxi1.setAdapter(adapter);
        // The second spinner reuses the same adapter and labels, so both offer the same relations
        // in the same order.
        if (list.size() != 0) {
            binding.spinnerGuanxi1.setSelection(list.size() - 1);
        }
        binding.spinnerGuanxi1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {

                String logValue = list.get(position).getValue();
                Log.i("家长与孩子关系", logValue);
                parentRelation = logValue;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


    }

    /**
     * As an inner class it works on the activity's list, gradeBeanList and helper methods. Each
     * row edits the list entry at its own position directly.
     */
    public class CustomerSendAdapter extends RecyclerView.Adapter<CustomerSendAdapter.ViewHolder> {
        private BaseActivity context;


        public CustomerSendAdapter(BaseActivity context) {
            this.context = context;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            ViewHolder holder = null;
            try {
                View view = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.item_customersend, viewGroup, false);
                holder = new ViewHolder(view, context);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder viewHolder, @SuppressLint("RecyclerView") int i) {
            // The grade spinner is set up again on every bind, so its listener targets this row
            // index.
            setSpinner(viewHolder.spinnerGrade, i);
            // The tag records which position this holder's watcher was built for. When the tag
            // differs, the old watcher is detached before a new one capturing i is added, so a
            // recycled row does not keep writing into the entry it showed before.
            if (viewHolder.editName.getTag() == null || viewHolder.editName.getTag() != i + "name") {
                viewHolder.editName.setTag(i + "name");
                viewHolder.editName.removeTextChangedListener(viewHolder.textWatcher);
                viewHolder.textWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Writes each edit into the bean at index i, which the watcher captured
                        // when it was created.
                        list.get(i).setChildNameBz(s.toString());
                    }
                };
                viewHolder.editName.addTextChangedListener(viewHolder.textWatcher);
            }
            // Same pattern as the name field, using a separate tag suffix and watcher slot.
            if (viewHolder.editSchool.getTag() == null || viewHolder.editSchool.getTag() != i + "school") {
                viewHolder.editSchool.setTag(i + "school");
                viewHolder.editSchool.removeTextChangedListener(viewHolder.textWatcherSchool);
                viewHolder.textWatcherSchool = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        list.get(i).setChildSchool(s.toString());
                    }
                };
                viewHolder.editSchool.addTextChangedListener(viewHolder.textWatcherSchool);
            }

            // The watchers are already attached, so these setText calls also fire afterTextChanged
            // and write the same values back to row i.
            if (list.get(i).getChildNameBz() != null)
                viewHolder.editName.setText(list.get(i).getChildNameBz());
            if (list.get(i).getChildSchool() != null)
                viewHolder.editSchool.setText(list.get(i).getChildSchool());
            if (list.get(i).getChildBirthdayBz() != null)
                viewHolder.tvTime.setText(list.get(i).getChildBirthdayBz());
            // Selects the grade whose value equals the row's stored grade. A new row with an empty
            // grade matches the blank entry at index 0; if nothing matches, the spinner keeps its
            // current position.
            for (int g = 0; g < gradeBeanList.size(); g++)
                if (gradeBeanList.get(g).getValue().equals(list.get(i).getChildGrade())) viewHolder.spinnerGrade.setSelection(g);


            viewHolder.del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes by the index captured at bind time. The full refresh rebinds every
                    // row, so later rows get fresh indices for their listeners.
                    list.remove(i);
                    notifyDataSetChanged();
                }
            });

            //确定出生日期
            viewHolder.btntime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
//                关闭键盘
                    closeSoftKeyboard();
                    //时间选择器
                    Calendar startDate = Calendar.getInstance();
                    startDate.add(Calendar.YEAR, -30);
                    Calendar endDate = Calendar.getInstance();
                    Calendar selectedDate = Calendar.getInstance();
                    // Same range and parsing as the top-form picker, but reading this row's label.
                    if (viewHolder.tvTime.getText().toString().length() > 0) {
                        selectedDate.setTime(stringToDate(viewHolder.tvTime.getText().toString(), "yyyy-MM-dd"));
                    }

                    //设置事件选择范围 选择时间回调
                    TimePickerView pickerView = new TimePickerBuilder(CustomerSendActivity.this, (date, view) -> {
                        viewHolder.tvTime.setText(getTime(date));
                        // The bean holds the birthday that gets sent and the label only displays
                        // it, so both are set.
                        list.get(i).setChildBirthdayBz(getTime(date));
                    }).setRangDate(startDate, endDate)
                            .setType(new boolean[]{true, true, true, false, false, false}).build();

                    pickerView.setDate(selectedDate);

                    pickerView.show();
                }
            });
        }


        @Override
        public int getItemCount() {
            // list also holds the top-form child during a submit call, but no change notification
            // is sent then, so the rows on screen do not include it.
            return list.size();
        }


        /**
         * Holds the row's views plus the watchers currently attached, so the adapter can remove
         * them before attaching new ones.
         */
        class ViewHolder extends RecyclerView.ViewHolder {

            EditText editName;
            TextWatcher textWatcher;
            EditText editSchool;
            TextWatcher textWatcherSchool;
            LinearLayout btntime;
            TextView tvTime;
            ImageView del;
            Spinner spinnerGrade;

            ViewHolder(@NonNull View itemView, final Activity context) {
                super(itemView);

                // Each id is looked up once per holder in item_customersend; findViewById gives
                // null for any id the layout lacks.
                editName = itemView.findViewById(R.id.editName);
                editSchool = itemView.findViewById(R.id.editSchool);
                btntime = itemView.findViewById(R.id.btntime);
                del = itemView.findViewById(R.id.del);
                tvTime = itemView.findViewById(R.id.tvTime);
                spinnerGrade = itemView.findViewById(R.id.spinnerGrade);
            }
        }
    }

}
