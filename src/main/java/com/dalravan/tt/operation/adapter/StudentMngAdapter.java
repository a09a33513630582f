/*
 * Shows a constant 50 rows inflated from item_studentmng, with no data of its own. Tapping a row's
 * school-name text calls initInfo on the activity instance held in StudentMngActivity's static
 * studentMngActivity field. The row position plays no part in binding, so every row behaves the
 * same.
 */
package com.dalravan.tt.operation.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalravan.tt.operation.activity.R;
import com.dalravan.tt.operation.activity.StudentMngActivity;
import com.dalravan.tt.operation.widget.BaseActivity;

public class StudentMngAdapter extends RecyclerView.Adapter<StudentMngAdapter.ViewHolder>  {
    private BaseActivity context;
    public StudentMngAdapter(BaseActivity context) {
        this.context = context;
    }

    @NonNull
    @Override
    public StudentMngAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, final int viewType) {
        try {
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_studentmng, parent, false);
            return new StudentMngAdapter.ViewHolder(view, context);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    @Override
    public void onBindViewHolder(@NonNull final StudentMngAdapter.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // The listener is replaced on every bind, so a recycled holder never keeps an old one.
        holder.txt_schoolname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through the static field, not the adapter's context, so that field must be
                // set before any tap or the call throws a NullPointerException.
                StudentMngActivity.studentMngActivity.initInfo();
            }
        });
    }



    @Override
    public int getItemCount() {
        // The count is fixed at 50, whatever the state of the activity.
        return 50;
    }
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView txt_schoolname;

        ViewHolder(View view, Activity context) {
            super(view);
            txt_schoolname = view.findViewById(R.id.txt_schoolname);

        }
    }
}
