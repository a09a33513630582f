/*
 * Lists one date's follow-up records inside a CustomerInfoRecordAdapter row, showing each record's
 * time, title, body and follow-up employee name. getItemCount caps the list at 100 rows, so
 * records after the hundredth are not shown.
 */
package com.dalravan.tt.operation.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalravan.tt.operation.activity.R;
import com.dalravan.tt.operation.javabean.CusRecordBean;
import com.dalravan.tt.operation.widget.BaseActivity;

import java.util.List;

public class CustomerInfobottomTagAdapter extends RecyclerView.Adapter<CustomerInfobottomTagAdapter.ViewHolder> {

    private BaseActivity context;

    private List<CusRecordBean.OperateRecords> list;

    public CustomerInfobottomTagAdapter(BaseActivity context, List<CusRecordBean.OperateRecords> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        try {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_customerinfo_bottomtag, parent, false);
            return new ViewHolder(view, context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        CusRecordBean.OperateRecords records = list.get(position);
        holder.txt_time.setText(records.getRecordTime());
        holder.txt_title.setText(records.getRecordTitle());
        holder.txt_info.setText(records.getRecordBody());
        // A fixed label comes before the employee name; a null name would print as "null".
        holder.tvEmpname.setText("跟进人员：" + records.getEmpName());
    }

    @Override
    public int getItemCount() {
        // With 150 records the list shows 100 rows; with 40 records it shows 40. Either way, bound
        // positions stay below list.size().
        if (list.size() > 100) {
            return 100;
        } else {
            return list.size();
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Looked up once per inflated view, so binding needs no findViewById calls.
         */
        TextView txt_time, txt_title, txt_info, tvEmpname;

        ViewHolder(View view, Activity activity) {
            super(view);
            txt_time = view.findViewById(R.id.txt_time);
            // The title text is shown in the layout's txt_age view.
            txt_title = view.findViewById(R.id.txt_age);
            txt_info = view.findViewById(R.id.txt_info);
            tvEmpname = view.findViewById(R.id.tvEmpname);
        }
    }
}
