/*
 * Shows one of two fixed text pages, chosen by the "type" intent extra: "1" selects the privacy
 * text resource and its title, and any other value selects the terms-of-service text.
 */
package com.dalravan.tt.operation.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.dalravan.tt.operation.utils.Tools;
import com.dalravan.tt.operation.widget.BaseActivity;

public class MyagreementActivity extends BaseActivity {
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myagreement);
		this.init();
	}

	private void init() {
		Bundle extras = getIntent().getExtras();
		String type = extras.getString("type");
		TextView txt_info = findViewById(R.id.txt_info);
		// The extras and the "type" key must be present, because equals is called on the value
		// directly.
		if (type.equals("1")) {
			Tools.title_init(this, "隐私协议");
			txt_info.setText("隐私协议");
			txt_info.setText(R.string.privacyinfo);
		} else {
			Tools.title_init(this, "服务条款");
			txt_info.setText("服务条款");
			txt_info.setText(R.string.serinfo);
		}

	}
}
