/*
 * Backs a Spinner with a plain list of strings, inflating item_lable for both the closed view and
 * each drop-down row. The closed view's text is re-laid out to wrap its width, fill its height and
 * indent 20 pixels on the left. Drop-down rows keep the layout file's sizing.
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
 * 下拉框文字列表
 */
public class MySpinnerAdapter extends BaseAdapter implements SpinnerAdapter {
    private Context context;
    private List<String> list;
    /**
     * The list is held by reference and read on each call, so getCount and getItem reflect later
     * changes once the spinner is notified.
     */
    public MySpinnerAdapter(Context context, List<String> list){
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
        // Ids are the positions themselves, so they do not stay with an item if the list is
        // reordered.
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call, and convertView is ignored. The cast requires
        // txt_name's parent in the layout to be a LinearLayout, or it throws ClassCastException.
        View rowView = LayoutInflater.from(context).inflate(R.layout.item_lable, null);
        TextView tv = rowView.findViewById(R.id.txt_name);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tv.getLayoutParams();
        lp.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        lp.height = LinearLayout.LayoutParams.MATCH_PARENT;
        tv.setPadding(20, 0, 0, 0);
        tv.setLayoutParams(lp);
        // toString is called on the item, so a null entry throws.
        tv.setText(getItem(position).toString());
        return rowView;
    }
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View rowView = LayoutInflater.from(context).inflate(R.layout.item_lable, null);
        TextView tv = rowView.findViewById(R.id.txt_name);
        tv.setText(getItem(position).toString());
        return rowView;
    }
}
