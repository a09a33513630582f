/*
 * Shows lectures as numbered, striped rows with date, the diff value and a checkbox that allows
 * one choice at a time. Selection lives in a map from lectureId to boolean, seeded false, set true
 * when a bound lecture's sign is "1", and reset on each checkbox tap so only the tapped lecture
 * stays checked. The tap also sets every lecture's sign to "0" and reports the chosen id through
 * OnItemClickListener before redrawing.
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

import com.dalravan.tt.operation.activity.R;
import com.dalravan.tt.operation.javabean.CustomerLectureBean;
import com.dalravan.tt.operation.widget.BaseActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomerWeekAdapter extends RecyclerView.Adapter<CustomerWeekAdapter.ViewHolder> {
    private List<CustomerLectureBean> list;
    private BaseActivity context;
    private Map<String, Boolean> map = new HashMap<>();//当前属性，true表示选中
    private OnItemClickListener onItemClickListener;

    /**
     * The listener is required: the checkbox tap calls it without a null check.
     */
    public CustomerWeekAdapter(BaseActivity context, List<CustomerLectureBean> list,OnItemClickListener onItemClickListener) {
        this.context = context;
        this.list = list;
        this.onItemClickListener = onItemClickListener;

        // 初始化所有课程均未选中
        for (int i = 0; i < list.size(); i++) {
            // Every lectureId gets an entry so the bind can unbox map.get without a null.
            map.put(list.get(i).getLectureId(), false);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        try {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_customer_week, parent, false);
            return new ViewHolder(view, context);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final CustomerLectureBean lecture = list.get(position);

        // getSign must be non-null; since a tap resets every sign to "0", this preset only marks a
        // lecture until the user first picks one.
        if(lecture.getSign().equals("1")){
            map.put(lecture.getLectureId(),true);
            Log.i("刷新","刷新");
        }
        // Row numbers are 1-based: position 0 shows "1".
        holder.txt_code.setText(String.valueOf(position +1));

        //设置背景色
        if(position%2==0){
            // Even positions are white and odd ones light blue, giving alternating stripes.
            holder.lin_bac.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }else {
            holder.lin_bac.setBackgroundColor(Color.parseColor("#F1F8FE"));
        }

        holder.txt_date.setText(lecture.getLectureDate());
        holder.txt_time.setText(lecture.getDiff());

        // A click listener, not a checked-change listener, so the setChecked call below does not
        // trigger a selection.
        holder.checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String id = lecture.getLectureId();
                // Clears both the beans' sign and the map so no earlier or preset choice survives
                // the tap.
                for(int i=0;i<list.size();i++){
                    list.get(i).setSign("0");
                    map.put(list.get(i).getLectureId(),false);
                }
                map.put(lecture.getLectureId(),true);

                // The callback runs before the redraw, with the id captured for this row.
                onItemClickListener.onItemClickListener(id);
                notifyDataSetChanged();
            }
        });
        // Checked state is set from map on every bind so a recycled checkbox never keeps another
        // row's state.
        holder.checkbox.setChecked(map.get(lecture.getLectureId()));
    }


    @Override
    public int getItemCount() {
        return list.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView txt_code,txt_date,txt_time;
        private LinearLayout lin_bac;
        private CheckBox checkbox;
        ViewHolder(View itemView, Activity activity) {
            super(itemView);
            txt_code = itemView.findViewById(R.id.txt_code);
            txt_date = itemView.findViewById(R.id.txt_date);
            txt_time = itemView.findViewById(R.id.txt_time);
            // The checkbox id is taken from the com.necer library's resources rather than the
            // app's own R.
            checkbox = itemView.findViewById(com.necer.R.id.checkbox);
            lin_bac = itemView.findViewById(R.id.lin_bac);
        }
    }


    /**
     * 声明点击回调接口
     */
    public interface OnItemClickListener {
        /**
         * Receives the lectureId of the lecture just tapped.
         */
        void onItemClickListener(String lectureId);
    }
}
