/*
 * Sends a password change request built from three fields: the old password (editYpwd), the new
 * password (editPwd) and its confirmation (editPwdok). Each field has an eye icon that toggles it
 * between masked and plain text. A text watcher on each field enables the submit button only while
 * all three fields are non-blank. On submit, the two new entries are compared, and if they match a
 * JSON request is posted through the shared Volley queue with the user name from BcUtils as the
 * phone value.
 */
package com.dalravan.tt.operation.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.dalravan.tt.operation.activity.databinding.ActivityUpdatepwdBinding;
import com.dalravan.tt.operation.utils.BcUtils;
import com.dalravan.tt.operation.utils.SingleVolleyRequestQueue;
import com.dalravan.tt.operation.utils.Tools;
import com.dalravan.tt.operation.widget.BaseActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class UpdatePwdActivity extends BaseActivity {
    private ActivityUpdatepwdBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ActivityUpdatepwdBinding) getDataBinding(R.layout.activity_updatepwd);
        setContentView(binding);
        init();
    }

    private void init() {
        // A field of type TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_PASSWORD is currently masked, and a
        // click reveals it. Any other type masks it again on the next click.
        binding.imgLook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //显示隐藏密码
                if (binding.editYpwd.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
                    binding.editYpwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    binding.imgLook.setImageResource(R.mipmap.dl_lookno);
                    // Setting a new input type can move the cursor to the start, so it is placed
                    // after the text again; e.g. with "abc1" the selection becomes 4.
                    binding.editYpwd.setSelection(binding.editYpwd.getText().toString().length());//将光标移至文字末尾
                } else {
                    binding.editYpwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    binding.imgLook.setImageResource(R.mipmap.dl_look);
                    binding.editYpwd.setSelection(binding.editYpwd.getText().toString().length());
                }
            }
        });
        // The same toggle as above, applied to the new-password field and its own icon.
        binding.imgLook1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //显示隐藏密码
                if (binding.editPwd.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
                    binding.editPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    binding.imgLook1.setImageResource(R.mipmap.dl_lookno);
                    binding.editPwd.setSelection(binding.editPwd.getText().toString().length());//将光标移至文字末尾
                } else {
                    binding.editPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    binding.imgLook1.setImageResource(R.mipmap.dl_look);
                    binding.editPwd.setSelection(binding.editPwd.getText().toString().length());
                }
            }
        });
        // The same toggle again, for the confirmation field.
        binding.imgLook2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //显示隐藏密码
                if (binding.editPwdok.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
                    binding.editPwdok.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    binding.imgLook2.setImageResource(R.mipmap.dl_lookno);
                    binding.editPwdok.setSelection(binding.editPwdok.getText().toString().length());//将光标移至文字末尾
                } else {
                    binding.editPwdok.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    binding.imgLook2.setImageResource(R.mipmap.dl_look);
                    binding.editPwdok.setSelection(binding.editPwdok.getText().toString().length());
                }
            }
        });
        //修改密码
        binding.btnRes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The comparison is exact and untrimmed, so "abc " and "abc" count as different
                // even though both pass the blank check.
                if (!binding.editPwd.getText().toString().equals(binding.editPwdok.getText().toString())) {
                    BaseActivity.toast("两次密码输入不一致");
                } else {
                    // Reached only when the two new entries are equal, which is why the request
                    // can take newPwd from the confirmation field alone.
                    updatePwd(BcUtils.getUserInfo().getUsername());
                }
            }
        });

        // All three watchers share one rule, and each re-reads all three fields, so editing any
        // field re-evaluates the button; e.g. clearing the old password after filling the rest
        // greys the button again.
        binding.editYpwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // trim() makes a field of only spaces count as empty, but the trimmed text is used
                // only for this check; the values sent keep their spaces.
                if (binding.editPwd.getText().toString().trim().equals("") || binding.editPwdok.getText().toString().trim().equals("")
                        || binding.editYpwd.getText().toString().trim().equals("")) {
                    binding.btnRes.setBackgroundResource(R.drawable.login_btn_grey);
                    binding.btnRes.setEnabled(false);
                } else {
                    binding.btnRes.setBackgroundResource(R.drawable.login_btn);
                    binding.btnRes.setEnabled(true);
                }
            }
        });
        // Identical to the watcher on editYpwd, so the rule has to be changed in all three
        // watchers to stay consistent.
        binding.editPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (binding.editPwd.getText().toString().trim().equals("") || binding.editPwdok.getText().toString().trim().equals("")
                        || binding.editYpwd.getText().toString().trim().equals("")) {
                    binding.btnRes.setBackgroundResource(R.drawable.login_btn_grey);
                    binding.btnRes.setEnabled(false);
                } else {
                    binding.btnRes.setBackgroundResource(R.drawable.login_btn);
                    binding.btnRes.setEnabled(true);
                }
            }
        });
        binding.editPwdok.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (binding.editPwd.getText().toString().trim().equals("") || binding.editPwdok.getText().toString().trim().equals("")
                        || binding.editYpwd.getText().toString().trim().equals("")) {
                    binding.btnRes.setBackgroundResource(R.drawable.login_btn_grey);
                    binding.btnRes.setEnabled(false);
                } else {
                    binding.btnRes.setBackgroundResource(R.drawable.login_btn);
                    binding.btnRes.setEnabled(true);
                }
            }
        });
    }

    /**
     * 重置登录密码
     */
    private void updatePwd(String phone) {
        // Logs a fixed label, not the URL or the password values.
        Tools.logLook("重置密码", " Constants.UPDATEPWD");
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("oldPwd", binding.editYpwd.getText().toString());
        map.put("newPwd", binding.editPwdok.getText().toString());
        // Always sent as this fixed string; this screen never sends another value for it.
        map.put("isReset", "0");
        // The map becomes the JSON body through Tools.getReqJson. Volley delivers both callbacks
        // on the main thread, so they may touch views.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,
                "http://203.0.113.10/operation/mine/updatePwd", Tools.getReqJson(map),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Tools.logLook("重置密码", response.toString());
                        try {
                            // The reply is handed to Tools.getJsonData, and any exception it
                            // throws is only printed; nothing on this screen changes afterwards.
                            Tools.getJsonData(response);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and HTTP failures are passed as the VolleyError to checkError.
                checkError(error);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Every request carries the headers from Tools.getVolleyUrlHeaders in place of
                // Volley's default empty header map.
                return Tools.getVolleyUrlHeaders();
            }
        };
        // The shared queue processes the request asynchronously, so this method returns before any
        // reply arrives.
        SingleVolleyRequestQueue.getInstance(UpdatePwdActivity.this).addToRequestQueue(jsonObjectRequest);
    }
}
