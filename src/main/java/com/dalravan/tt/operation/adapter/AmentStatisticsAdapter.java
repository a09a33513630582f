/*
 * Fills a RecyclerView of statistics rows, each with a row number and up to five text columns.
 * Three strings decide which bean fields fill which columns, which columns are hidden, and whether
 * the first data column is highlighted and clickable: the stored loginRoles preference, title_type
 * and type. The constructor sets all three, and since they are the same for every row, all rows
 * take the same branch. A tap on a highlighted cell goes to the OnAmentClick listener set through
 * setOnClick, with that row's school and city ids.
 */
package com.dalravan.tt.operation.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalravan.tt.operation.activity.R;
import com.dalravan.tt.operation.javabean.AmentStatisticsBean;
import com.dalravan.tt.operation.utils.PrivateShardedPreference;
import com.dalravan.tt.operation.widget.BaseActivity;

import java.util.List;

/**
 * 描述:统计列表适配器
 */

public class AmentStatisticsAdapter extends RecyclerView.Adapter<AmentStatisticsAdapter.ViewHolder> {

    private BaseActivity context;
    /**
     * Holds the caller's list itself, not a copy. Changes to it appear only after the caller
     * notifies the adapter.
     */
    private List<AmentStatisticsBean> list;
    /**
     * Compared with equals when loginRoles is "5" or "6", so it must not be null in that case. A
     * value of "1" selects the invoice-quantity getters and "2" selects the getDoubleFee group.
     */
    private String title_type;
    /**
     * Chooses what column 1 shows: "2" shows city names (role "6" only), "3" shows school names,
     * and "4" shows employee names.
     */
    private String type;
    /**
     * Stays null until setOnClick is called. The click handlers call it without a check, so it
     * must be set before a user taps a highlighted cell.
     */
    private AmentStatisticsAdapter.OnAmentClick onAmentClick;

    public void setOnClick(AmentStatisticsAdapter.OnAmentClick onAmentClick) {
        this.onAmentClick = onAmentClick;
    }

    public interface OnAmentClick {
        /**
         * Receives the adapter's own title_type and type plus the tapped row's school and city
         * ids. City rows also pass whatever getSchoolId returns for that bean.
         */
        void onClick(String title_type, String type, String schoolId, String cityId);
    }

