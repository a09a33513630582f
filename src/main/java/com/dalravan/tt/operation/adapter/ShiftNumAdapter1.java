/*
 * Fills a list with a constant hundred item_shiftnum rows. Binding writes nothing, so each row
 * keeps whatever txt_class shows in the layout. The optional TesListBean list has no effect on the
 * count or the content.
 */
package com.dalravan.tt.operation.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalravan.tt.operation.activity.R;
import com.dalravan.tt.operation.javabean.TesListBean;
import com.dalravan.tt.operation.widget.BaseActivity;

import java.util.List;

public class ShiftNumAdapter1 extends RecyclerView.Adapter<ShiftNumAdapter1.ViewHolder> {

    private BaseActivity context;
    private List<TesListBean> list;

    public ShiftNumAdapter1(BaseActivity context) {
        this.context = context;
    }
    public ShiftNumAdapter1(BaseActivity context, List<TesListBean> list) {
        this.context = context;
        this.list = list;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        try {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shiftnum, parent,
                    false);
            return new ViewHolder(view, context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * Recycled holders are left as they are, so a row shows the same text at every position.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(ViewHolder holder, int i) {
    }
    @Override
    public int getItemCount() {
        // The count ignores list, so even with the two-argument constructor the list has 100 rows.
        return 100;
    }
    class ViewHolder extends RecyclerView.ViewHolder {

        TextView txt_class;
        ViewHolder(View view, Activity activity) {
            super(view);
            txt_class = view.findViewById(R.id.txt_class);
        }

    }
}
