/*
 * Shows a menu of functions grouped under titles, plus an optional scrolling notice banner. On the
 * first onCreateView, initUI binds the views. It then either hides the banner, when the shared
 * Tools.horseCodeType is 0, or fetches the banner text through Volley, and in both cases it
 * requests the menu list over OkHttp. The menu response is parsed on MainActivity's UI thread into
 * one GalleryParentBean per group, each holding its child menu maps. Tapping a child passes that
 * child's permission string to clickButtonType, which opens the matching activity. The close icon
 * sets Tools.horseCodeType to 0 and hides the banner.
 */
package com.dalravan.tt.operation.fragment;

import android.content.Context;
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
import com.android.volley.toolbox.StringRequest;
import com.dalravan.tt.operation.activity.CustomerDisActivity;
import com.dalravan.tt.operation.activity.LectureTeamActivity;
import com.dalravan.tt.operation.activity.MainActivity;
import com.dalravan.tt.operation.activity.PunchInStatisticsMapActivity;
import com.dalravan.tt.operation.activity.R;
import com.dalravan.tt.operation.adapter.GalleryParentAdapter;
import com.dalravan.tt.operation.javabean.GalleryParentBean;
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
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnClickListener itself so the banner's close icon can be handled in onClick, without
 * a separate listener object.
 */
