/*
 * Lets the user type a follow-up note, shows a live character count against 120, and posts the
 * note to the server when the submit button is tapped. init wires a text watcher to the counter
 * and a click handler to the submit button; the handler calls saveRecord only for non-empty text.
 * saveRecord builds a Volley POST whose form body carries the parent id, employee id and the note
 * text. On a reply that Tools.getJsonData accepts, it shows a toast and closes the screen; network
 * errors go to checkError from BaseActivity.
 */
package com.dalravan.tt.operation.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.dalravan.tt.operation.R;
import com.dalravan.tt.operation.utils.BcUtils;
import com.dalravan.tt.operation.utils.SingleVolleyRequestQueue;
import com.dalravan.tt.operation.utils.Tools;
import com.dalravan.tt.operation.widget.BaseActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SaveCustomerRecordActivity extends BaseActivity {
    /**
     * Note input; its text is read again when the request body is built, not copied at click time.
     */
    private EditText edit_info;
    private TextView btn_res;
    private TextView txt_num;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save_record);
        init();

    }

    //初始化
    private void init() {
        Tools.title_init(this, "添加跟进记录");
        edit_info = findViewById(R.id.edit_info);
        btn_res = findViewById(R.id.btn_res);
        txt_num = findViewById(R.id.txt_num);
        edit_info.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The count is recomputed from the whole text after every edit, so 15 typed
                // characters show "15/120"; this code only displays the 120 and does not cap the
                // length itself.
                String text = edit_info.getText().toString();
                txt_num.setText(text.length() + "/120");
            }
        });
        btn_res.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only zero length is rejected; text made of spaces alone still passes and is
                // sent.
                if (edit_info.getText().toString().length() == 0) {
                    toast("您未添加任何记录");
                } else {
                    saveRecord();
                }

            }
        });
    }

    //添加跟进记录
    private void saveRecord() {
        String url = "http://203.0.113.10/operation/operaterecord/addRecord";
        Log.i("添加跟进记录", url);
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        Log.i("添加跟进记录", s);
                        try {
                            // Only a reply that Tools.getJsonData accepts closes the screen; a
                            // malformed reply is just printed and the screen stays open.
                            JSONObject jsonObject = new JSONObject(s);
                            if (Tools.getJsonData(jsonObject)) {
                                toast("保存成功");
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
                // Volley calls getParams when it builds the body, so msg holds the text as it is
                // at send time.
                Map<String, String> params = new HashMap<>();
                params.put("parentId", BcUtils.getParentId());
                params.put("employeeId", BcUtils.getEmpId());
                params.put("msg", edit_info.getText().toString());
                return params;
            }
        };
        SingleVolleyRequestQueue.getInstance(SaveCustomerRecordActivity.this).addToRequestQueue(stringRequest);
    }
}
