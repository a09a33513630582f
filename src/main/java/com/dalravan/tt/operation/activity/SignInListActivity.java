/*
 * Shows the lectures of the current school and lets the user either scan a QR code to sign in to
 * one or open its sign-in records. onCreate calls init, which sets up the title bar and list,
 * binds the adapter to the shared bean list, and then calls getLectureList. The request response
 * is parsed on the UI thread into that list, and the click listeners are set there too. A sign-in
 * click stores the lecture id in sessionId and opens the scanner. onActivityResult then pairs that
 * id with the value read from the scanned JSON.
 */
package com.dalravan.tt.operation.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.dalravan.tt.operation.R;
import com.dalravan.tt.operation.adapter.SignInListAdapter;
import com.dalravan.tt.operation.javabean.SignInListBean;
import com.dalravan.tt.operation.utils.BcUtils;
import com.dalravan.tt.operation.utils.HttpUtil;
import com.dalravan.tt.operation.utils.Tools;
import com.dalravan.tt.operation.widget.BaseActivity;
import com.yzq.zxinglibrary.android.CaptureActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 签到列表
 */
public class SignInListActivity extends BaseActivity {
    /**
     * Ties the scanner launch in the sign-in click listener to its handling in onActivityResult.
     */
    private static final int REQUEST_CODE = 1001;
    private RecyclerView recycleView;
    private SignInListAdapter signInListAdapter;
    /**
     * The list is passed to the adapter once, and the response handler clears and refills it in
     * place before calling notifyDataSetChanged.
     */
    private List<SignInListBean> listSignInListBean = new ArrayList<>();
    /**
     * Lecture id of the row whose sign-in button was last clicked; it stays empty until a click
     * and is read when the scan result arrives.
     */
    private String sessionId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activitiy_signinlist);
        init();
    }

    private void init() {
        Tools.titleText(SignInListActivity.this, R.color.status_bar_color, R.color.white_ffffff, "签到", R.color.black_333333,
                "是", R.mipmap.back_black, "no", "打卡", R.color.gray_4D5364,
                TakePhotoActivity.class);
        recycleView = findViewById(R.id.recycleView);
        Tools.recLoad(SignInListActivity.this, recycleView, 2);
        signInListAdapter = new SignInListAdapter(SignInListActivity.this, listSignInListBean);
        recycleView.setAdapter(signInListAdapter);
        // The lecture list is fetched once per activity creation.
        getLectureList();
    }

    /**
     * 获取讲座列表
     */
    public void getLectureList() {
        // The wait dialog is shown before the request, so every completion path below must dismiss
        // it.
        Tools.showWaitDialog(SignInListActivity.this);
        new Thread(() -> {
            String url = "http://203.0.113.10/operation/operatelecture/lectureList?schoolId=" + BcUtils.getSchoolId();
            HttpUtil.oKHttpGetRequest(SignInListActivity.this, url, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Log.d("GET请求", "连接失败" + e.getLocalizedMessage());
                    // On a connection failure only the dialog is dismissed; the list keeps its
                    // previous contents and no message is shown.
                    Tools.dismissWaitDialog();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // The body can be read only once, so its text is kept in responseData for the
                    // parsing below.
                    String responseData = response.body().string();
                    Log.d("接口调用",url);
                    Log.d("接口调用",responseData);
                    if (response.body() != null) {
                        response.body().close();
                        // The list and adapter are touched from the UI, so parsing and refilling
                        // are posted to the UI thread.
                        runOnUiThread(() -> {
                            try {
                                JSONObject jsonObject = new JSONObject(responseData);
                                // The list is replaced only when Tools.getJsonData accepts the
                                // object; otherwise the previous rows stay and no listener is set
                                // here. Each element of "data" is turned back into a string and
                                // mapped to a bean by Gson.
                                if (Tools.getJsonData(jsonObject)) {
                                    Gson gson = new Gson();
                                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                                    listSignInListBean.clear();
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        SignInListBean signInListBean = gson.fromJson(jsonArray.getString(i), SignInListBean.class);
                                        listSignInListBean.add(signInListBean);
                                    }
                                    // The listeners look up the row by position at click time, so
                                    // they always read the current list contents.
                                    signInListAdapter.setOnSignInClickListener(position -> {
                                        sessionId = listSignInListBean.get(position).getLectureId();
                                        Intent intent = new Intent(SignInListActivity.this, CaptureActivity.class);
                                        startActivityForResult(intent, REQUEST_CODE);
                                    });
                                    signInListAdapter.setOnRecordClickListener(position -> {
                                        Intent intent = new Intent(SignInListActivity.this, SignInRecordActivity.class);
                                        intent.putExtra("sessionId", listSignInListBean.get(position).getLectureId());
                                        // The record screen gets the lecture date and the diff
                                        // value joined by a single space.
                                        intent.putExtra("time", listSignInListBean.get(position).getLectureDate() + " " + listSignInListBean.get(position).getDiff());
                                        startActivity(intent);
                                    });
                                }
                                // The empty-list check runs whether or not the data was accepted.
                                Tools.isListDataNot(SignInListActivity.this, listSignInListBean);
                                signInListAdapter.notifyDataSetChanged();
                                Tools.dismissWaitDialog();
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Tools.isListDataNot(SignInListActivity.this, listSignInListBean);
                                Tools.dismissWaitDialog();
                                toast("数据解析错误");
                            }
                        });

                    }
                }

            });
        }).start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the scanner request are handled; any other request code is ignored.
        switch (requestCode) {
            case REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        // The scanner returns its text under "codedContent", which must be a JSON
                        // object with a "tianTong" field.
                        String codeInfo = data.getStringExtra("codedContent");
                        try {
                            JSONObject jsonObject = new JSONObject(codeInfo);
                            String unionId = jsonObject.getString("tianTong");
                            // An empty value is rejected here. A missing field or non-JSON text
                            // throws JSONException instead, which is caught below.
                            if (unionId.equals("")) {
                                toast("二维码数据不存在");
                            } else {
                                Log.i("扫码", unionId);

                                Intent intent = new Intent(SignInListActivity.this, SiteCodeInfoActivity.class);
                                // sessionId comes from the row clicked before the scanner was
                                // launched.
                                intent.putExtra("sessionId", sessionId);
                                intent.putExtra("unionId", unionId);
                                startActivity(intent);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            toast("未识别的二维码");
                        }
                    }
                }
                break;
        }
    }
}