public class GroupFragment extends Fragment implements View.OnClickListener{
    private Context context; 
    private RecyclerView rlv_activity_group_fragment_list;
    private GalleryParentAdapter galleryParentAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Shared by the parser and the click listener: the listener looks items up by position in this
     * same list, so it must stay in step with what the adapter shows.
     */
    private List<GalleryParentBean> listGalleryParentBean = new ArrayList<>();
    private View view = null; //防止重复初始化UI
    private RelativeLayout rl_activity_group_fragment_horse_race_lamp;//跑马灯
    private TextView tv_activity_group_fragment_horse_race_lamp;//跑马灯内容
    private ImageView iv_activity_group_fragment_horse_race_lamp_del_pic;//删除
    private ImageView iv_occupation_bitmap;//暂未开放功能
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflating only while view is null means later onCreateView calls reuse the built view,
        // so initUI and both network requests run once per fragment instance.
        if (view == null) {
            view = inflater.inflate(R.layout.activity_group_fragment, container, false);
            // The hosting activity; it is used later to read the access token for the menu
            // request.
            context = this.getActivity();
            initUI();
        }
        return view;
    }


    public void initUI() {
        rl_activity_group_fragment_horse_race_lamp = view.findViewById(R.id.rl_activity_group_fragment_horse_race_lamp);
        tv_activity_group_fragment_horse_race_lamp = view.findViewById(R.id.tv_activity_group_fragment_horse_race_lamp);
        iv_activity_group_fragment_horse_race_lamp_del_pic = view.findViewById(R.id.iv_activity_group_fragment_horse_race_lamp_del_pic);
        iv_activity_group_fragment_horse_race_lamp_del_pic.setOnClickListener(this);
        rlv_activity_group_fragment_list =  view.findViewById(R.id.rlv_activity_group_fragment_list);
        // The layout manager and divider are built from the static MainActivity.instance rather
        // than context, so that field must already be set when this runs.
        mLinearLayoutManager = new LinearLayoutManager(MainActivity.instance);
        rlv_activity_group_fragment_list.setNestedScrollingEnabled(false);
        rlv_activity_group_fragment_list.setLayoutManager(mLinearLayoutManager);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(MainActivity.instance, LinearLayoutManager.VERTICAL);
        itemDecoration.setDivider(R.color.white_ffffff);
        rlv_activity_group_fragment_list.addItemDecoration(itemDecoration);
        rlv_activity_group_fragment_list.setItemAnimator(new DefaultItemAnimator());
        // 移除第一个item分割线
        if (rlv_activity_group_fragment_list.getItemDecorationCount() > 0) {
            rlv_activity_group_fragment_list.removeItemDecorationAt(0);
        }

        //暂未开放功能
        iv_occupation_bitmap = view.findViewById(R.id.iv_occupation_bitmap);

        //代码类型=0时不显示跑马灯
        if(Tools.horseCodeType==0){
            rl_activity_group_fragment_horse_race_lamp.setVisibility(View.GONE);
        }else{
            //获取跑马灯字段内容
            getLableTitle();
        }

        //获取 功能界面 菜单列表
        getGalleryInformation();

    }

    /**
     * 获取 功能界面 菜单列表
     */
    public void getGalleryInformation() {
        // The wait dialog is dismissed in onFailure and in each branch of the UI-thread parser
        // below.
        Tools.showWaitDialog(getActivity());
        // The thread only builds the request; enqueue then runs it on OkHttp's own threads, so
        // both callbacks arrive off the UI thread.
        new Thread(()-> {
            // userId comes from private preferences and is an empty string when none is stored.
            String appUrl="";
            /** ----------1.app系统菜单----------*/
            appUrl="http://203.0.113.10/operation/sysmenu/list?appId=3&userId="+
                    PrivateShardedPreference.getInstance(MainActivity.instance).getString("userId", "");
            System.out.println(appUrl);
            // A fresh client with 30-second connect and read timeouts is built for each call.
            OkHttpClient mOkHttpClient = new OkHttpClient()
                    .newBuilder().connectTimeout(30000L, TimeUnit.MILLISECONDS)
                    .readTimeout(30000L, TimeUnit.MILLISECONDS)
                    .build();
            // Authorization carries the stored accessToken (empty if absent), and TENANT-ID and
            // client are fixed values sent with every menu request.
            Request request = new Request.Builder()
                    .addHeader("Authorization",PrivateShardedPreference.getInstance(context).getString("accessToken", ""))
                    .addHeader("TENANT-ID","1")
                    .addHeader("client","2")
                    .url(appUrl)
                    .get() // 默认就是GET请求，可以不写
                    .build();

            Call call = mOkHttpClient.newCall(request);
            // 让调用进入call.enqueue
            call.enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Log.d("GET请求", "连接失败" + e.getLocalizedMessage());
                    Tools.dismissWaitDialog();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // string() reads the whole body once; result is final so the UI-thread lambda
                    // can capture it.
                    final String result = response.body().string();
                    Log.d("调用接口", result);
                    if (response.body() != null) {
                        response.body().close();
                        // View changes must run on the UI thread, so parsing and display are
                        // posted through MainActivity.instance.
                        MainActivity.instance.runOnUiThread(() -> {
                            try {
                                // Only code "0" counts as success; for example
                                // {"code":"1","msg":"x"} skips the menu and shows a toast reading
                                // x.
                                if("0".equals(new JSONObject(result).getString("code"))){
                                    String systemMenu = new JSONObject(result).getString("data");
                                    // A missing or empty menu payload hides the list and shows the
                                    // placeholder image instead.
                                    if(systemMenu!=null&&!"".equals(systemMenu)){
                                        // Cleared before refilling so that a reload does not
                                        // append the same groups twice.
                                        listGalleryParentBean.clear();//防止数据重复
                                        // Tools.getList turns the data string into maps; each map
                                        // is expected to carry "title" and "menus".
                                        List<Map<String, Object>> datas = Tools.getList(systemMenu);
                                        if(datas!=null&&datas.size()>0){
                                            //设为可见并设置标签相关控件显示
                                            rlv_activity_group_fragment_list.setVisibility(View.VISIBLE);
                                            iv_occupation_bitmap.setVisibility(View.GONE);
                                            //解析数据
                                            for(int i=0;i<datas.size();i++) {
                                                //添加标签明细list
                                                List<Map<String, Object>> listGalleryChildrenBean = Tools.getList(datas.get(i).get("menus").toString());
                                                //添加主要的数据
                                                GalleryParentBean galleryParentBean = new GalleryParentBean(datas.get(i).get("title").toString().trim(),listGalleryChildrenBean );
                                                listGalleryParentBean.add(galleryParentBean);
                                            }
                                            //适配
                                            galleryParentAdapter = new GalleryParentAdapter(MainActivity.instance,listGalleryParentBean);
                                            galleryParentAdapter.setHasStableIds(true);
                                            //Notifies any registered observers that the data set has changed.
                                            //通知数据改变
                                            galleryParentAdapter.notifyDataSetChanged();
                                            rlv_activity_group_fragment_list.setAdapter(galleryParentAdapter);

                                            //点击菜单项
                                            galleryParentAdapter.setOnItemClickListener(( view, parentPosition, childPosition) -> {
                                                Log.e(""+parentPosition,""+childPosition);
                                                // The child's trimmed "permission" value is passed
                                                // on; for example " 30001 " becomes "30001", which
                                                // opens PunchInStatisticsMapActivity.
                                                clickButtonType(listGalleryParentBean.get(parentPosition).getModuleList().get(childPosition).get("permission").toString().trim());
                                            });
                                        }else{
                                            rlv_activity_group_fragment_list.setVisibility(View.GONE);
                                            iv_occupation_bitmap.setVisibility(View.VISIBLE);
                                        }
                                    }else{
                                        rlv_activity_group_fragment_list.setVisibility(View.GONE);
                                        iv_occupation_bitmap.setVisibility(View.VISIBLE);
                                    }
                                    Tools.dismissWaitDialog();
                                }else{
                                    Log.e("","");
                                    Tools.showToastStr(new JSONObject(result).getString("msg"));
                                    Tools.dismissWaitDialog();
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
     * 获取跑马灯字段内容
     */
    private void getLableTitle() {
        // The receiver is the employee id taken from BcUtils.
        String url = "http://203.0.113.10/operation/messagedetail/getFreshMessage?receiverId="+ BcUtils.getEmpId();
        Tools.logLook("跑马灯", url);
        StringRequest getRequest = new StringRequest(
                com.android.volley.Request.Method.GET,
                url,
                response -> {
                    Tools.logLook("跑马灯", response);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // Tools.getJsonData decides whether the reply counts as success; when it
                        // returns false the banner is left as it is.
                        if (Tools.getJsonData(jsonObject)) {
                            String data = jsonObject.getString("data");
                            // A JSON null value comes back from getString as the text "null", so
                            // both that text and an empty string hide the banner.
                            if(data.equals("null")||data.equals("")){
                                rl_activity_group_fragment_horse_race_lamp.setVisibility(View.GONE);
                            }else{
                                rl_activity_group_fragment_horse_race_lamp.setVisibility(View.VISIBLE);
                                tv_activity_group_fragment_horse_race_lamp .setText(data);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                },
                error->{

                }){
            // Headers come from Tools.getVolleyUrlHeaders rather than the token lookup used by the
            // OkHttp menu request.
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return Tools.getVolleyUrlHeaders();
            }
        };
        // Requests go through the app-wide singleton queue rather than a queue owned by this
        // fragment.
        SingleVolleyRequestQueue.getInstance(getActivity()).addToRequestQueue(getRequest);
    }


    /**
     * Compares access against three fixed codes, each opening its own activity, and ignores any
     * other value.
     */
    public void clickButtonType(String access) {
        //客户分配
        if ("30003".equals(access)) {
            Log.i("GalleryFragment", "客户分配");
            // isFastDoubleClick suppresses a repeat tap so the same screen is not started twice in
            // quick succession.
            if (!FunctionUtils.isFastDoubleClick()) {
                Intent customer_dis = new Intent(MainActivity.instance, CustomerDisActivity.class);
                MainActivity.instance.startActivity(customer_dis);
            }
        } else if ("30002".equals(access)) //*----1.演讲会统计
        {
            Log.i("GalleryFragment", "演讲会统计");
            if (!FunctionUtils.isFastDoubleClick()) {
                Intent lectureTeam = new Intent(MainActivity.instance, LectureTeamActivity.class);
                MainActivity.instance.startActivity(lectureTeam);
            }
        } else if ("30001".equals(access)) //*----1.打卡统计
        {
            Log.i("GalleryFragment", "打卡统计");
            if (!FunctionUtils.isFastDoubleClick()) {
                Intent statistics_map = new Intent(MainActivity.instance, PunchInStatisticsMapActivity.class);
                MainActivity.instance.startActivity(statistics_map);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the banner's close icon registers this fragment as its listener.
        switch (v.getId()){
            case R.id.iv_activity_group_fragment_horse_race_lamp_del_pic://删除
                //代码类型=0时不再显示跑马灯
                Tools.horseCodeType=0;
                // Because horseCodeType is static, later fragment instances also skip the banner
                // fetch in initUI until something sets it back to a non-zero value.
                rl_activity_group_fragment_horse_race_lamp.setVisibility(View.GONE);
                break;
        }

    }
}
