/*
 * Builds a two-part table: a fixed left column driven by FixedInitRecler and FixedtitleAdapter,
 * and a scrolling body in recyclerView2 using ShiftNumAdapter. init fills list and listTitle with
 * 100 rows in step. It then gives FixedInitRecler a refresh callback and a load callback; each
 * starts a three-second CountDownTimer whose onFinish reports success back to FixedInitRecler. Row
 * taps in either part are only logged by onClickItem.
 */
package com.dalravan.tt.operation.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dalravan.tt.operation.R;
import com.dalravan.tt.operation.adapter.FixedtitleAdapter;
import com.dalravan.tt.operation.adapter.ShiftNumAdapter;
import com.dalravan.tt.operation.utils.FixedInitRecler;
import com.dalravan.tt.operation.utils.RecyclerItemClickListener;
import com.dalravan.tt.operation.utils.Tools;
import com.dalravan.tt.operation.widget.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 插班数
 */
public class ShiftNumActivity extends BaseActivity {
    private RecyclerView recyclerView1;
    private RecyclerView recyclerView2;
    private ShiftNumAdapter shiftNumAdapter;
    /**
     * list and listTitle must stay the same length: index i in each describes the same table row.
     */
    private List<String> list = new ArrayList<>();
    private List<String[]> listTitle = new ArrayList<>();
    /**
     * Column headers of the scrolling body, passed to initRecyclerFixed.
     */
    private String[] body = {"班级", "老师", "上课日期", "上课时间", "可插人数"};
FixedInitRecler fixedInitRecler;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shiftnum1);
        init();
    }

    private void init() {
        Tools.title_init(this, "班级数");
        recyclerView1 = findViewById(R.id.recycleView_table1);
        recyclerView2 = findViewById(R.id.recycleView_table2);
        // Row i gets body text "数据" + i and a three-element title row {i, "2", "3"}, so row 5 is
        // {"5", "2", "3"}.
        for (int i = 0; i < 100; i++) {
            list.add("数据" + i);
            listTitle.add(new String[]{i + "", "2", "3"});
        }
        fixedInitRecler= new FixedInitRecler(this, new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // onFinish fires after 3000 ms; onTick runs every 1000 ms and does nothing.
                new CountDownTimer(3000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                    }

                    @Override
                    public void onFinish() {
                        fixedInitRecler.onRefreshDataSuccess();
                    }
                }.start();
            }
        }, new FixedInitRecler.OnLoadData() {
            @Override
            public void onLoad() {
                //模拟加载数据
                for (int i = 100; i < 200; i++) {
                    list.add("数据" + i);
                    listTitle.add(new String[]{i + "", "2", "3"});
                }
                new CountDownTimer(3000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                    }
                    @Override
                    public void onFinish() {
                        // The body adapter is told about the new rows only when the timer ends,
                        // together with the load-success report.
                        shiftNumAdapter.notifyDataSetChanged();
                        fixedInitRecler.onLoadDataSuccess();
                    }
                }.start();
            }
        });
        fixedInitRecler.initTitle(this, "序号", "分校", null);
        fixedInitRecler.initRecyclerFixed(this, body);
        // A tap on a title row shows its second value as a toast.
        fixedInitRecler.sendTitleList(this, listTitle, 2, null, new FixedtitleAdapter.TitleOnClick() {
            @Override
            public void onClick(String first, String second) {
                toast(second);
            }
        });
        shiftNumAdapter = new ShiftNumAdapter(this, list);
        recyclerView2.setAdapter(shiftNumAdapter);

        onClickItem();
    }


    //item 点击事件
    private void onClickItem() {
        recyclerView1.addOnItemTouchListener(new RecyclerItemClickListener(this, recyclerView1, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The tapped position indexes listTitle, whose rows always have three elements, so
                // row[0] to row[2] are in range.
                String[] row = listTitle.get(position);
                Log.i("点击数据", row[0]+"---"+row[1]+"---"+row[2]);
            }

            @Override
            public void onLongItemClick(View view, int postion) {

            }
        }));

        // For the body, only the tapped position is logged.
        recyclerView2.addOnItemTouchListener(new RecyclerItemClickListener(this, recyclerView1, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Log.i("点击数据", position+"");
            }

            @Override
            public void onLongItemClick(View view, int postion) {

            }
        }));
    }

}
