package com.dalravan.tt.operation.activity;

import android.os.Bundle;

import com.dalravan.tt.operation.utils.Tools;
import com.dalravan.tt.operation.widget.BaseActivity;

/**
 * 打卡统计（菜单 22003 / 30001）。Minimal for now: title bar and an empty map area (fl_map).
 */
public class PunchInStatisticsMapActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_punch_in_map);
        Tools.title_init(this, "打卡统计");
    }
}
