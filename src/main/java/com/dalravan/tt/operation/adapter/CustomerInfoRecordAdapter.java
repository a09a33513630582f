/*
 * Shows a customer's follow-up records grouped by date. Each outer row shows a week and date line
 * and holds a nested RecyclerView, whose CustomerInfobottomTagAdapter lists that date's
 * OperateRecords. The nested list is set up and given a new adapter on every bind.
 */
package com.dalravan.tt.operation.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalravan.tt.operation.activity.R;
import com.dalravan.tt.operation.javabean.CusRecordBean;
import com.dalravan.tt.operation.utils.Tools;
import com.dalravan.tt.operation.widget.BaseActivity;

import java.util.List;

public class CustomerInfoRecordAdapter extends RecyclerView.Adapter<CustomerInfoRecordAdapter.ViewHolder> {

    private BaseActivity context;
    private List<CusRecordBean> list;

    public CustomerInfoRecordAdapter(BaseActivity context, List<CusRecordBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        try {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_customerinfo_bottom, parent, false);
            return new ViewHolder(view, context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final CusRecordBean bean = list.get(position);
        // Week and date are joined by a single space, in that order.
        holder.txt_date.setText(bean.getClassWeek() + " " + bean.getClassDate());
        // Must run before getLayoutManager() below, which is used without a null check.
        Tools.recLoad(context, holder.recycleView, 2);
        List<CusRecordBean.OperateRecords> operateRecords = bean.getOperateRecords();
        // operateRecords must not be null, or this toString call throws.
        Log.i("动态记录数据", operateRecords.toString());
        // Auto-measure is turned off on the nested layout manager before the adapter is attached.
        holder.recycleView.getLayoutManager().setAutoMeasureEnabled(false);
        // A new inner adapter on each bind means a recycled row never shows another date's
        // records.
        holder.recycleView.setAdapter(new CustomerInfobottomTagAdapter(context, operateRecords));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView txt_date;
        RecyclerView recycleView;

        ViewHolder(View view, Activity activity) {
            super(view);
            txt_date = view.findViewById(R.id.txt_date);
            recycleView = view.findViewById(R.id.recycleViewitem);
        }
    }
}
