/*
 * Renders one group's labels as tappable chips and keeps their selection in step with the static
 * CustomerLableActivity.mapLable, keyed by label id. The constructor seeds a local id-to-boolean
 * map from mapLable; each bind styles a selected chip by lableType and an unselected one with a
 * grey outline. A tap updates both maps, clearing the whole group first when type is "1", then
 * redraws the chips and calls updateLable on the static activity instance, which must be set
 * before any tap.
 */
package com.dalravan.tt.operation.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalravan.tt.operation.activity.CustomerLableActivity;
import com.dalravan.tt.operation.activity.R;
import com.dalravan.tt.operation.javabean.CustomerLableBean;
import com.dalravan.tt.operation.widget.BaseActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomerLableInfoAdapter extends RecyclerView.Adapter<CustomerLableInfoAdapter.ViewHolder> {
    private List<CustomerLableBean.CustomerLableInfoBean> list;

    private BaseActivity context;
    private String type;//1为单选，否则为多选
    /**
     * Local selection per label id; the constructor gives every id in list an entry, which the
     * bind relies on because it unboxes map.get directly.
     */
    private Map<String, Boolean> map = new HashMap<>();
    private String lableType;

    public CustomerLableInfoAdapter(BaseActivity context, List<CustomerLableBean.CustomerLableInfoBean> list, String type, String lableType) {
        this.context = context;
        this.list = list;
        this.type = type;
        this.lableType = lableType;
        //初始化：已选标签（mapLable）为true，其余为false
        for (int i = 0; i < list.size(); i++) {
            // For ids A and B with only B in mapLable, map becomes {A=false, B=true}; duplicate
            // ids collapse into one entry.
            map.put(list.get(i).getId(), CustomerLableActivity.mapLable.containsKey(list.get(i).getId()));
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        try {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_customerlableinfo, parent, false);
            return new ViewHolder(view, context);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final CustomerLableBean.CustomerLableInfoBean customerLableBean = list.get(position);
        // The chip's selected look comes from map, not from the bean.
        holder.txt_name.setText(customerLableBean.getName());

        //如果map中是否为true
        if (map.get(customerLableBean.getId())) {
            // Only these five lableType strings set a style; any other value leaves the chip's
            // background and text colour as the view already had them.
            switch (lableType) {
                case "kehubiaoqian":
                    holder.txt_name.setBackgroundResource(R.drawable.oval_orage);
                    holder.txt_name.setTextColor(Color.parseColor("#FFFFFF"));
                    break;
                case "kehuyiyi":
                    holder.txt_name.setBackgroundResource(R.drawable.oval_skyblue);
                    holder.txt_name.setTextColor(Color.parseColor("#FFFFFF"));
                    break;
                case "klehujieduan":
                    holder.txt_name.setBackgroundResource(R.drawable.oval_yellow);
                    holder.txt_name.setTextColor(Color.parseColor("#FFFFFF"));
                    break;
                case "dianhuaqingkuang":
                    holder.txt_name.setBackgroundResource(R.drawable.oval_darkblue);
                    holder.txt_name.setTextColor(Color.parseColor("#FFFFFF"));
                    break;
                case "jiazhang":
                    holder.txt_name.setBackgroundResource(R.drawable.oval_blue);
                    holder.txt_name.setTextColor(Color.parseColor("#FFFFFF"));
                    break;
            }

        } else {
            // Unselected chips share one grey outline and text colour whatever their lableType.
            holder.txt_name.setBackgroundResource(R.drawable.line_grey);
            holder.txt_name.setTextColor(Color.parseColor("#9A9FAE"));

        }
        // A new listener is set on each bind and captures this row's bean, so a recycled view
        // always acts on the label it now shows.
        holder.txt_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //如果是单选
                if (type.equals("1")) {
                    // Single choice: every id of this group is cleared in both maps before the
                    // tapped one is set, so tapping an already chosen chip keeps it chosen.
                    for (int i = 0; i < list.size(); i++) {
                        map.put(list.get(i).getId(), false);
                        CustomerLableActivity.mapLable.remove(list.get(i).getId());
                    }

                    map.put(customerLableBean.getId(), true);
                    // mapLable stores {name, lableType}, so the activity can show the chosen label
                    // with its group's style.
                    CustomerLableActivity.mapLable.put(customerLableBean.getId(),new String[]{customerLableBean.getName(),lableType});
                } else {//如果是多选
                    // Multi choice toggles only the tapped id; Boolean.TRUE.equals treats a
                    // missing entry as unselected.
                    if (Boolean.TRUE.equals(map.get(customerLableBean.getId()))) {
                        map.put(customerLableBean.getId(), false);
                        CustomerLableActivity.mapLable.remove(customerLableBean.getId());
                    } else {
                        map.put(customerLableBean.getId(), true);
                        CustomerLableActivity.mapLable.put(customerLableBean.getId(),new String[]{customerLableBean.getName(),lableType});
                    }
                }
                // Rebinds the whole group because a single-choice tap can change chips other than
                // the tapped one.
                notifyDataSetChanged();
                // Lets the activity react to the changed mapLable through its static instance.
                CustomerLableActivity.customerLableActivity.updateLable();
            }
        });

    }

    @Override
    public int getItemCount() {
        // The list must be non-null; the constructor already iterates it.
        return list.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView txt_name;

        ViewHolder(View itemView, Activity activity) {
            super(itemView);
            txt_name = itemView.findViewById(R.id.txt_name);
        }
    }
}