    public AmentStatisticsAdapter(BaseActivity baseActivity, List<AmentStatisticsBean> list, String title_type, String type) {
        // Read from the private preferences at construction. The field initializer further down
        // runs before this constructor body, so its empty default does not overwrite this value.
        this.loginRoles = PrivateShardedPreference.getInstance(baseActivity).getString("loginRoles", "");
        this.context = baseActivity;
        this.list = list;
        this.title_type = title_type;
        this.type = type;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        try {
            // attachToRoot is false because RecyclerView attaches item views itself. Passing
            // parent still gives the row its layout params.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.include_amentstatics, parent, false);
            return new AmentStatisticsAdapter.ViewHolder(view, context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Package-visible. When it is neither "5" nor "6", onBindViewHolder sets only the row number,
     * background and text colors.
     */
    String loginRoles = "";

    @Override
    public void onBindViewHolder(@NonNull AmentStatisticsAdapter.ViewHolder holder, int i) {
        AmentStatisticsBean amentStatisticsBean = list.get(i);
        // Alternates background by adapter position: position 0 is white, position 1 pale blue,
        // position 2 white again.
        if (i % 2 == 0) {
            holder.ament_linear.setBackgroundColor(Color.parseColor("#FFFFFF"));
        } else {
            holder.ament_linear.setBackgroundColor(Color.parseColor("#F0F8FF"));
        }
        // Colors are reset on every bind because holders are recycled. Without this, a reused
        // holder would keep a text color set during an earlier bind.
        holder.ament_include_0.setTextColor(Color.parseColor("#4D5364"));
        holder.ament_include_1.setTextColor(Color.parseColor("#4D5364"));
        holder.ament_include_2.setTextColor(Color.parseColor("#4D5364"));
        holder.ament_include_3.setTextColor(Color.parseColor("#4D5364"));
        holder.ament_include_4.setTextColor(Color.parseColor("#4D5364"));
        holder.ament_include_5.setTextColor(Color.parseColor("#4D5364"));
        // Shows a 1-based rank, so position 0 displays "1".
        holder.ament_include_0.setText("" + (i + 1));
        // Role "5" has no city branch. Only types "3" and "4" are handled, under either
        // title_type.
        if (loginRoles.equals("5")) {
            if (title_type.equals("1")) {
                if (type.equals("3")) {
                    // Blue text marks the one cell that gets a click listener. Employee rows get
                    // neither the color nor the listener.
                    holder.ament_include_1.setTextColor(Color.parseColor("#5798F2"));
                    // School rows fill four columns, so column 5 is hidden.
                    holder.ament_include_5.setVisibility(View.GONE);
                    holder.ament_include_1.setText(amentStatisticsBean.getSchoolName());
                    holder.ament_include_2.setText(amentStatisticsBean.getPersonnelNum());
                    holder.ament_include_3.setText(amentStatisticsBean.getInvoiceQuantity());
                    holder.ament_include_4.setText(amentStatisticsBean.getPerCapitaInvoiceQuantity());
                    holder.ament_include_1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Each bind captures that row's bean, and setOnClickListener replaces
                            // any earlier listener. A recycled holder therefore always reports the
                            // bean it was last bound to.
                            onAmentClick.onClick(title_type, type, amentStatisticsBean.getSchoolId(), amentStatisticsBean.getCityId());
                        }
                    });
                } else if (type.equals("4")) {
                    holder.ament_include_1.setText(amentStatisticsBean.getEmployeeName());
                    holder.ament_include_2.setText(amentStatisticsBean.getSchoolName());
                    holder.ament_include_3.setText(amentStatisticsBean.getInvoiceQuantity());
                    // Employee rows fill three columns and hide columns 4 and 5.
                    holder.ament_include_4.setVisibility(View.GONE);
                    holder.ament_include_5.setVisibility(View.GONE);
                }
            } else if (title_type.equals("2")) {
                // Uses the same column layout as title_type "1", but the value columns come from
                // getDoubleFee and getPerCapitaDoubleFee.
                if (type.equals("3")) {
                    holder.ament_include_1.setTextColor(Color.parseColor("#5798F2"));
                    holder.ament_include_5.setVisibility(View.GONE);
                    holder.ament_include_1.setText(amentStatisticsBean.getSchoolName());
                    holder.ament_include_2.setText(amentStatisticsBean.getPersonnelNum());
                    holder.ament_include_3.setText(amentStatisticsBean.getDoubleFee());
                    holder.ament_include_4.setText(amentStatisticsBean.getPerCapitaDoubleFee());
                    holder.ament_include_1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            onAmentClick.onClick(title_type, type, amentStatisticsBean.getSchoolId(), amentStatisticsBean.getCityId());
                        }
                    });
                } else if (type.equals("4")) {
                    holder.ament_include_1.setText(amentStatisticsBean.getEmployeeName());
                    holder.ament_include_2.setText(amentStatisticsBean.getSchoolName());
                    holder.ament_include_3.setText(amentStatisticsBean.getDoubleFee());
                    holder.ament_include_4.setVisibility(View.GONE);
                    holder.ament_include_5.setVisibility(View.GONE);
                }
            }
        }
        // Not written as an else-if, but it never overlaps with the role "5" block, since
        // loginRoles cannot equal both strings.
        if (loginRoles.equals("6")) {
            if (title_type.equals("1")) {
                // A switch on a String throws if type is null. An unmatched value leaves columns 1
                // to 5 holding whatever they had before.
                switch (type) {
                    case "2":
                        holder.ament_include_1.setTextColor(Color.parseColor("#5798F2"));
                        holder.ament_include_1.setText(amentStatisticsBean.getCityName());
                        holder.ament_include_2.setText(amentStatisticsBean.getPersonnelNum());
                        holder.ament_include_3.setText(amentStatisticsBean.getInvoiceQuantity());
                        holder.ament_include_4.setText(amentStatisticsBean.getPerCapitaInvoiceQuantity());
                        // City rows are the only rows that fill column 5, here with
                        // getAverageInvoiceQuantity.
                        holder.ament_include_5.setText(amentStatisticsBean.getAverageInvoiceQuantity());
                        holder.ament_include_1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                onAmentClick.onClick(title_type, type, amentStatisticsBean.getSchoolId(), amentStatisticsBean.getCityId());
                            }
                        });
                        break;
                    case "3":
                        holder.ament_include_1.setTextColor(Color.parseColor("#5798F2"));
                        holder.ament_include_5.setVisibility(View.GONE);
                        holder.ament_include_1.setText(amentStatisticsBean.getSchoolName());
                        holder.ament_include_2.setText(amentStatisticsBean.getPersonnelNum());
                        holder.ament_include_3.setText(amentStatisticsBean.getInvoiceQuantity());
                        holder.ament_include_4.setText(amentStatisticsBean.getPerCapitaInvoiceQuantity());
                        holder.ament_include_1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                onAmentClick.onClick(title_type, type, amentStatisticsBean.getSchoolId(), amentStatisticsBean.getCityId());
                            }
                        });

                        break;
                    case "4":
                        holder.ament_include_1.setText(amentStatisticsBean.getEmployeeName());
                        holder.ament_include_2.setText(amentStatisticsBean.getSchoolName());
                        holder.ament_include_3.setText(amentStatisticsBean.getInvoiceQuantity());
                        holder.ament_include_4.setVisibility(View.GONE);
                        holder.ament_include_5.setVisibility(View.GONE);

                        break;

                }

            } else if (title_type.equals("2")) {
                // Mirrors the title_type "1" switch, swapping each invoice-quantity getter for its
                // getDoubleFee counterpart.
                switch (type) {
                    case "2":
                        holder.ament_include_1.setTextColor(Color.parseColor("#5798F2"));
                        holder.ament_include_1.setText(amentStatisticsBean.getCityName());
                        holder.ament_include_2.setText(amentStatisticsBean.getPersonnelNum());
                        holder.ament_include_3.setText(amentStatisticsBean.getDoubleFee());
                        holder.ament_include_4.setText(amentStatisticsBean.getPerCapitaDoubleFee());
                        // On city rows, column 5 shows getAverageDoubleFee.
                        holder.ament_include_5.setText(amentStatisticsBean.getAverageDoubleFee());
                        holder.ament_include_1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                onAmentClick.onClick(title_type, type, amentStatisticsBean.getSchoolId(), amentStatisticsBean.getCityId());
                            }
                        });
                        break;
                    case "3":
                        holder.ament_include_1.setTextColor(Color.parseColor("#5798F2"));
                        holder.ament_include_5.setVisibility(View.GONE);
                        holder.ament_include_1.setText(amentStatisticsBean.getSchoolName());
                        holder.ament_include_2.setText(amentStatisticsBean.getPersonnelNum());
                        holder.ament_include_3.setText(amentStatisticsBean.getDoubleFee());
                        holder.ament_include_4.setText(amentStatisticsBean.getPerCapitaDoubleFee());
                        holder.ament_include_1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                onAmentClick.onClick(title_type, type, amentStatisticsBean.getSchoolId(), amentStatisticsBean.getCityId());
                            }
                        });

                        break;
                    case "4":
                        holder.ament_include_1.setText(amentStatisticsBean.getEmployeeName());
                        holder.ament_include_2.setText(amentStatisticsBean.getSchoolName());
                        holder.ament_include_3.setText(amentStatisticsBean.getDoubleFee());
                        holder.ament_include_4.setVisibility(View.GONE);
                        holder.ament_include_5.setVisibility(View.GONE);

                        break;

                }

            }
        }
    }

    @Override
    public int getItemCount() {
        // Reads the shared list's size on every call, so the count follows changes to that list
        // once the adapter is notified.
        return list.size();
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter instance.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView ament_include_0;
        TextView ament_include_1;
        TextView ament_include_2;
        TextView ament_include_3;
        TextView ament_include_4;
        TextView ament_include_5;
        LinearLayout ament_linear;

        ViewHolder(View itemView, Activity context) {
            super(itemView);
            // Views are looked up once per holder and reused by every later bind, so scrolling
            // does not repeat findViewById.
            ament_include_0 = itemView.findViewById(R.id.ament_include_0);
            ament_include_1 = itemView.findViewById(R.id.ament_include_1);
            ament_include_2 = itemView.findViewById(R.id.ament_include_2);
            ament_include_3 = itemView.findViewById(R.id.ament_include_3);
            ament_include_4 = itemView.findViewById(R.id.ament_include_4);
            ament_include_5 = itemView.findViewById(R.id.ament_include_5);
            ament_linear = itemView.findViewById(R.id.ament_linear);

        }
    }
}
