/*
 * Shows CustomerBranchBean entries as checkbox rows where only one can be chosen. Checked state
 * lives in the static map mapBrancha, keyed by employee id. The chosen item's toEmployeeId goes
 * into the static field toEmployeeId, so other classes can read the choice without holding the
 * adapter. The constructor clears toEmployeeId and marks every employee in the new list unchecked.
 * Entries from earlier lists stay in the map.
 */
package com.dalravan.tt.operation.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalravan.tt.operation.activity.R;
import com.dalravan.tt.operation.javabean.CustomerBranchBean;
import com.dalravan.tt.operation.widget.BaseActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomerBranchQueryadapter extends RecyclerView.Adapter<CustomerBranchQueryadapter.ViewHolder> {

    private BaseActivity context;
    private List<CustomerBranchBean> list;

    private String parentIdList = "", dateType = "";
    /**
     * "" means nothing is selected. Set from a checkbox click, reset for each new list.
     */
    public static String toEmployeeId = "";//选中人员字段

    public CustomerBranchQueryadapter(BaseActivity context, List<CustomerBranchBean> list, String parentIdList, String dateType) {
        this.context = context;
        this.list = list;
        this.dateType = dateType;
        this.parentIdList = parentIdList;
        // The field is static, so without this reset a choice made in an earlier instance would
        // still be visible.
        toEmployeeId = "";

        for (int i = 0; i < list.size(); i++) {
            // Beans with the same employee id share one map entry, so checking one of them shows
            // all of them checked.
            mapBrancha.put(list.get(i).getEmployeeId(), false);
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
                // Every entry is set to false before the clicked one is stored, so at most one
                // entry is true, as with radio buttons.
                for (String key : mapBrancha.keySet()) {
                    mapBrancha.put(key, false);
                }
                mapBrancha.put(branchBean.getEmployeeId(), holder.checkbox.isChecked());
                holder.checkbox.setChecked(holder.checkbox.isChecked());
                if (holder.checkbox.isChecked()) {
                    toEmployeeId = branchBean.getToEmployeeId();
                } else {
                    toEmployeeId = "";
                }
                // Rebinds every row, so a row that was checked before redraws unchecked from the
                // map.
                notifyDataSetChanged();
            }
        });
        // Depends on the constructor having added an entry for this id; a missing key would unbox
        // null and throw. The listener is attached first, and setChecked does not fire an
        // OnClickListener, so this does not loop.
        holder.checkbox.setChecked(mapBrancha.get(branchBean.getEmployeeId()));
        // The button image is hidden on every row of this list.
        holder.img_btn.setVisibility(View.GONE);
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
            // The checkbox id comes from com.necer.R, not the app's R, and must exist in the
            // item_branch layout.
            checkbox = view.findViewById(com.necer.R.id.checkbox);
            txt_name = view.findViewById(R.id.txt_name);
            img_btn = view.findViewById(R.id.img_btn);
        }
    }
}
