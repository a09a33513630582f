package com.dalravan.tt.operation.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.TextView;

import com.dalravan.tt.operation.activity.R;

/**
 * 释放人员确认框："ok" 确定，"cancel" 取消
 */
public class Dialog_Personnel extends Dialog {

    public interface OnSignOut {
        void onClick(String okOrCancel);
    }

    public Dialog_Personnel(Context context, OnSignOut onSignOut) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_confirm);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        ((TextView) findViewById(R.id.tv_dialog_confirm_info)).setText("确定释放所选员工吗？");
        findViewById(R.id.btn_dialog_confirm_ok).setOnClickListener(v -> {
            dismiss();
            onSignOut.onClick("ok");
        });
        findViewById(R.id.btn_dialog_confirm_cancel).setOnClickListener(v -> {
            dismiss();
            onSignOut.onClick("cancel");
        });
    }
}
