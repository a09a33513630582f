package com.dalravan.tt.operation.activity;

import android.os.Bundle;

import com.dalravan.tt.operation.activity.databinding.ActivityMarketingcodeBinding;
import com.dalravan.tt.operation.utils.Tools;
import com.dalravan.tt.operation.widget.BaseActivity;

/**
 * 营销码（二维码，菜单 20001）。Minimal for now: shows the layout and its title.
 */
public class MarketingCodeActivity extends BaseActivity {

    private ActivityMarketingcodeBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ActivityMarketingcodeBinding) getDataBinding(R.layout.activity_marketingcode);
        setContentView(binding);
        Tools.title_init(this, "二维码");
    }
}
