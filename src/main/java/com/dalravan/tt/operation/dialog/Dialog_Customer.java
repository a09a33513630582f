/*
 * Shows a confirmation dialog with a message and OK and cancel buttons. Each button dismisses the
 * dialog and then passes "ok" or "cancel" to the OnSignOut callback, so the callback runs after
 * the dialog has closed; subclasses change only the message through the protected constructor.
 */
package com.dalravan.tt.operation.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.TextView;

import com.dalravan.tt.operation.activity.R;

/**
 * 分配客户确认框："ok" 确定，"cancel" 取消
 */
public class Dialog_Customer extends Dialog {

    public interface OnSignOut {
        void onClick(String okOrCancel);
    }

    public Dialog_Customer(Context context, OnSignOut onSignOut) {
        this(context, "确定将客户分配给所选员工/团队吗？", onSignOut);
    }

    protected Dialog_Customer(Context context, String info, OnSignOut onSignOut) {
        super(context);
        // Must come before setContentView, since Android rejects window feature requests once
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_confirm);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        ((TextView) findViewById(R.id.tv_dialog_confirm_info)).setText(info);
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
