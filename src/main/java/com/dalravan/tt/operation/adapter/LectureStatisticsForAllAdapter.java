/*
 * Fills one statistics row per LectureStatisticsListBean, striped by position. The first column
 * and the invitation column are shown or hidden according to three preference values. Each bind
 * re-reads statisticsType, statisticsFlag and topTypeForLecture through PrivateShardedPreference
 * into the adapter's fields, so a value stored there takes effect the next time rows are bound,
 * without recreating the adapter. The attendance, transaction and ratio columns are filled the
 * same way in every mode.
 */
package com.dalravan.tt.operation.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalravan.tt.operation.activity.R;
import com.dalravan.tt.operation.javabean.LectureStatisticsListBean;
import com.dalravan.tt.operation.utils.PrivateShardedPreference;
import com.dalravan.tt.operation.widget.BaseActivity;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class LectureStatisticsForAllAdapter extends RecyclerView.Adapter<LectureStatisticsForAllAdapter.ViewHolder> {

    /**
     * Serves as the Context for the preference reads on every bind and is handed to each holder.
     */
    private BaseActivity context;
    //通过 statisticsFlag 去判断: 全部(3)显示学校名称  分公司(2)显示城市名称 总公司(1)不显示第一列
    private String statisticsFlag;
    //通过 statisticsType 去判断: 标准(1) 异常(2) 查询的数据类型
    private String statisticsType;
    //异常统计时的层级类型: top0 ~ top4
    private String topType;

    //数据源
    private List<LectureStatisticsListBean> list;

    /**
     * The list is kept by reference. A caller that changes it must notify the adapter so the row
     * count and contents stay in step.
     */
    public LectureStatisticsForAllAdapter(BaseActivity activity, List<LectureStatisticsListBean> lists) {
        this.context = activity;
        this.list = lists;
    }

    @Override
    public LectureStatisticsForAllAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // On an inflation failure the trace is printed and null is returned instead of a holder.
        try {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_lecture_statistics_for_all, parent, false);
            return new LectureStatisticsForAllAdapter.ViewHolder(view, context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onBindViewHolder(LectureStatisticsForAllAdapter.ViewHolder holder, int position) {
        //设置列表背景色交替显示
        if (position % 2 == 0) {
            // Even positions are white and odd positions are light gray: rows 0, 2 and 4 are
            // white, rows 1 and 3 gray. Both branches set a color, so a recycled holder never
            // keeps the previous row's stripe.
            holder.ll_item_list_lecture_statistics_for_all.setBackgroundResource(R.color.white_ffffff);
        } else {
            holder.ll_item_list_lecture_statistics_for_all.setBackgroundResource(R.color.gray_1f90c9fa);
        }


        // Each key defaults to an empty string, which matches none of the branches below. With
        // nothing stored, only the shared columns at the end are set. The fields are overwritten
        // on every bind, so they hold only the values from the latest read.
        statisticsType = PrivateShardedPreference.getInstance(context).getString("statisticsType","");
        statisticsFlag = PrivateShardedPreference.getInstance(context).getString("statisticsFlag","");
        topType = PrivateShardedPreference.getInstance(context).getString("topTypeForLecture","");
        //如果是标准
        if ("1".equals(statisticsType)) {
            //如果是全部 则需显示学校邀约量  且第一列显示学校名称
            if (!StringUtils.isEmpty(statisticsFlag) && "3".equals(statisticsFlag)) {
                holder.tv_city_name.setVisibility(View.VISIBLE);
                holder.tv_city_name.setText(list.get(position).getSchoolName());
                holder.tv_invitation_count.setVisibility(View.VISIBLE);
                holder.tv_invitation_count.setText(list.get(position).getTheWeekInvitationCount());
            } else if (!StringUtils.isEmpty(statisticsFlag) && "2".equals(statisticsFlag)) {//如果是分公司 第一列显示城市名  不显示学校邀约量
                holder.tv_city_name.setVisibility(View.VISIBLE);
                holder.tv_city_name.setText(list.get(position).getCityName());
                holder.tv_invitation_count.setVisibility(View.GONE);
            } else if (!StringUtils.isEmpty(statisticsFlag) && "1".equals(statisticsFlag)) //如果是总公司 不显示第一列 且不显示学校邀约量
            {
                // No branch handles other flag values. In that case both views keep the visibility
                // and text from this holder's previous bind.
                holder.tv_city_name.setVisibility(View.GONE);
                holder.tv_invitation_count.setVisibility(View.GONE);
            }
        } else if ("2".equals(statisticsType)) {//如果是异常
            // In abnormal mode the invitation count is shown whatever topType holds.
            holder.tv_invitation_count.setVisibility(View.VISIBLE);
            holder.tv_invitation_count.setText(list.get(position).getTheWeekInvitationCount());

            //各层级均不显示第一列
            if ("top0".equals(topType)) {
                // Every listed level hides the first column. An unlisted or empty topType leaves
                // its visibility as the previous bind set it.
                holder.tv_city_name.setVisibility(View.GONE);
            } else if ("top1".equals(topType)) {
                holder.tv_city_name.setVisibility(View.GONE);
            } else if ("top2".equals(topType)) {
                holder.tv_city_name.setVisibility(View.GONE);
                // top2 still writes the city name, and top3 the school name, into this column
                // while it stays hidden.
                holder.tv_city_name.setText(list.get(position).getCityName());
            } else if ("top3".equals(topType)) {
                holder.tv_city_name.setVisibility(View.GONE);
                holder.tv_city_name.setText(list.get(position).getSchoolName());

            } else if ("top4".equals(topType)) {
                holder.tv_city_name.setVisibility(View.GONE);
            }
        }


        // These seven columns are set for every row, whatever the type, flag or level.
        holder.tv_effective_week.setText(list.get(position).getTheWeekEffectiveAttendance());
        holder.tv_effective_old.setText(list.get(position).getTheOldEffectiveAttendance());
        holder.tv_effective_total.setText(list.get(position).getTotalEffectiveAttendance());

        holder.tv_transaction_week.setText(list.get(position).getTheWeekTransactionCustomers());
        holder.tv_transaction_old.setText(list.get(position).getTheOldTransactionCustomers());
        holder.tv_transaction_total.setText(list.get(position).getTotalTransactionCustomers());
        holder.tv_transaction_ratio.setText(list.get(position).getTransactionRatio());
    }


    /**
     * The row count is the size of the list given to the constructor. An empty list shows no rows.
     */
    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * Caches the row views. tv_city_name and tv_invitation_count are the only two whose visibility
     * changes with the mode.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_item_list_lecture_statistics_for_all;
        TextView tv_city_name,
                tv_invitation_count,
                tv_effective_week,
                tv_effective_old,
                tv_effective_total,
                tv_transaction_week,
                tv_transaction_old,
                tv_transaction_total,
                tv_transaction_ratio;


        ViewHolder(View itemView, Activity context) {
            super(itemView);

            ll_item_list_lecture_statistics_for_all = itemView.findViewById(R.id.ll_item_list_lecture_statistics_for_all);

            tv_city_name = itemView.findViewById(R.id.tv_city_name);
            tv_invitation_count = itemView.findViewById(R.id.tv_invitation_count);

            tv_effective_week = itemView.findViewById(R.id.tv_effective_week);
            tv_effective_old = itemView.findViewById(R.id.tv_effective_old);
            tv_effective_total = itemView.findViewById(R.id.tv_effective_total);


            tv_transaction_week = itemView.findViewById(R.id.tv_transaction_week);
            tv_transaction_old = itemView.findViewById(R.id.tv_transaction_old);
            tv_transaction_total = itemView.findViewById(R.id.tv_transaction_total);
            tv_transaction_ratio = itemView.findViewById(R.id.tv_transaction_ratio);

        }
    }
}
