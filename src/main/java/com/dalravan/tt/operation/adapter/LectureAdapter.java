/*
 * Shows one card per LectureBean with a session, an expected count, a school name and a status
 * label whose background and icon follow the status text. Each card also holds two nested grids
 * built from the bean's actual-arrival and predicted-arrival lists. Every bind creates two
 * LecturePhoneAdapter instances that differ only in the flag string, and both receive both lists.
 * Tools.recLoadGrid is applied to the grids before the adapters are attached, and the section for
 * an empty list is hidden.
 */
package com.dalravan.tt.operation.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalravan.tt.operation.activity.R;
import com.dalravan.tt.operation.javabean.LectureBean;
import com.dalravan.tt.operation.utils.Tools;
import com.dalravan.tt.operation.widget.BaseActivity;

import java.util.List;

public class LectureAdapter extends RecyclerView.Adapter<LectureAdapter.ViewHolder> {
    private BaseActivity context;
    private List<LectureBean> list;
    /**
     * These fields hold the adapters made for the last bound card only; each card's grids keep
     * their own through setAdapter.
     */
    private LecturePhoneAdapter yesAdapter, noAdapter;

    public LectureAdapter(BaseActivity context, List<LectureBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public LectureAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        try {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lecture, parent, false);
            return new LectureAdapter.ViewHolder(inflate, context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        LectureBean lectureBean = list.get(position);
        // Both arrival lists must be non-null. A size of 0 hides the matching section, and any
        // other size shows it again, so a recycled card never keeps an earlier card's visibility.
        if (lectureBean.getRealityArrives().size() == 0) {
            holder.lin_shiji.setVisibility(View.GONE);
        } else {
            holder.lin_shiji.setVisibility(View.VISIBLE);
        }
        if (lectureBean.getPredictArrives().size() == 0) {
            holder.lin_yuji.setVisibility(View.GONE);
        } else {
            holder.lin_yuji.setVisibility(View.VISIBLE);
        }

        yesAdapter = new LecturePhoneAdapter(context, "yes", lectureBean.getRealityArrives(), lectureBean.getPredictArrives());
        noAdapter = new LecturePhoneAdapter(context, "no", lectureBean.getRealityArrives(), lectureBean.getPredictArrives());
        // Runs on every bind, before the adapters are attached, for both grids.
        Tools.recLoadGrid(context, holder.recycleView_yes, 2);
        Tools.recLoadGrid(context, holder.recycleView_no, 2);
        holder.recycleView_yes.setAdapter(yesAdapter);
        holder.recycleView_no.setAdapter(noAdapter);
        // Each text gets a fixed prefix before the bean's value.
        holder.txt_name.setText("场次：" + lectureBean.getSession());
        holder.txt_num.setText("预定到场：" + lectureBean.getScheduledToArrives());
        holder.txt_school.setText("分校：" + lectureBean.getSchName());
        // getTimeType must be non-null because equals is called on it. Three known values pick a
        // background and icon; any other value changes neither, so the recycled card keeps its
        // earlier look while the text below still updates.
        if(lectureBean.getTimeType().equals("未开始")){
            holder.txt_type.setBackgroundResource(R.drawable.ling_green);
            holder.img_time.setImageResource(R.mipmap.le_green);
        }else if(lectureBean.getTimeType().equals("进行中")){
            holder.txt_type.setBackgroundResource(R.drawable.qua_orange);
            holder.img_time.setImageResource(R.mipmap.le_orange);
        }else if(lectureBean.getTimeType().equals("已结束")){
            holder.txt_type.setBackgroundResource(R.drawable.qua_blue);
            holder.img_time.setImageResource(R.mipmap.le_blue);
        }
        holder.txt_type.setText(lectureBean.getTimeType());
    }

    @Override
    public int getItemCount() {
        // One card per bean; the arrival lists affect only the nested grids, not the card count.
        return list.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        TextView txt_num, txt_name, txt_school, txt_type;
        RecyclerView recycleView_yes, recycleView_no;
        LinearLayout lin_shiji, lin_yuji;
        ImageView img_time;

        ViewHolder(View view, Activity context) {
            super(view);
            txt_name = view.findViewById(R.id.txt_name);
            img_time = view.findViewById(R.id.img_time);
            txt_num = view.findViewById(R.id.txt_num);
            txt_school = view.findViewById(R.id.txt_school);
            txt_type = view.findViewById(R.id.txt_type);
            recycleView_yes = view.findViewById(R.id.recycleView_yes);
            recycleView_no = view.findViewById(R.id.recycleView_no);
            lin_shiji = view.findViewById(R.id.lin_shiji);
            lin_yuji = view.findViewById(R.id.lin_yuji);
        }
    }
}
