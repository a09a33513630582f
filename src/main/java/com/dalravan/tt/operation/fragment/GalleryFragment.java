package com.dalravan.tt.operation.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.dalravan.tt.operation.activity.AmentStatisticsActivity;
import com.dalravan.tt.operation.activity.AmentStatisticsCampusActivity;
import com.dalravan.tt.operation.activity.AmtRankActivity;
import com.dalravan.tt.operation.activity.CustomerDisActivity;
import com.dalravan.tt.operation.activity.CustomerMainNewActivity;
import com.dalravan.tt.operation.activity.CustomerManagementWebActivity;
import com.dalravan.tt.operation.activity.LectureActivity;
import com.dalravan.tt.operation.activity.LectureStatisticsForAllActivity;
import com.dalravan.tt.operation.activity.LoginActivity;
import com.dalravan.tt.operation.activity.MainActivity;
import com.dalravan.tt.operation.activity.MarketingCodeActivity;
import com.dalravan.tt.operation.activity.MessageListActivity;
import com.dalravan.tt.operation.activity.PersonnelChangeActivity;
import com.dalravan.tt.operation.activity.PersonnelMngActivity;
import com.dalravan.tt.operation.activity.PunchInStatisticsMapActivity;
import com.dalravan.tt.operation.activity.R;
import com.dalravan.tt.operation.activity.ShiftActivity;
import com.dalravan.tt.operation.activity.SignInListActivity;
import com.dalravan.tt.operation.activity.StudentMngActivity;
import com.dalravan.tt.operation.activity.TakePhotoActivity;
import com.dalravan.tt.operation.adapter.GalleryParentAdapter;
import com.dalravan.tt.operation.javabean.GalleryParentBean;
import com.dalravan.tt.operation.utils.AppShortCutUtil;
import com.dalravan.tt.operation.utils.BcUtils;
import com.dalravan.tt.operation.utils.FunctionUtils;
import com.dalravan.tt.operation.utils.PrivateShardedPreference;
import com.dalravan.tt.operation.utils.SingleVolleyRequestQueue;
import com.dalravan.tt.operation.utils.Tools;
import com.dalravan.tt.operation.widget.DividerItemDecoration;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class GalleryFragment extends Fragment implements View.OnClickListener {

    private View view = null;

    private TextView txt_notnum;//消息数量
    private ImageView btn_message;//消息
    private ImageView btn_qr_code;//扫码

    private TextView tv_activity_gallery_fragment_address;

    private ImageView iv_occupation_bitmap;
    private RecyclerView rlv_activity_gallery_fragment_list;
    private LinearLayoutManager mLinearLayoutManager;
    private GalleryParentAdapter galleryParentAdapter;

    private RelativeLayout rl_activity_gallery_fragment_horse_race_lamp;
    private TextView tv_activity_gallery_fragment_horse_race_lamp;
    private ImageView iv_activity_gallery_fragment_horse_race_lamp_del_pic;
    private int REQUEST_CODE = 1001;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.activity_gallery_fragment, container, false);
            initUI();
        }
        return view;
    }

    private List<GalleryParentBean> listGalleryParentBean = new ArrayList<>();

    public void initUI() {
        tv_activity_gallery_fragment_address = view.findViewById(R.id.tv_activity_gallery_fragment_address);
        Bundle bundle = getArguments();
        if (bundle != null) {
            bundle.getString("locationAddress");
        }
        tv_activity_gallery_fragment_address.setText("功能");

        btn_message = view.findViewById(R.id.btn_message);
        btn_message.setOnClickListener(this);

        btn_qr_code = view.findViewById(R.id.btn_qr_code);
        btn_qr_code.setOnClickListener(this);

        rl_activity_gallery_fragment_horse_race_lamp = view.findViewById(R.id.rl_activity_gallery_fragment_horse_race_lamp);
        tv_activity_gallery_fragment_horse_race_lamp = view.findViewById(R.id.tv_activity_gallery_fragment_horse_race_lamp);
        iv_activity_gallery_fragment_horse_race_lamp_del_pic = view.findViewById(R.id.iv_activity_gallery_fragment_horse_race_lamp_del_pic);
        iv_activity_gallery_fragment_horse_race_lamp_del_pic.setOnClickListener(this);


        rlv_activity_gallery_fragment_list = view.findViewById(R.id.rlv_activity_gallery_fragment_list);

        txt_notnum = view.findViewById(R.id.txt_notnum);

        mLinearLayoutManager = new LinearLayoutManager(getActivity());
        rlv_activity_gallery_fragment_list.setNestedScrollingEnabled(false);
        rlv_activity_gallery_fragment_list.setLayoutManager(mLinearLayoutManager);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL);
        itemDecoration.setDivider(R.color.white_ffffff);
        rlv_activity_gallery_fragment_list.addItemDecoration(itemDecoration);
        rlv_activity_gallery_fragment_list.setItemAnimator(new DefaultItemAnimator());
        if (rlv_activity_gallery_fragment_list.getItemDecorationCount() > 0) {
            rlv_activity_gallery_fragment_list.removeItemDecorationAt(0);
        }

        iv_occupation_bitmap = view.findViewById(R.id.iv_occupation_bitmap);

        getGalleryInformation();

        if (Tools.horseCodeType == 0) {
            rl_activity_gallery_fragment_horse_race_lamp.setVisibility(View.GONE);
        } else {
            getLableTitle();
        }

        getISSIGN();
    }

    @Override
    public void onResume() {
        super.onResume();
        getMessageTips();
    }


    /**
     * 调用接口获取功能列表
     */
    public void getGalleryInformation() {
        Tools.showWaitDialog(MainActivity.instance);

        new Thread(() -> {
            //创建url对象
            final String url = "http://203.0.113.10/operation/sysmenu/list" + "?appId=2" +
                    "&userId=" + PrivateShardedPreference.getInstance(MainActivity.instance).getString("userId", "");
            System.out.println(url);

            OkHttpClient okHttpClient = new OkHttpClient()//创建OkHttpClient对象
                    .newBuilder()
                    .connectTimeout(30000, TimeUnit.MILLISECONDS)
                    .readTimeout(30000, TimeUnit.MILLISECONDS)
                    .build();

            Request.Builder requestBuilder = new Request.Builder()
                    .addHeader("Authorization", PrivateShardedPreference.getInstance(MainActivity.instance).getString("accessToken", ""))
                    .addHeader("TENANT-ID", "1")
                    .addHeader("client", "2")
                    .url(url)
                    .get();
            Request request = requestBuilder.build();
            Call call = okHttpClient.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Log.d("GET请求", "连接失败" + e.getLocalizedMessage());
                    Tools.dismissWaitDialog();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    String s = response.body().string();
                    Log.d("调用接口功能列表", s);
                    if (response.body() != null) {
                        response.body().close();
                        MainActivity.instance.runOnUiThread(() -> {
                            try {
                                JSONObject objJson = new JSONObject(s);
                                String code = objJson.getString("code");
                                if ("0".equals(code)) {
                                    String data = objJson.getString("data");
                                    if (data == null || "".equals(data)) {
                                        rlv_activity_gallery_fragment_list.setVisibility(View.GONE);
                                        iv_occupation_bitmap.setVisibility(View.VISIBLE);
                                    } else {
                                        listGalleryParentBean.clear();
                                        List<Map<String, Object>> mapGalleryList = Tools.getList(data);
                                        if (mapGalleryList == null || mapGalleryList.size() <= 0) {
                                            rlv_activity_gallery_fragment_list.setVisibility(View.GONE);
                                            iv_occupation_bitmap.setVisibility(View.VISIBLE);
                                        } else {
                                            rlv_activity_gallery_fragment_list.setVisibility(View.VISIBLE);
                                            iv_occupation_bitmap.setVisibility(View.GONE);
                                            for (int i = 0; i < mapGalleryList.size(); i++) {
                                                List<Map<String, Object>> mapGalleryChildList = Tools.getList(mapGalleryList.get(i).get("menus").toString());
                                                GalleryParentBean galleryParentBean = new GalleryParentBean(
                                                        mapGalleryList.get(i).get("title").toString().trim(),
                                                        mapGalleryChildList);
                                                listGalleryParentBean.add(galleryParentBean);
                                            }
                                            galleryParentAdapter = new GalleryParentAdapter(MainActivity.instance, listGalleryParentBean);
                                            galleryParentAdapter.setHasStableIds(true);
                                            galleryParentAdapter.notifyDataSetChanged();
                                            rlv_activity_gallery_fragment_list.setAdapter(galleryParentAdapter);
                                            galleryParentAdapter.setOnItemClickListener((view, groupPosition, childPosition) -> {
                                                Log.e(groupPosition + "", childPosition + "");
                                                clickButtonType(listGalleryParentBean.get(groupPosition).getModuleList().get(childPosition).get("permission").toString().trim());
                                            });
                                        }
                                    }
                                    if (!MainActivity.instance.isDestroyed() && !MainActivity.instance.isFinishing()) {
                                        Tools.dismissWaitDialog();
                                    }
                                } else {
                                    Log.e("", "");
                                    String errMsg = new JSONObject(s).getString("msg");
                                    if ("token 过期".equals(errMsg)) {
                                        PrivateShardedPreference.getInstance(MainActivity.instance).remove("userId");
                                        PrivateShardedPreference.getInstance(MainActivity.instance).remove("username");
                                        PrivateShardedPreference.getInstance(MainActivity.instance).remove("employeeId");
                                        PrivateShardedPreference.getInstance(MainActivity.instance).remove("employeeName");
                                        PrivateShardedPreference.getInstance(MainActivity.instance).remove("accountUserName");
                                        PrivateShardedPreference.getInstance(MainActivity.instance).remove("accessToken");
                                        PrivateShardedPreference.getInstance(MainActivity.instance).remove("loginSchoolId");
                                        PrivateShardedPreference.getInstance(MainActivity.instance).remove("loginCityId");
                                        PrivateShardedPreference.getInstance(MainActivity.instance).remove("loginDeptId");
                                        PrivateShardedPreference.getInstance(MainActivity.instance).remove("loginOrgId");
                                        PrivateShardedPreference.getInstance(MainActivity.instance).remove("loginOrgLevel");
                                        PrivateShardedPreference.getInstance(MainActivity.instance).remove("loginRoles");

                                        Intent intent = new Intent(MainActivity.instance, LoginActivity.class);/**重新登录*/
                                        intent.putExtra("accountUserName", "");
                                        MainActivity.instance.startActivity(intent);
                                        Tools.dismissWaitDialog();
                                        MainActivity.instance.finish();
                                    } else {
                                        Tools.showToastStr(errMsg);
                                        Tools.dismissWaitDialog();
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Tools.dismissWaitDialog();
                                Tools.showToastStr("数据解析错误");
                            }
                        });
                    }
                }
            });
        }).start();
    }

    /**
     * 根据功能权限获取功能
     *
     * @param permission 功能权限
     */
    public void clickButtonType(String permission) {
        String loginRole = PrivateShardedPreference.getInstance(MainActivity.instance).getString("loginRoles", "");
        if ("20001".equals(permission)) {
            //二维码
            Log.i("GalleryFragment", "二维码");
            if (!FunctionUtils.isFastDoubleClick()) {
                Intent intent = new Intent(MainActivity.instance, MarketingCodeActivity.class);
                MainActivity.instance.startActivity(intent);
            }

        } else if ("20002".equals(permission)) {
            //打卡拍照
            Log.i("GalleryFragment", "打卡拍照");
            if (!FunctionUtils.isFastDoubleClick()) {
                Intent intent = new Intent(MainActivity.instance, TakePhotoActivity.class);
                MainActivity.instance.startActivity(intent);
            }

        } else if ("20003".equals(permission)) {
            //资源分享
            Log.i("GalleryFragment", "资源分享" + "pages/mall/index?scene=" + PrivateShardedPreference.getInstance(MainActivity.instance).getString("employeeId", "") + "_4");
            if (!FunctionUtils.isFastDoubleClick()) {
                MainActivity.instance.goToWechatApplet("pages/mall/index?scene=" + PrivateShardedPreference.getInstance(MainActivity.instance).getString("employeeId", "") + "_4");
            }
        } else if ("21001".equals(permission)) {
            //客户管理
            Log.i("GalleryFragment", "客户管理");
            if (!FunctionUtils.isFastDoubleClick()) {
                if ("36".equals(loginRole) || "5".equals(loginRole) || "6".equals(loginRole)) {
                    Intent intent = new Intent(MainActivity.instance, CustomerManagementWebActivity.class);
                    intent.putExtra("roleId", loginRole);
                    intent.putExtra("cityId", PrivateShardedPreference.getInstance(MainActivity.instance).getString("loginCityId", ""));
                    MainActivity.instance.startActivity(intent);
                } else {
                    if ("2".equals(loginRole) || "3".equals(loginRole) || "4".equals(loginRole)) {
                        Intent intent = new Intent(MainActivity.instance, CustomerMainNewActivity.class);
                        MainActivity.instance.startActivity(intent);
                    } else {
                        Tools.showToastStr("您的权限配置有误，权限码" + loginRole);
                    }
                }
            }
        } else if ("21002".equals(permission)) {
            //客户分配
            Log.i("GalleryFragment", "客户分配");
            if (!FunctionUtils.isFastDoubleClick()) {
                Intent intent = new Intent(MainActivity.instance, CustomerDisActivity.class);
                MainActivity.instance.startActivity(intent);
            }
        } else if ("21003".equals(permission)) {
            //待排学员管理
            Log.i("GalleryFragment", "待排学员管理");
            if (!FunctionUtils.isFastDoubleClick()) {
                Tools.showToastStr("待排学员管理");
            }
        } else if ("22001".equals(permission)) {
            //演讲会统计
            Log.i("GalleryFragment", "演讲会统计");
            if (!FunctionUtils.isFastDoubleClick()) {
                if ("4".equals(loginRole) || "5".equals(loginRole) || "6".equals(loginRole)) {
                    Intent intent = new Intent(MainActivity.instance, LectureStatisticsForAllActivity.class);
                    MainActivity.instance.startActivity(intent);
                } else {
                    if ("2".equals(loginRole) || "3".equals(loginRole)) {
                        Intent intent = new Intent(MainActivity.instance, LectureActivity.class);
                        MainActivity.instance.startActivity(intent);
                    } else {
                        Tools.showToastStr("您的权限配置有误，权限码" + loginRole);
                    }
                }

            }
        } else if ("22002".equals(permission)) {
            //分校业绩排行
            Log.i("GalleryFragment", "分校业绩排行");
            if (!FunctionUtils.isFastDoubleClick()) {
                Intent intent = new Intent(MainActivity.instance, AmtRankActivity.class);
                MainActivity.instance.startActivity(intent);
            }
        } else if ("22003".equals(permission)) {
            //打卡统计
            Log.i("GalleryFragment", "打卡统计");
            if (!FunctionUtils.isFastDoubleClick()) {
                Intent intent = new Intent(MainActivity.instance, PunchInStatisticsMapActivity.class);
                MainActivity.instance.startActivity(intent);
            }
        } else if ("22004".equals(permission)) {
            //拜访及业绩统计
            Log.i("GalleryFragment", "拜访及业绩统计");
            if (!FunctionUtils.isFastDoubleClick()) {
                if (PrivateShardedPreference.getInstance(MainActivity.instance).getString("loginRoles", "").equals("4")) {
                    Intent intent = new Intent(MainActivity.instance, AmentStatisticsCampusActivity.class);
                    MainActivity.instance.startActivity(intent);
                } else {
                    Intent intent = new Intent(MainActivity.instance, AmentStatisticsActivity.class);
                    MainActivity.instance.startActivity(intent);
                }
            }
        } else if ("23001".equals(permission)) {
            //可插班管理
            Log.i("GalleryFragment", "可插班管理");
            if (!FunctionUtils.isFastDoubleClick()) {
                Intent intent = new Intent(MainActivity.instance, ShiftActivity.class);
                MainActivity.instance.startActivity(intent);
            }
        } else if ("24001".equals(permission)) {
            //领军杯排行
            Log.i("GalleryFragment", "领军杯排行");
            if (!FunctionUtils.isFastDoubleClick()) {
                Tools.showToastStr("领军杯排行");
            }
        } else if ("24002".equals(permission)) {
            //年度排行
            Log.i("GalleryFragment", "年度排行");
            if (!FunctionUtils.isFastDoubleClick()) {
                Tools.showToastStr("年度排行");
            }
        } else if ("24003".equals(permission)) {
            //徽章排行
            Log.i("GalleryFragment", "徽章排行");
            if (!FunctionUtils.isFastDoubleClick()) {
                Tools.showToastStr("徽章排行");
            }
        } else if ("25001".equals(permission)) {
            //学员管理
            Log.i("GalleryFragment", "学员管理");
            if (!FunctionUtils.isFastDoubleClick()) {
                Intent intent = new Intent(MainActivity.instance, StudentMngActivity.class);
                MainActivity.instance.startActivity(intent);
            }
        } else if ("26001".equals(permission)) {
            //人员变动情况
            Log.i("GalleryFragment", "人员变动情况");
            if (!FunctionUtils.isFastDoubleClick()) {
                Intent intent = new Intent(MainActivity.instance, PersonnelChangeActivity.class);
                MainActivity.instance.startActivity(intent);
            }
        } else if ("26002".equals(permission)) {
            //人资招聘管理
            Log.i("GalleryFragment", "人资招聘管理");
            if (!FunctionUtils.isFastDoubleClick()) {
                Intent intent = new Intent(MainActivity.instance, PersonnelMngActivity.class);
                MainActivity.instance.startActivity(intent);
            }
        } else if ("27001".equals(permission)) {
            //进班管理
            Log.i("GalleryFragment", "进班管理");
            if (!FunctionUtils.isFastDoubleClick()) {
                Tools.showToastStr("进班管理");
            }
        } else {
            Log.i("GalleryFragment", "");
            if (!FunctionUtils.isFastDoubleClick()) {
                Tools.showToastStr(permission);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_message:
                //消息列表
                Intent intent = new Intent(MainActivity.instance, MessageListActivity.class);
                MainActivity.instance.startActivity(intent);
                break;
            case R.id.btn_qr_code:
                //签到列表
                Intent intent1 = new Intent(MainActivity.instance, SignInListActivity.class);
                MainActivity.instance.startActivity(intent1);
                break;
            case R.id.iv_activity_gallery_fragment_horse_race_lamp_del_pic:
                Tools.horseCodeType = 0;
                rl_activity_gallery_fragment_horse_race_lamp.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 获取跑马灯内容
     */
    private void getLableTitle() {
        final String url = "http://203.0.113.10/operation/messagedetail/getFreshMessage?" +
                "receiverId=" + BcUtils.getEmpId();
        Tools.logLook("跑马灯", url);
        StringRequest request = new StringRequest(com.android.volley.Request.Method.GET, url, new com.android.volley.Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Tools.logLook("跑马灯", response);
                try {
                    JSONObject obj = new JSONObject(response);

                    if (Tools.getJsonData(obj)) {
                        String strContent = obj.getString("data");
                        if (strContent.equals("null") || strContent.equals("")) {
                            //没内容
                            rl_activity_gallery_fragment_horse_race_lamp.setVisibility(View.GONE);
                        } else {
                            //有内容
                            rl_activity_gallery_fragment_horse_race_lamp.setVisibility(View.VISIBLE);
                            tv_activity_gallery_fragment_horse_race_lamp.setText(strContent);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return Tools.getVolleyUrlHeaders();
            }
        };
        SingleVolleyRequestQueue.getInstance(getActivity()).addToRequestQueue(request);
    }

    /**
     * 获取消息提示
     */
    private void getMessageTips() {
        final String url = "http://203.0.113.10/operation/messagedetail/getNotReadCount?" +
                "receiverId=" + BcUtils.getEmpId();
        Tools.logLook("消息提示", url);
        StringRequest request = new StringRequest(com.android.volley.Request.Method.GET, url, new com.android.volley.Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Tools.logLook("消息提示", response);
                try {
                    JSONObject obj = new JSONObject(response);

                    if (Tools.getJsonData(obj)) {
                        String strContent = obj.getString("data");
                        if (strContent.equals("0") || strContent.equals("null") || strContent.equals("")) {
                            //消息数量=0
                            txt_notnum.setVisibility(View.GONE);
                        } else {
                            //消息数量
                            txt_notnum.setVisibility(View.VISIBLE);
                            txt_notnum.setText(strContent);
                        }
                        try {
                            AppShortCutUtil.setCount(Integer.parseInt(strContent), getActivity());
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return Tools.getVolleyUrlHeaders();
            }
        };
        SingleVolleyRequestQueue.getInstance(getActivity()).addToRequestQueue(request);
    }

    /**
     * 获取是否展示扫码按钮
     */
    private void getISSIGN() {
        final String url = "http://203.0.113.10/operation/operatesignin/isSign?" +
                "userId=" + BcUtils.getUserInfo().getUserId();
        Tools.logLook("是否展示扫码按钮", url);
        StringRequest request = new StringRequest(com.android.volley.Request.Method.GET, url, new com.android.volley.Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Tools.logLook("是否展示扫码按钮", response);
                try {
                    JSONObject obj = new JSONObject(response);

                    if (Tools.getJsonData(obj)) {
                        String strContent = obj.getString("data");
                        if (strContent.equals("0") || strContent.equals("null") || strContent.equals("")) {
                            btn_qr_code.setVisibility(View.GONE);
                        } else {
                            btn_qr_code.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return Tools.getVolleyUrlHeaders();
            }
        };
        SingleVolleyRequestQueue.getInstance(getActivity()).addToRequestQueue(request);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    String codedContent = data.getStringExtra("codedContent");
                    Tools.showToastStr(codedContent);
                }
            }
        }
    }
}
