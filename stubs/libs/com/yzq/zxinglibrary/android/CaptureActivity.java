// Stand-in for the unserved com.yzq.zxinglibrary (camera QR scanner): there is no camera scanning here,
// so the screen has an EditText where the code's content is typed and a "确定" button that returns it
// as the "codedContent" extra with RESULT_OK. Views are built in code.
package com.yzq.zxinglibrary.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("扫一扫");
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);

        final EditText input = new EditText(this);
        input.setId(View.generateViewId());
        input.setHint("请输入二维码内容");
        root.addView(input, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        Button confirm = new Button(this);
        confirm.setId(View.generateViewId());
        confirm.setText("确定");
        confirm.setOnClickListener(v -> {
            Intent result = new Intent();
            result.putExtra("codedContent", input.getText().toString());
            setResult(RESULT_OK, result);
            finish();
        });
        root.addView(confirm, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }
}
