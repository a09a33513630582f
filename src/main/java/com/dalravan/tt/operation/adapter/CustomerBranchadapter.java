/*
 * Shows a branch list that mixes departments (deptOrEmp "0") and employees as checkbox rows where
 * only one can be chosen. In the static mapBrancha, departments are keyed by dept id and employees
 * by employee id. The chosen row's toEmployeeId and deptOrEmp are held in static fields for other
 * classes to read. Tapping a department row outside its checkbox clears the choice and opens
 * another CustomerBranchActivity for that department, passing parentIdList and dateType along. The
 * constructor only adds false entries and leaves both static fields as they were.
 */
package com.dalravan.tt.operation.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalravan.tt.operation.activity.CustomerBranchActivity;
import com.dalravan.tt.operation.activity.R;
import com.dalravan.tt.operation.javabean.CustomerBranchBean;
import com.dalravan.tt.operation.widget.BaseActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomerBranchadapter extends RecyclerView.Adapter<CustomerBranchadapter.ViewHolder> {

    private BaseActivity context;
    private List<CustomerBranchBean> list;

    private String parentIdList = "", dateType = "";
    /**
     * Static, so the value outlives this adapter and is shared by every instance; "" means nothing
     * is chosen.
     */
    public static String toEmployeeId = "";//选中人员字段
    /**
     * Holds "0" when a department is chosen, the bean's other deptOrEmp value when an employee is
     * chosen, and "" when nothing is.
     */
    public static String deptOrEmp = "";//选中项的部门或人员类型

    public CustomerBranchadapter(BaseActivity context, List<CustomerBranchBean> list, String parentIdList, String dateType) {
        this.context = context;
        this.list = list;
        this.dateType = dateType;
        this.parentIdList = parentIdList;

        for (int i = 0; i < list.size(); i++) {
            // getDeptOrEmp must not return null. A dept id and an employee id that are the same
            // string share one entry: department "12" and employee "12" would check together.
            if (list.get(i).getDeptOrEmp().equals("0")) {
                mapBrancha.put(list.get(i).getDeptId(), false);
            } else {
                mapBrancha.put(list.get(i).getEmployeeId(), false);
            }
        }
    }

    public static Map<String, Boolean> mapBrancha = new HashMap<>();

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        try {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_branch, parent, false);
            return new ViewHolder(view, context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final CustomerBranchBean branchBean = list.get(position);
        holder.txt_name.setText(branchBean.getEmpInformation());
        holder.checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every entry is cleared before the new one is stored, so at most one row is
                // checked across departments and employees together.
                for (String key : mapBrancha.keySet()) {
                    mapBrancha.put(key, false);
                }
                // The key written here must match the key read at bind time, or the row would
                // rebind unchecked.
                if (branchBean.getDeptOrEmp().equals("0")) {
                    mapBrancha.put(branchBean.getDeptId(), holder.checkbox.isChecked());
                    holder.checkbox.setChecked(holder.checkbox.isChecked());
                } else {
                    mapBrancha.put(branchBean.getEmployeeId(), holder.checkbox.isChecked());
                    holder.checkbox.setChecked(holder.checkbox.isChecked());
                }
                // The bean's values are copied into the static fields only while the box is
                // checked. Unchecking the chosen box sets both fields back to "".
                if (holder.checkbox.isChecked()) {
                    toEmployeeId = branchBean.getToEmployeeId();
                    deptOrEmp = branchBean.getDeptOrEmp();
                } else {
                    toEmployeeId = "";
                    deptOrEmp = "";
                }
                notifyDataSetChanged();
            }
        });

        // Both branches set img_btn visibility because one holder can be reused for a department
        // row and then an employee row.
        if (branchBean.getDeptOrEmp().equals("0")) {
            holder.checkbox.setChecked(mapBrancha.get(branchBean.getDeptId()));
            holder.img_btn.setVisibility(View.VISIBLE);
        } else {
            holder.checkbox.setChecked(mapBrancha.get(branchBean.getEmployeeId()));
            holder.img_btn.setVisibility(View.GONE);
        }

        // Employee rows also get this listener, but it does nothing for them. A tap on the
        // checkbox itself is handled by the checkbox's own listener.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (branchBean.getDeptOrEmp().equals("0")) {
                    for (String key : mapBrancha.keySet()) {
                        mapBrancha.put(key, false);
                    }
                    // The static choice is cleared before leaving, so a row picked on this level
                    // is not carried into the opened screen through the shared fields.
                    toEmployeeId = "";
                    deptOrEmp = "";
                    Intent intent = new Intent(CustomerBranchadapter.this.context, CustomerBranchActivity.class);
                    // The opened screen gets the same parentIdList and dateType, an empty empId,
                    // and this department's id.
                    intent.putExtra("parentId", parentIdList);
                    intent.putExtra("empId", "");
                    intent.putExtra("deptId", branchBean.getDeptId());
                    intent.putExtra("dateType", dateType);
                    // Started from the stored activity, so the intent needs no new-task flag.
                    CustomerBranchadapter.this.context.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        CheckBox checkbox;
        TextView txt_name;
        ImageView img_btn;

        ViewHolder(View view, Activity activity) {
            super(view);
            checkbox = view.findViewById(com.necer.R.id.checkbox);
            txt_name = view.findViewById(R.id.txt_name);
            img_btn = view.findViewById(R.id.img_btn);
        }
    }
}
