/*
 * Builds five fixed label groups in code, shows them in the lower list, and shows the labels
 * picked so far in the upper list. The static mapLable collects the picks. updateLable turns its
 * entries into sorted title beans and replaces the upper list's adapter. The static
 * customerLableActivity holds the live screen so that code elsewhere can call updateLable on it.
 */
package com.dalravan.tt.operation.activity;

import android.os.Bundle;
import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import com.dalravan.tt.operation.adapter.CustomerLableAdapter;
import com.dalravan.tt.operation.adapter.CustomerLableTitleAdapter;
import com.dalravan.tt.operation.javabean.CustomerLableBean;
import com.dalravan.tt.operation.javabean.CustomerLableTitleBean;
import com.dalravan.tt.operation.utils.Tools;
import com.dalravan.tt.operation.widget.BaseActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class CustomerLableActivity extends BaseActivity {

    private RecyclerView recycleViewTitle;
    private RecyclerView recycleViewInfo;
    private List<CustomerLableBean> list = new ArrayList<>();
    private CustomerLableAdapter customerLableAdapter;
    /**
     * Maps a key to an array whose first two items become the second and third
     * CustomerLableTitleBean arguments; it is emptied in onCreate but not in onDestroy.
     */
    public static Map<String, String[]> mapLable = new HashMap<>();
    /**
     * Holds the most recently created instance, or null once that instance is destroyed.
     */
    public static CustomerLableActivity customerLableActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        customerLableActivity = this;
        // Cleared on each creation so that picks from an earlier visit do not appear in the title
        // list.
        mapLable.clear();
        setContentView(R.layout.activity_customerlable);
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The identity check keeps the reference to a newer instance when an older one is
        // destroyed after it.
        if (customerLableActivity == this) customerLableActivity = null;
    }

    private void init() {

        Tools.title_init(this, "客户标签");

        recycleViewTitle = findViewById(R.id.recycleViewTitle);
        recycleViewInfo = findViewById(R.id.recycleViewInfo);
        Tools.recLoadLineFeed(recycleViewTitle);

        Tools.recLoad(this, recycleViewInfo, 2);

        // Each group is built from a title, a mode string, a key and its items. Groups whose
        // titles mark multiple choice pass "2", and the others pass "1". Item ids run from 1 to 19
        // across all groups with no repeats.
        List<CustomerLableBean.CustomerLableInfoBean> infoBeans = new ArrayList<>();
        infoBeans.add(new CustomerLableBean.CustomerLableInfoBean("1", "A级"));
        infoBeans.add(new CustomerLableBean.CustomerLableInfoBean("2", "B级"));
        infoBeans.add(new CustomerLableBean.CustomerLableInfoBean("3", "C级"));
        list.add(new CustomerLableBean("客户标签", "1", "kehubiaoqian", infoBeans));

        List<CustomerLableBean.CustomerLableInfoBean> infoBeans1 = new ArrayList<>();
        infoBeans1.add(new CustomerLableBean.CustomerLableInfoBean("4", "观念好"));
        infoBeans1.add(new CustomerLableBean.CustomerLableInfoBean("5", "观念一般"));
        infoBeans1.add(new CustomerLableBean.CustomerLableInfoBean("6", "观念培养"));
        infoBeans1.add(new CustomerLableBean.CustomerLableInfoBean("7", "无观念"));
        list.add(new CustomerLableBean("家长观念", "1", "jiazhang", infoBeans1));

        List<CustomerLableBean.CustomerLableInfoBean> infoBeans2 = new ArrayList<>();
        infoBeans2.add(new CustomerLableBean.CustomerLableInfoBean("8", "暂无意向"));
        infoBeans2.add(new CustomerLableBean.CustomerLableInfoBean("9", "已了解天童"));
        infoBeans2.add(new CustomerLableBean.CustomerLableInfoBean("10", "有意愿了解"));
        infoBeans2.add(new CustomerLableBean.CustomerLableInfoBean("11", "知晓天童"));
        infoBeans2.add(new CustomerLableBean.CustomerLableInfoBean("12", "身边有学天童"));
        list.add(new CustomerLableBean("客户阶段(可多选)", "2", "klehujieduan", infoBeans2));

        List<CustomerLableBean.CustomerLableInfoBean> infoBeans3 = new ArrayList<>();
        infoBeans3.add(new CustomerLableBean.CustomerLableInfoBean("13", "正常联系"));
        infoBeans3.add(new CustomerLableBean.CustomerLableInfoBean("14", "拒接电话"));
        list.add(new CustomerLableBean("电话情况", "1", "dianhuaqingkuang", infoBeans3));

        List<CustomerLableBean.CustomerLableInfoBean> infoBeans4 = new ArrayList<>();
        infoBeans4.add(new CustomerLableBean.CustomerLableInfoBean("15", "距离"));
        infoBeans4.add(new CustomerLableBean.CustomerLableInfoBean("16", "价格"));
        infoBeans4.add(new CustomerLableBean.CustomerLableInfoBean("17", "担心效果"));
        infoBeans4.add(new CustomerLableBean.CustomerLableInfoBean("18", "没时间"));
        infoBeans4.add(new CustomerLableBean.CustomerLableInfoBean("19", "家人不同意"));
        list.add(new CustomerLableBean("客户异议(可多选)", "2", "kehuyiyi", infoBeans4));

        customerLableAdapter = new CustomerLableAdapter(this, list);
        recycleViewInfo.setAdapter(customerLableAdapter);
        customerLableAdapter.notifyDataSetChanged();
    }

    /**
     * Rebuilds the whole title list from mapLable on every call and gives the upper list a new
     * adapter each time.
     */
    public void updateLable() {

        Log.i("map数据", mapLable.toString());
        List<CustomerLableTitleBean> listTitle = new ArrayList<>();
        for (String key : mapLable.keySet()) {

            // Throws NullPointerException if a key maps to null, and an array with fewer than two
            // items throws ArrayIndexOutOfBoundsException.
            listTitle.add(new CustomerLableTitleBean(key, Objects.requireNonNull(mapLable.get(key))[0], Objects.requireNonNull(mapLable.get(key))[1]));
        }

        // HashMap iteration order is unspecified, so sorting by CustomerLableTitleBean's natural
        // order keeps the titles in a stable order between updates.
        Collections.sort(listTitle);

        CustomerLableTitleAdapter titleAdapter = new CustomerLableTitleAdapter(this, listTitle);
        recycleViewTitle.setAdapter(titleAdapter);
        titleAdapter.notifyDataSetChanged();
    }

}
