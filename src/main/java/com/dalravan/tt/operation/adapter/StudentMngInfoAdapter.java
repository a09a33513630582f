/*
 * Shows a constant 100 rows inflated from item_studentmnginfo, with nothing bound to them. Every
 * row therefore looks exactly like the inflated layout.
 */
package com.dalravan.tt.operation.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalravan.tt.operation.activity.R;
import com.dalravan.tt.operation.widget.BaseActivity;

public class StudentMngInfoAdapter extends RecyclerView.Adapter<StudentMngInfoAdapter.ViewHolder>  {
    private BaseActivity context;
    public StudentMngInfoAdapter(BaseActivity context) {
        this.context = context;
    }

    @NonNull
    @Override
    public StudentMngInfoAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, final int viewType) {
        try {
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_studentmnginfo, parent, false);
            return new StudentMngInfoAdapter.ViewHolder(view, context);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    @Override
    public void onBindViewHolder(@NonNull final StudentMngInfoAdapter.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {

    }



    @Override
    public int getItemCount() {
        // The count is fixed at 100, whatever the state of the activity.
        return 100;
    }
    class ViewHolder extends RecyclerView.ViewHolder {

        ViewHolder(View view, Activity context) {
            super(view);

        }
    }
}
