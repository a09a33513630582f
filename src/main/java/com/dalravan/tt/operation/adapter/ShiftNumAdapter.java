/*
 * Lists strings in item_shiftnum rows, writing each one into txt_class followed by three dashes.
 * Both the row count and the text come from the list given to the constructor, so changes to that
 * list appear only after a notify call.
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
import com.dalravan.tt.operation.widget.BaseActivity;

import java.util.List;

public class ShiftNumAdapter extends RecyclerView.Adapter<ShiftNumAdapter.ViewHolder> {

    private BaseActivity context;
    private List<String> list;

    public ShiftNumAdapter(BaseActivity context, List<String> list) {
        this.context = context;
        // The list is kept by reference, so a caller that changes it is changing the adapter's
        // data.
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
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(ViewHolder holder, int i) {
        // Example: the entry "A" is shown as "A---".
        holder.txt_class.setText(list.get(i)+"---");
    }
    @Override
    public int getItemCount() {
        return list.size();
    }
    class ViewHolder extends RecyclerView.ViewHolder {

        TextView txt_class;
        ViewHolder(View view, Activity activity) {
            super(view);
            txt_class = view.findViewById(R.id.txt_class);
        }

    }
}
