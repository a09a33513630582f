/*
 * Shows a pull-to-refresh list backed by ShiftAdapter, with the activity registered as its refresh
 * listener through Tools.recyclerViewLoad. Both refresh and load-more end immediately without
 * requesting data, so the list holds only what ShiftAdapter supplies itself.
 */
package com.dalravan.tt.operation.activity;

import android.os.Bundle;

import com.androidkun.PullToRefreshRecyclerView;
import com.androidkun.callback.PullToRefreshListener;
import com.dalravan.tt.operation.R;
import com.dalravan.tt.operation.adapter.ShiftAdapter;
import com.dalravan.tt.operation.utils.Tools;
import com.dalravan.tt.operation.widget.BaseActivity;

/**
 * 可插班管理
 */
public class ShiftActivity extends BaseActivity implements PullToRefreshListener {

    private PullToRefreshRecyclerView recycleView;
    private ShiftAdapter shiftAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shift);
        init();
    }

    private void init() {
        Tools.title_init(this, "可插班管理");

        recycleView = findViewById(R.id.recycleView);
        Tools.recyclerViewLoad(ShiftActivity.this, recycleView, ShiftActivity.this);
        shiftAdapter = new ShiftAdapter(this);
        recycleView.setAdapter(shiftAdapter);
    }

    /**
     * Marks the refresh finished straight away so the pull indicator does not keep spinning.
     */
    @Override
    public void onRefresh() {
        recycleView.setRefreshComplete();
    }

    @Override
    public void onLoadMore() {
        recycleView.setLoadMoreComplete();
    }
}
