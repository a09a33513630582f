/*
 * Backs a customer Spinner with a list of strings, inflating item_lable1 for both the closed view
 * and the drop-down rows. Only the closed view is resized: its text wraps its width, fills its
 * height and gets a 20-pixel left padding. Drop-down rows keep the sizes from the layout file.
 */
package com.dalravan.tt.operation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.dalravan.tt.operation.activity.R;

import java.util.List;

/**
 * 客户下拉框文字列表
 */
public class MySpinnerCustomerAdapter extends BaseAdapter implements SpinnerAdapter {
    private Context context;
    private List<String> list;
    /**
     * Keeps the caller's list by reference, so later edits show up in getCount and getItem once
     * the spinner is notified.
     */
    public MySpinnerCustomerAdapter(Context context, List<String> list){
        this.context = context;
        this.list = list;
    }
    @Override
    public int getCount() {
        return list.size();
    }
    @Override
    public Object getItem(int position) {
        return list.get(position);
    }
    @Override
    public long getItemId(int position) {
        // Each position doubles as its id, so ids move with the position rather than the item when
        // the list changes.
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is not reused, so each call inflates afresh. The LinearLayout.LayoutParams
        // cast holds only while txt_name's parent in item_lable1 is a LinearLayout.
        View rowView = LayoutInflater.from(context).inflate(R.layout.item_lable1, null);
        TextView tv = rowView.findViewById(R.id.txt_name);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tv.getLayoutParams();
        lp.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        lp.height = LinearLayout.LayoutParams.MATCH_PARENT;
        tv.setPadding(20, 0, 0, 0);
        tv.setLayoutParams(lp);
        // A null list entry makes toString throw here and in the drop-down view.
        tv.setText(getItem(position).toString());
        return rowView;
    }
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View rowView = LayoutInflater.from(context).inflate(R.layout.item_lable1, null);
        TextView tv = rowView.findViewById(R.id.txt_name);
        tv.setText(getItem(position).toString());
        return rowView;
    }
}
