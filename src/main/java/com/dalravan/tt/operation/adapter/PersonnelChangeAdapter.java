/*
 * Lists personnel as rows with a checkbox and lets the user pick a single one. Selection lives in
 * two static maps shared by every instance: map holds each employee id with its checked state, and
 * map_deptId holds the dept id of the last tapped row. A tap on the row or on its checkbox resets
 * every entry to false, sets the tapped one, then calls notifyDataSetChanged so every visible row
 * rebinds from map. The chosen person is the one entry in map whose value is true.
 */
package com.dalravan.tt.operation.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalravan.tt.operation.activity.R;
import com.dalravan.tt.operation.javabean.PersonnelBean;
import com.dalravan.tt.operation.widget.BaseActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PersonnelChangeAdapter extends RecyclerView.Adapter<PersonnelChangeAdapter.ViewHolder> {

    private BaseActivity context;
    private List<PersonnelBean> list;
    /**
     * Static, so the state outlives this adapter and is visible to any code that reads it after
     * the list is gone.
     */
    public static Map<String, Boolean> map = new HashMap<>();
    public static Map<String, String> map_deptId = new HashMap<>();

    public PersonnelChangeAdapter(BaseActivity context, List<PersonnelBean> list) {
        this.context = context;
        this.list = list;
        // Only adds false entries; the screen clears the static map for each new list and drops
        // a released id.
        for (int i = 0;i<list.size();i++){
            // put overwrites, so an id already marked true goes back to false when a new adapter
            // is built over it.
            map.put(list.get(i).getToEmployeeId(),false);
        }
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        try {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_personnechange, parent,
                    false);
            return new ViewHolder(view, context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final ViewHolder holder, int i) {
        final PersonnelBean personnelBean = list.get(i);
        holder.txt_name.setText(personnelBean.getEmpName()+"("+personnelBean.getDeptName()+")");
        holder.txt_school.setText("所属分校："+personnelBean.getSchName());
        holder.txt_phone.setText("联系电话："+personnelBean.getEmpHandset());
        // Boolean.TRUE.equals treats an id missing from the map (null) as unchecked instead of
        // failing on unboxing.
        holder.btnCheck.setChecked(Boolean.TRUE.equals(map.get(personnelBean.getToEmployeeId())));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (map_deptId != null){
                    map_deptId.clear();
                }
                // Only values of existing keys are replaced, which is not a structural change, so
                // iterating keySet while putting raises no ConcurrentModificationException.
                for(String key: map.keySet()){
                    map.put(key, false);
                }
                // A row tap does not toggle the CheckBox by itself, so it is flipped here from the
                // state bound out of map before the reset. Example: B checked, tap B: every entry
                // becomes false, the box flips to unchecked, and map stores B as false.
                if(holder.btnCheck.isChecked()){
                    holder.btnCheck.setChecked(false);
                }else {
                    holder.btnCheck.setChecked(true);
                }
                map.put(personnelBean.getToEmployeeId(), holder.btnCheck.isChecked());
                // The dept is recorded even when the tap just unchecked the row, so map_deptId
                // alone does not tell whether anything is selected.
                map_deptId.put(personnelBean.getToEmployeeId(), personnelBean.getDeptId());
                notifyDataSetChanged();
            }
        });
        holder.btnCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (map_deptId != null){
                    map_deptId.clear();
                }
                for(String key: map.keySet()){
                    map.put(key, false);
                }
                // CompoundButton toggles its checked state before calling the click listener, so
                // isChecked already returns the new state.
                map.put(personnelBean.getToEmployeeId(), holder.btnCheck.isChecked());

                map_deptId.put(personnelBean.getToEmployeeId(), personnelBean.getDeptId());
                notifyDataSetChanged();
            }
        });
    }
    @Override
    public int getItemCount() {
        return list.size();
    }
    class ViewHolder extends RecyclerView.ViewHolder {

        TextView txt_name;
        TextView txt_school;
        TextView txt_phone;
        CheckBox btnCheck;

        ViewHolder(View view, Activity activity) {
            super(view);
            txt_name = view.findViewById(R.id.txt_name);
            txt_school = view.findViewById(R.id.txt_school);
            txt_phone = view.findViewById(R.id.txt_phone);
            btnCheck = view.findViewById(R.id.btnCheck);
        }

    }
}
