/*
 * Shows a contact's name and up to two phone numbers in a dialog with no title bar. Each usable
 * number becomes a labelled line that, when tapped, opens the system dialler with that number and
 * then closes the dialog; unusable numbers hide their line.
 */
package com.dalravan.tt.operation.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.dalravan.tt.operation.activity.R;
import com.dalravan.tt.operation.utils.Tools;

/**
 * 拨打电话：显示姓名和两个号码，点号码进入拨号界面
 */
public class Dialog_Phone extends Dialog {

    /**
     * @param phoneBz      备用号码
     * @param fromCustomer 客户页传 true、演讲会名单传 false；显示上无区别
     */
    public Dialog_Phone(Context context, String name, String phone, String phoneBz, boolean fromCustomer) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_phone);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        ((TextView) findViewById(R.id.tv_dialog_phone_name)).setText(name == null ? "" : name);
        bindPhone(findViewById(R.id.tv_dialog_phone_phone), "电话：", phone);
        bindPhone(findViewById(R.id.tv_dialog_phone_phonebz), "备用电话：", phoneBz);
        findViewById(R.id.btn_dialog_phone_cancel).setOnClickListener(v -> dismiss());
    }

    private void bindPhone(TextView tv, String label, String phone) {
        // Null, blank and the literal text "null" all hide the line; for example a phoneBz of "  "
        // leaves only the main number showing.
        if (phone == null || phone.trim().isEmpty() || "null".equals(phone)) {
            tv.setVisibility(View.GONE);
            return;
        }
        tv.setText(label + phone);
        tv.setOnClickListener(v -> {
            // ACTION_DIAL only opens the dialler with the number filled in, so no call is placed;
            // the number is trimmed first.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone.trim()));
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK,
            // otherwise Android throws.
            if (!(getContext() instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            try {
                getContext().startActivity(intent);
            } catch (Exception e) {
                Tools.showToastStr("无法拨打电话");
            }
            dismiss();
        });
    }
}
