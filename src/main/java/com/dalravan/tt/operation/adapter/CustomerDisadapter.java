/*
 * Lists CustomerDisBean rows (child, parent, parent phone, phone count) as a numbered, striped
 * table with a checkbox on each row, and more than one row can be checked. Checked state lives in
 * the static mapCheck, keyed by parent id. The constructor seeds it with false for each parent in
 * the list. Each click stores the box's new state, calls the static CustomerDisActivity.upChAll(),
 * and rebinds. Tapping the child name passes the parent id through BcUtils.setParentId and then
 * opens CustomerInfoActivity.
 */
package com.dalravan.tt.operation.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalravan.tt.operation.activity.CustomerDisActivity;
import com.dalravan.tt.operation.activity.CustomerInfoActivity;
import com.dalravan.tt.operation.activity.R;
import com.dalravan.tt.operation.javabean.CustomerDisBean;
import com.dalravan.tt.operation.utils.BcUtils;
import com.dalravan.tt.operation.widget.BaseActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomerDisadapter extends RecyclerView.Adapter<CustomerDisadapter.ViewHolder> {

    private BaseActivity context;
    private List<CustomerDisBean> list;

    public CustomerDisadapter(BaseActivity context, List<CustomerDisBean> list) {
        this.context = context;
        this.list = list;

        for (int i = 0; i < list.size(); i++) {
            // Beans with the same parent id share one entry, so their rows check and uncheck
            // together.
            mapCheck.put(list.get(i).getParentId(), false);
        }
    }

    /**
     * Static, so the checked state outlives the adapter and other classes can read it. Entries
     * from earlier lists are not removed here.
     */
    public static Map<String, Boolean> mapCheck = new HashMap<>();

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        try {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_customerdis, parent, false);
            return new ViewHolder(view, context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final CustomerDisBean customerDisBean = list.get(position);

        /**
         * 奇数２排底色为白，偶数行2排整体底色为青蓝
         */
        if (position % 2 == 0) {
            // Position 0, shown as row 1, gets white and position 1 gets the tint. Both branches
            // set a color because holders are recycled.
            holder.lin_bac.setBackgroundColor(Color.parseColor("#FFFFFF"));
        } else {
            holder.lin_bac.setBackgroundColor(Color.parseColor("#F1F8FE"));
        }
        // 1-based row number, turned into a String so the CharSequence overload of setText is
        // used.
        holder.txt_code.setText(position + 1 + "");
        holder.txt_name.setText(customerDisBean.getChildName());
        holder.txt_parent.setText(customerDisBean.getParentName());
        holder.txt_phone.setText(customerDisBean.getParentPhone());
        holder.txt_phonenum.setText(customerDisBean.getPhoneCount());

        // Boolean.TRUE.equals treats a missing key (null) as unchecked, so a bean with no entry
        // binds unchecked instead of throwing.
        holder.checkbox.setChecked(Boolean.TRUE.equals(mapCheck.get(customerDisBean.getParentId())));

        holder.checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If mapCheck is empty when a box is clicked, it is seeded again from the current
                // list first, so every row has an entry again.
                if (mapCheck.size() == 0) {
                    for (int i = 0; i < list.size(); i++) {
                        mapCheck.put(list.get(i).getParentId(), false);
                    }
                }
                // Other entries are left as they are, so any number of parents can be checked at
                // once.
                mapCheck.put(customerDisBean.getParentId(), holder.checkbox.isChecked());
                Log.i("选中", mapCheck.toString());
                // Called after the map is updated, so upChAll sees the state that includes this
                // click.
                CustomerDisActivity.upChAll();
                // A full rebind also redraws other rows that share this parent id.
                notifyDataSetChanged();
            }
        });

        holder.txt_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A row with no child name does not open the detail screen.
                if (customerDisBean.getChildName() == null) {
                    return;
                }
                // The parent id is stored through BcUtils before startAction, so it is already set
                // when the new screen starts.
                BcUtils.setParentId(customerDisBean.getParentId());
                context.startAction(CustomerInfoActivity.class);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        CheckBox checkbox;
        TextView txt_code, txt_name, txt_parent, txt_phone, txt_phonenum;
        LinearLayout lin_bac;

        ViewHolder(View view, Activity activity) {
            super(view);
            checkbox = view.findViewById(com.necer.R.id.checkbox);
            txt_code = view.findViewById(R.id.txt_code);
            txt_name = view.findViewById(R.id.txt_name);
            txt_parent = view.findViewById(R.id.txt_parent);
            txt_phone = view.findViewById(R.id.txt_phone);
            txt_phonenum = view.findViewById(R.id.txt_phonenum);
            lin_bac = view.findViewById(R.id.lin_bac);
        }
    }
}
