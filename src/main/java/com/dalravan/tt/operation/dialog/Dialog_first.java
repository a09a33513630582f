/*
 * Shows a first-launch agreement dialog. Two links open MyagreementActivity with type "1" or "2";
 * agree dismisses and reports "ok", while disagree dismisses, reports "cancel" and then finishes
 * the hosting Activity when the context is one.
 */
package com.dalravan.tt.operation.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import com.dalravan.tt.operation.activity.MyagreementActivity;
import com.dalravan.tt.operation.activity.R;

/**
 * 首次启动的协议同意框："ok" 同意；不同意时关闭页面
 */
public class Dialog_first extends Dialog {

    public interface OnSignOut {
        void onClick(String okOrCancel);
    }

    public Dialog_first(Context context, OnSignOut onSignOut) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_first);
        // Back presses and touches outside cannot close it, so the dialog stays until one of the
        // two buttons is pressed.
        setCancelable(false);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        findViewById(R.id.tv_dialog_first_privacy).setOnClickListener(v -> openAgreement(context, "1"));
        findViewById(R.id.tv_dialog_first_terms).setOnClickListener(v -> openAgreement(context, "2"));
        findViewById(R.id.btn_dialog_first_agree).setOnClickListener(v -> {
            dismiss();
            onSignOut.onClick("ok");
        });
        findViewById(R.id.btn_dialog_first_disagree).setOnClickListener(v -> {
            dismiss();
            onSignOut.onClick("cancel");
            // finish comes after the callback and only for an Activity context; any other context
            // is left as it is.
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
        });
    }

    // type "1" 隐私协议，"2" 服务条款
    private static void openAgreement(Context context, String type) {
        Intent intent = new Intent(context, MyagreementActivity.class);
        intent.putExtra("type", type);
        // A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity, otherwise
        // Android throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
