/*
 * Displays a list of labels as coloured chips, each styled by its own lableType, with no click
 * handling, so it only shows them. It reuses the item_customerlableinfo chip layout and the same
 * five type keys and drawables as the selectable label list.
 */
package com.dalravan.tt.operation.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalravan.tt.operation.activity.R;
import com.dalravan.tt.operation.javabean.CustomerLableTitleBean;
import com.dalravan.tt.operation.widget.BaseActivity;

import java.util.List;

public class CustomerLableTitleAdapter extends RecyclerView.Adapter<CustomerLableTitleAdapter.ViewHolder> {
    private List<CustomerLableTitleBean> list;
    private BaseActivity context;
    private String type;
    private String lableType;

    /**
     * The list is held by reference; the type fields are never set by this constructor.
     */
    public CustomerLableTitleAdapter(BaseActivity context, List<CustomerLableTitleBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        try {
            // Same chip layout as the selectable labels, so shown and chosen labels look alike.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_customerlableinfo, parent, false);
            return new ViewHolder(view, context);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CustomerLableTitleBean customerLableTitleBean = list.get(position);
        // The name is set before the style, so every row shows text even when its type matches no
        // case.
        holder.txt_name.setText(customerLableTitleBean.getName());

        //按标签类型设置样式
        switch (customerLableTitleBean.getLableType()) {
            // getLableType must be non-null, as a switch on a null String throws
            // NullPointerException; a value outside these five cases keeps whatever style the view
            // already had.
            case "kehubiaoqian":
                holder.txt_name.setBackgroundResource(R.drawable.oval_orage);
                holder.txt_name.setTextColor(Color.parseColor("#FFFFFF"));
                break;
            case "kehuyiyi":
                holder.txt_name.setBackgroundResource(R.drawable.oval_skyblue);
                holder.txt_name.setTextColor(Color.parseColor("#FFFFFF"));
                break;
            case "klehujieduan":
                holder.txt_name.setBackgroundResource(R.drawable.oval_yellow);
                holder.txt_name.setTextColor(Color.parseColor("#FFFFFF"));
                break;
            case "dianhuaqingkuang":
                holder.txt_name.setBackgroundResource(R.drawable.oval_darkblue);
                holder.txt_name.setTextColor(Color.parseColor("#FFFFFF"));
                break;
            case "jiazhang":
                holder.txt_name.setBackgroundResource(R.drawable.oval_blue);
                holder.txt_name.setTextColor(Color.parseColor("#FFFFFF"));
                break;
        }

    }

    @Override
    public int getItemCount() {
        // The list must be non-null, since the constructor stores it unchecked.
        return list.size();
    }


    /**
     * Holds only the chip text view, found once per created row.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView txt_name;

        ViewHolder(View itemView, Activity activity) {
            super(itemView);
            txt_name = itemView.findViewById(R.id.txt_name);
        }
    }
}
