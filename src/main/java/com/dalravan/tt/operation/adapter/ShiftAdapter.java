/*
 * Shows a fixed ten rows from item_shift, and the txt_banji label on each opens ShiftNumActivity
 * through the hosting BaseActivity's startAction. No row data is bound, so every row looks the
 * same and does the same thing.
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
import com.dalravan.tt.operation.activity.ShiftNumActivity;
import com.dalravan.tt.operation.widget.BaseActivity;

public class ShiftAdapter extends RecyclerView.Adapter<ShiftAdapter.ViewHolder> {

    /**
     * Held so that row clicks can call startAction on the hosting screen.
     */
    private BaseActivity context;

    public ShiftAdapter(BaseActivity context) {
        this.context = context;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        try {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shift, parent,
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
        // A new listener is set on each bind, replacing the one from the row's previous position.
        holder.txt_banji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startAction(ShiftNumActivity.class);
            }
        });
    }
    @Override
    public int getItemCount() {
        // The count is constant, so the list always has ten rows whatever the screen holds.
        return 10;
    }
    class ViewHolder extends RecyclerView.ViewHolder {

        TextView txt_banji;
        ViewHolder(View view, Activity activity) {
            super(view);
            txt_banji = view.findViewById(R.id.txt_banji);
        }

    }
}
