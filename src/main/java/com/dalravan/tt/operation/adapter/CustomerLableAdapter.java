/*
 * Shows one row per label group: each row gets the group name and a nested RecyclerView filled by
 * a CustomerLableInfoAdapter built from that group's labels, its type and its colour label. The
 * outer adapter keeps no selection state itself; the nested adapters read and write the static
 * CustomerLableActivity.mapLable.
 */
package com.dalravan.tt.operation.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalravan.tt.operation.activity.R;
import com.dalravan.tt.operation.javabean.CustomerLableBean;
import com.dalravan.tt.operation.utils.Tools;
import com.dalravan.tt.operation.widget.BaseActivity;

import java.util.List;

public class CustomerLableAdapter extends RecyclerView.Adapter<CustomerLableAdapter.ViewHolder> {
    private List<CustomerLableBean> list;
    private CustomerLableInfoAdapter customerLableInfoAdapter;
    private BaseActivity context;

    /**
     * The list is kept by reference, so later changes to it show only after the owner calls a
     * notify method.
     */
    public CustomerLableAdapter(BaseActivity context, List<CustomerLableBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        try {
            // attachToRoot is false so the row gets the parent's layout params while RecyclerView
            // does the attaching itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_customerlable, parent, false);
            return new ViewHolder(view, context);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CustomerLableBean customerLableBean = list.get(position);
        // getName is shown as-is; the group's labels go to the nested list below.
        holder.txt_name.setText(customerLableBean.getName());
        //开启化布局
        Tools.recLoadLineFeed(holder.recycleView);

        // A new inner adapter is built on every bind; it takes its ticks from mapLable. This field
        // only holds the adapter of the row bound last.
        customerLableInfoAdapter = new CustomerLableInfoAdapter(context, customerLableBean.getCustomerLableInfoBeanList(), customerLableBean.getType(), customerLableBean.getColourLable());
        // Setting a fresh adapter replaces whatever group a recycled holder showed before, so
        // chips from an earlier row never stay on screen.
        holder.recycleView.setAdapter(customerLableInfoAdapter);
        customerLableInfoAdapter.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, since the constructor stores it without a check.
        return list.size();
    }


    /**
     * Caches the name text and the nested list view so each bind skips findViewById.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private RecyclerView recycleView;
        private TextView txt_name;


        ViewHolder(View itemView, Activity activity) {
            super(itemView);
            txt_name = itemView.findViewById(R.id.txt_name);
            recycleView = itemView.findViewById(R.id.recycleView);
        }
    }
}
