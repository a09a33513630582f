/*
 * The same confirmation dialog as Dialog_Customer with its own message, and callbacks still
 * receive "ok" or "cancel".
 */
package com.dalravan.tt.operation.dialog;

import android.content.Context;

/**
 * 释放人员确认框："ok" 确定，"cancel" 取消（同分配客户确认框，只是提示不同）
 */
public class Dialog_Personnel extends Dialog_Customer {

    public Dialog_Personnel(Context context, OnSignOut onSignOut) {
        super(context, "确定释放所选员工吗？", onSignOut);
    }
}
