/*
 * Edits a parent's remark: the current text arrives in the "info" extra, a counter shows its
 * length, and submitting posts the trimmed text with BcUtils.getParentId() through the shared
 * Volley queue. The screen closes only when Tools.getJsonData accepts the response.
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
import com.android.volley.toolbox.JsonObjectRequest;
import com.dalravan.tt.operation.utils.BcUtils;
import com.dalravan.tt.operation.utils.SingleVolleyRequestQueue;
import com.dalravan.tt.operation.utils.Tools;
import com.dalravan.tt.operation.widget.BaseActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CusUpRemActivity extends BaseActivity {
    private TextView txt_num;
    private EditText edit_info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cusup_rem);
        init();
    }

    private void init() {
        Tools.title_init(this, "备注");
        txt_num = findViewById(R.id.txt_num);
        Bundle bundle = getIntent().getExtras();
        String info = bundle.getString("info");
        edit_info = findViewById(R.id.edit_info);
        // The literal string "null" stands for no remark and shows an empty box.
        if (info.equals("null")) {
            edit_info.setText("");
        } else {
            edit_info.setText(info);
            // The counter is set only for non-empty text; otherwise the layout's own initial text
            // stays.
            if(info.length()!=0){
                txt_num.setText(info.length() + "/300");
            }
        }
        edit_info.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Recounted after every edit; "/300" is only a label here, and no limit is
                // enforced in this class.
                int countinfo = edit_info.getText().length();
                txt_num.setText(countinfo + "/300");
            }
        });
        findViewById(R.id.btn_sumbit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The check uses the text as typed, while saveRemark sends it trimmed.
                if (Tools.isNullOrEmpty(edit_info.getText().toString())) {
                    toast("请输入备注");
                } else {
                    saveRemark();
                }
            }
        });
    }

    private void saveRemark() {
        Tools.logLook("修改备注", "http://203.0.113.1/operation/operateparent/saveRemark");
        Map<String, String> map = new HashMap<>();
        // The parent id comes from BcUtils, not from this screen's intent.
        map.put("parentId", BcUtils.getParentId());
        map.put("remark", edit_info.getText().toString().trim());
        Log.i("传输json", "" + Tools.getReqJson(map));
        JsonObjectRequest objectRequest = new JsonObjectRequest(Request.Method.POST, "http://203.0.113.1/operation/operateparent/saveRemark", Tools.getReqJson(map),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Tools.logLook("修改备注", response);
                        try {
                            // If getJsonData returns false, the screen stays open with the text
                            // intact.
                            if (Tools.getJsonData(response)) {
                                toast("修改成功");
                                finish();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and HTTP errors go to BaseActivity's checkError.
                checkError(error);
            }
        }) {
            // Volley uses these headers for the request.
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return Tools.getVolleyUrlHeaders();
            }
        };
        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(objectRequest);
    }
}
