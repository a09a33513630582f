/*
 * Supplies spinner rows from a list of PopupWindowListBean, showing each bean's name in the
 * item_lable layout. Both the closed spinner view and each drop-down row are inflated fresh on
 * every call, so convertView is never reused. The closed view also widens to its text, fills the
 * row height and gets left padding, while drop-down rows keep the layout as inflated.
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
import com.dalravan.tt.operation.javabean.PopupWindowListBean;

import java.util.List;

public class MySpinnerSiteAdapter extends BaseAdapter implements SpinnerAdapter {

	private Context context;
	private List<PopupWindowListBean> list;

	public MySpinnerSiteAdapter(Context context, List<PopupWindowListBean> list) {
		this.context = context;
		this.list = list;
	}

	public int getCount() {
		return list.size();
	}

	public Object getItem(int position) {
		// Returns the bean itself, so a selection listener can cast getItem's result to
		// PopupWindowListBean.
		return list.get(position);
	}

	public long getItemId(int position) {
		// Ids are the positions, so they change whenever the list is reordered.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		convertView = LayoutInflater.from(context).inflate(R.layout.item_lable, null);
		TextView textView  = convertView.findViewById(R.id.txt_name);
		// The cast requires txt_name to sit directly inside a LinearLayout in item_lable; any
		// other parent type throws ClassCastException here.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) textView.getLayoutParams();
		params.width = LinearLayout.LayoutParams.WRAP_CONTENT;
		params.height = LinearLayout.LayoutParams.MATCH_PARENT;
		// setPadding takes pixels, so the 20 is raw pixels and is not scaled by screen density.
		textView.setPadding(20, 0, 0, 0);
		textView.setLayoutParams(params);
		textView.setText(list.get(position).getName());

		return convertView;
	}

	public View getDropDownView(int position, View convertView,
			ViewGroup parent) {
		convertView = LayoutInflater.from(context).inflate(R.layout.item_lable, null);
		TextView textView  = convertView.findViewById(R.id.txt_name);
		textView.setText(list.get(position).getName());

		return convertView;
	}

}
