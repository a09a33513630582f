/*
 * Backs a popup list of sign-in record class types, showing each entry's demo type name. Rows are
 * recycled through a ViewHolder stored in the view tag. The row at selectedItem is drawn with a
 * blue background and blue text, and the rest are white with dark text.
 */
package com.dalravan.tt.operation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalravan.tt.operation.activity.R;
import com.dalravan.tt.operation.javabean.SignInRecordBean;

import java.util.List;

public class PopupWindowSignInRecordListAdapter  extends BaseAdapter  {
    private LayoutInflater mInflater = null;
    private List<SignInRecordBean.SignInRecordClassTypeBean> data;
    private Context context;
    /**
     * Defaults to 0, which highlights the first type until a caller picks another index.
     */
    private int selectedItem = 0;

    /**
     * Data stays null with this constructor, and getCount reads it, so this form must not back a
     * list that is shown.
     */
    public PopupWindowSignInRecordListAdapter(Context context) {
        super();
        this.mInflater = LayoutInflater.from(context);
        this.context = context;

    }

    public PopupWindowSignInRecordListAdapter(Context context, List<SignInRecordBean.SignInRecordClassTypeBean> data) {
        this.mInflater = LayoutInflater.from(context);
        this.context = context;
        this.data = data;
    }
    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        // The item is the index itself, so getItem gives no access to the bean.
        return position;
    }


    public void setSelectedItem(int selectedItem) {
        // No refresh is triggered here; the highlight moves when the list next redraws, for
        // example after notifyDataSetChanged.
        this.selectedItem = selectedItem;
    }
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.popup_text_item, null);
            holder.tv_popup_text = convertView.findViewById(R.id.tv_popup_text);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Text, background and color are set on every call, which keeps a recycled view from
        // showing an older row's state.
        holder.tv_popup_text.setText(data.get(position).getDemoTypeName());
        // 判断是否是选中的条目
        if (position == selectedItem) {
            convertView.setBackgroundResource(R.color.blue_d3e5ff);
            holder.tv_popup_text.setTextColor(context.getResources().getColor(R.color.blue_0c73fb));
        } else {
            convertView.setBackgroundResource(R.color.white_ffffff);
            holder.tv_popup_text.setTextColor(context.getResources().getColor(R.color.black_333333));
        }
        return convertView;
    }


    public class ViewHolder {
        public TextView tv_popup_text;       
    }



}
