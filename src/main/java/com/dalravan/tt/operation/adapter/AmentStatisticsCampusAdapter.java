/*
 * Shows a list of AmentStatisticsBean rows in a RecyclerView as a numbered table with striped row
 * backgrounds. The constructor reads "loginRoles" from PrivateShardedPreference and stores the
 * list, title_type and type. onBindViewHolder then uses title_type to choose which bean value
 * fills the third data column, and hides the last two columns. An OnAmentClick callback can be
 * registered through setOnClick.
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
import com.dalravan.tt.operation.javabean.AmentStatisticsBean;
import com.dalravan.tt.operation.utils.PrivateShardedPreference;
import com.dalravan.tt.operation.widget.BaseActivity;

import java.util.List;

public class AmentStatisticsCampusAdapter extends RecyclerView.Adapter<AmentStatisticsCampusAdapter.ViewHolder> {

    private BaseActivity context;

    public AmentStatisticsCampusAdapter(BaseActivity context, List<AmentStatisticsBean> list, String title_type, String type) {
        // loginRoles is read once, when the adapter is built, and is "" if the key is absent. A
        // later change to the preference is not seen by this adapter.
        this.loginRoles = PrivateShardedPreference.getInstance(context).getString("loginRoles", "");
        this.context = context;
        this.list = list;
        this.title_type = title_type;
        this.type = type;
    }

    String loginRoles;
    private List<AmentStatisticsBean> list;
    private String title_type;
    private String type;
    private OnAmentClick onAmentClick;

    public void setOnClick(OnAmentClick onAmentClick) {
        this.onAmentClick = onAmentClick;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        try {
            // attachToRoot is false because RecyclerView attaches item views itself. If inflation
            // throws, the stack trace is printed and null is returned.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.include_amentstatics, parent, false);
            return new ViewHolder(view, context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // position indexes the list directly, so the list must still hold as many entries as
        // getItemCount() reported when binding happens.
        AmentStatisticsBean bean = list.get(position);

        /**
         * 奇数２排底色为白，偶数行2排整体底色为青蓝
         */
        if (position % 2 == 0) {
            // Position 0, shown as row 1, gets white; position 1, shown as row 2, gets the tint;
            // and so on in turn. Both branches set a color because a recycled holder keeps the
            // background of the row it showed before.
            holder.ament_linear.setBackgroundColor(Color.parseColor("#FFFFFF"));
        } else {
            holder.ament_linear.setBackgroundColor(Color.parseColor("#F0F8FF"));
        }
        // Text colors are set again on every bind, so each column looks the same whichever row the
        // recycled holder showed earlier.
        holder.ament_include_0.setTextColor(Color.parseColor("#4D5364"));
        holder.ament_include_1.setTextColor(Color.parseColor("#4D5364"));
        holder.ament_include_2.setTextColor(Color.parseColor("#4D5364"));
        holder.ament_include_3.setTextColor(Color.parseColor("#4D5364"));
        holder.ament_include_4.setTextColor(Color.parseColor("#4D5364"));
        holder.ament_include_5.setTextColor(Color.parseColor("#4D5364"));

        // The row number is 1-based: position 0 shows "1". Appending "" makes it a String, so
        // setText(CharSequence) is called and not the overload that treats an int as a resource
        // id.
        holder.ament_include_0.setText(position + 1 + "");
        // With title_type "1", column 3 shows the invoice quantity; with "2", it shows the double
        // fee. For any other value, columns 1 to 3 are not set here. title_type must not be null,
        // or equals throws.
        if (title_type.equals("1")) {
            holder.ament_include_1.setText(bean.getEmployeeName());
            holder.ament_include_2.setText(bean.getSchoolName());
            holder.ament_include_3.setText(bean.getInvoiceQuantity());
            // GONE removes columns 4 and 5 from the layout entirely, and no code here makes them
            // visible again.
            holder.ament_include_4.setVisibility(View.GONE);
            holder.ament_include_5.setVisibility(View.GONE);
        } else if (title_type.equals("2")) {
            holder.ament_include_1.setText(bean.getEmployeeName());
            holder.ament_include_2.setText(bean.getSchoolName());
            holder.ament_include_3.setText(bean.getDoubleFee());
            holder.ament_include_4.setVisibility(View.GONE);
            holder.ament_include_5.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the seven row views once per inflated item, so binding needs no findViewById calls.
     * The activity argument is not stored.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView ament_include_0;
        TextView ament_include_1;
        TextView ament_include_2;
        TextView ament_include_3;
        TextView ament_include_4;
        TextView ament_include_5;
        LinearLayout ament_linear;

        ViewHolder(View view, Activity activity) {
            super(view);
            ament_include_0 = view.findViewById(R.id.ament_include_0);
            ament_include_1 = view.findViewById(R.id.ament_include_1);
            ament_include_2 = view.findViewById(R.id.ament_include_2);
            ament_include_3 = view.findViewById(R.id.ament_include_3);
            ament_include_4 = view.findViewById(R.id.ament_include_4);
            ament_include_5 = view.findViewById(R.id.ament_include_5);
            ament_linear = view.findViewById(R.id.ament_linear);
        }
    }

    /**
     * The callback receives level, id, title_type and type, all as strings.
     */
    public interface OnAmentClick {
        void onClick(String level, String id, String title_type, String type);
    }
}
