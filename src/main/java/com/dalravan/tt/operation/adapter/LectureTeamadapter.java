/*
 * Renders a numbered table of team members, one row per LectureTeamBean in list order. Each bind
 * stripes the row by position parity and writes a one-based rank taken from the position. It then
 * copies the employee, school, invitation and two attendance values into their cells.
 */
package com.dalravan.tt.operation.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalravan.tt.operation.activity.R;
import com.dalravan.tt.operation.javabean.LectureTeamBean;
import com.dalravan.tt.operation.widget.BaseActivity;

import java.util.List;

/**
 * 讲座团队数据明细Adapter
 */
public class LectureTeamadapter extends RecyclerView.Adapter<LectureTeamadapter.ViewHolder> {


    private BaseActivity context;
    private List<LectureTeamBean> list;

    /**
     * The list is shared with the caller, and ranks follow its order. Reordering it changes the
     * ranks shown once the adapter is notified.
     */
    public LectureTeamadapter(BaseActivity activity, List<LectureTeamBean> list) {
        this.context = activity;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // If inflation throws, the trace is printed and null is returned.
        try {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lecture_team, parent, false);
            return new ViewHolder(view, context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final LectureTeamBean lectureTeamBean = list.get(position);
        // The two panels are striped together: even positions get a white main panel with a pale
        // left panel, odd positions a light blue pair. Both cases set colors, so a recycled holder
        // never carries the previous row's stripe.
        if (position % 2 == 0) {
            holder.lin_bac.setBackgroundColor(Color.parseColor("#FFFFFF"));
            holder.lin_bac_left.setBackgroundColor(Color.parseColor("#F6FAFF"));
        } else {
            holder.lin_bac.setBackgroundColor(Color.parseColor("#F0F8FF"));
            holder.lin_bac_left.setBackgroundColor(Color.parseColor("#EFF7FF"));
        }

        // The rank comes from the adapter position, not from the bean. Position 0 shows "1" and
        // position 9 shows "10".
        holder.txt_code.setText(String.valueOf(position + 1));
        holder.txt_adviser.setText(lectureTeamBean.getEmployeeName());
        holder.txt_school.setText(lectureTeamBean.getSchoolName());
        holder.txt_invitation.setText(lectureTeamBean.getTheWeekInvitationCount());
        holder.txt_week.setText(lectureTeamBean.getTheWeekEffectiveAttendance());
        holder.txt_old.setText(lectureTeamBean.getTheOldEffectiveAttendance());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * Holds the two background panels and the six text cells, looked up once per inflated row.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout lin_bac;
        LinearLayout lin_bac_left;
        TextView txt_code;
        TextView txt_adviser;
        TextView txt_school;
        TextView txt_invitation;
        TextView txt_week;
        TextView txt_old;

        ViewHolder(View itemView, Activity context) {
            super(itemView);
            lin_bac = itemView.findViewById(R.id.lin_bac);
            lin_bac_left = itemView.findViewById(R.id.lin_bac_left);
            txt_code = itemView.findViewById(R.id.txt_code);
            txt_adviser = itemView.findViewById(R.id.txt_adviser);
            txt_school = itemView.findViewById(R.id.txt_school);
            txt_invitation = itemView.findViewById(R.id.txt_invitation);
            txt_week = itemView.findViewById(R.id.txt_week);
            txt_old = itemView.findViewById(R.id.txt_old);

        }
    }
}
