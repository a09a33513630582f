/*
 * Shows sign-in records as RecyclerView rows, with an optional header view and an optional footer
 * view around them. getItemCount adds one slot for each extra view that is set, and
 * getItemViewType maps the first slot to the header and the last slot to the footer. For those two
 * types, onCreateViewHolder returns the stored view itself instead of inflating a row.
 * onBindViewHolder fills only normal rows, shifting the adapter position back by one when a header
 * exists so it can index the record list. A listener set from outside receives taps on each row's
 * class-type area, together with that record's index in the list.
 */
package com.dalravan.tt.operation.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalravan.tt.operation.activity.R;
import com.dalravan.tt.operation.javabean.SignInRecordBean;

import java.util.List;

public class SignInRecordAdapter extends RecyclerView.Adapter<SignInRecordAdapter.Holder> {
    private Context context;
    /**
     * Records in display order. getItemCount and onBindViewHolder read it on every call, so it
     * must not be null, and changes to it only show after a notify call.
     */
    private List<SignInRecordBean> list;
    /**
     * View-type codes returned by getItemViewType and passed back into onCreateViewHolder, so the
     * three values must stay distinct.
     */
    public static final int TYPE_HEADER = 0;  //说明是带有Header的
    public static final int TYPE_FOOTER = 1;  //说明是带有Footer的
    public static final int TYPE_NORMAL = 2;  //说明是不带有header和footer的

    /**
     * The header and footer views are used directly as item views, so each can back only one
     * holder at a time; null means the slot does not exist.
     */
    private View mHeaderView;
    private View mFooterView;

    public SignInRecordAdapter(Context context, List<SignInRecordBean> list) {
        this.context = context;
        this.list = list;
        // Logs the whole list, so a null list fails here with a NullPointerException before any
        // binding happens.
        Log.i("dadpter接到数据", list.toString());
    }

    /**
     * Optional; while it is null, taps on the class-type area do nothing.
     */
    private OnClassOrderClickListener classOrderListener;

    //定义接口，供外部Activity、Fragment调用
    public interface OnClassOrderClickListener {
        /**
         * position is the record's index in the list, already corrected for the header, not the
         * adapter position.
         */
        void onClick(View view, int position);
    }

    public void setOnClassOrderClickListener(OnClassOrderClickListener classOrderListener) {
        this.classOrderListener = classOrderListener;
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        // Announces one new slot at the top: with 5 records and no footer the count goes from 5 to
        // 6, and slot 0 becomes the header.
        notifyItemInserted(0);
    }

    public View getFooterView() {
        return mFooterView;
    }

    public void setFooterView(View footerView) {
        mFooterView = footerView;
        // getItemCount already includes the new footer when this runs, so the reported slot is the
        // last one: with 5 records and a header the count becomes 7 and slot 6 is reported as
        // inserted.
        notifyItemInserted(getItemCount() - 1);
    }

    @Override
    public int getItemViewType(int position) {
        // When neither extra view is set, every slot is a record.
        if (mHeaderView == null && mFooterView == null) {
            return TYPE_NORMAL;
        }
        if (position == 0&&mHeaderView != null) {
            //第一个item应该加载Header
            return TYPE_HEADER;
        }
        // Example: 3 records with both header and footer give a count of 5, so slot 0 is the
        // header, slot 4 is the footer and slots 1 to 3 are records.
        if (position == getItemCount() - 1&&mFooterView != null) {
            //最后一个,应该加载Footer
            return TYPE_FOOTER;
        }
        return TYPE_NORMAL;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The header or footer view becomes the holder's item view, and Holder's constructor
        // recognises it and skips the row look-ups.
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            return new Holder(mHeaderView);
        }
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            return new Holder(mFooterView);
        }
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_sign_in_record_list, parent, false);
        Holder holder = new Holder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, final int i) {
        Log.i("dadpter接到数据0", list.toString());
        // The row's index in the list: the header, when one is set, is not counted.
        final int position = mHeaderView == null ? i : i - 1;
        // Header and footer slots get nothing bound; they show whatever was put into those views
        // before they were set.
        if (getItemViewType(i) == TYPE_NORMAL) {
            Log.i("dadpter接到数据1", list.toString());
            //把每一行的Item添加<SignInRecordBean>的字段
            if (holder instanceof Holder) {
                Log.i("dadpter接到数据2", list.toString());
                final SignInRecordBean signInRecordBean = list.get(position);
                // Stripes by record index rather than adapter position, so the first record is
                // always white whether or not a header is shown.
                if (position % 2 == 0) {
                    //内容对应的条目的背景色为白色
                    holder.ll_item_list_sign_in_record_list_layout.setBackgroundColor(context.getResources().getColor(R.color.white_ffffff));
                } else {
                    //内容对应的条目的背景色为淡蓝色
                    holder.ll_item_list_sign_in_record_list_layout.setBackgroundColor(context.getResources().getColor(R.color.blue_ffeef5ff));
                }
                // Serial numbers start at 1: record index 0 displays as 1.
                holder.tv_item_list_sign_in_record_list_index.setText((position + 1) + "");//序号
                holder.tv_item_list_sign_in_record_list_student_name.setText(signInRecordBean.getChildName());//学生姓名
                holder.tv_item_stuname_bz.setText(signInRecordBean.getChildNameBZ());//学生备注信息
                holder.tv_item_list_sign_in_record_list_age.setText(signInRecordBean.getSignAge());//年龄
                holder.tv_item_list_sign_in_record_list_educational_adviser.setText(signInRecordBean.getEmployeeName());//课程顾问
                holder.tv_item_item_list_sign_in_record_list_sign_in_time.setText(signInRecordBean.getSignTime());//签到时间
                holder.tv_item_item_list_sign_in_record_list_class_order.setText(signInRecordBean.getDemoTypeName());//课程类型
                // The container and its text view both call the same listener and both pass the
                // container as the view, so callers see a single source whichever part was tapped;
                // position is the record index captured at bind time.
                holder.rl_item_item_list_sign_in_record_list_class_order.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (classOrderListener != null) {
                            classOrderListener.onClick(holder.rl_item_item_list_sign_in_record_list_class_order,position);
                        }
                    }
                });
                holder.tv_item_item_list_sign_in_record_list_class_order.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (classOrderListener != null) {
                            classOrderListener.onClick(holder.rl_item_item_list_sign_in_record_list_class_order,position);
                        }
                    }
                });
            }
        } else if (getItemViewType(i) == TYPE_HEADER) {
        } else if (getItemViewType(i) == TYPE_FOOTER) {
        }
    }

    @Override
    public int getItemCount() {
        // One slot per record plus one for each extra view that is set; for example, 4 records
        // with only a header give 5.
        if (mHeaderView == null && mFooterView == null) {
            return list.size();
        } else if (mHeaderView == null && mFooterView != null) {
            return list.size() + 1;
        } else if (mHeaderView != null && mFooterView == null) {
            return list.size() + 1;
        } else {
            return list.size() + 2;
        }
    }

    @Override
    public long getItemId(int position) {
        // RecyclerView uses this id only when stable ids are turned on with setHasStableIds, and
        // here it simply equals the adapter position.
        return position;
    }

    public class Holder extends RecyclerView.ViewHolder {
        LinearLayout ll_item_list_sign_in_record_list_layout;
        TextView tv_item_list_sign_in_record_list_index;//序号
        TextView tv_item_list_sign_in_record_list_student_name;//学生姓名
        TextView tv_item_stuname_bz;//学生姓名备注
        TextView tv_item_list_sign_in_record_list_age;//年龄
        TextView tv_item_list_sign_in_record_list_educational_adviser;//教育顾问
        TextView tv_item_item_list_sign_in_record_list_sign_in_time;//签到时间
        RelativeLayout rl_item_item_list_sign_in_record_list_class_order;
        TextView tv_item_item_list_sign_in_record_list_class_order;//预约课程类型
        public Holder(@NonNull View itemView) {
            super(itemView);
            // Holders wrapping the header or footer return early and leave every row field null;
            // onBindViewHolder never reads those fields for those types.
            if (itemView == mHeaderView) {
                return;
            }
            if (itemView == mFooterView) {
                return;
            }
            ll_item_list_sign_in_record_list_layout = itemView.findViewById(R.id.ll_item_list_sign_in_record_list_layout);//总的布局
            tv_item_list_sign_in_record_list_index = itemView.findViewById(R.id.tv_item_list_sign_in_record_list_index);//序号
            tv_item_list_sign_in_record_list_student_name = itemView.findViewById(R.id.tv_item_list_sign_in_record_list_student_name);//学生姓名
            tv_item_stuname_bz = itemView.findViewById(R.id.tv_item_stuname_bz);//学生姓名备注
            tv_item_list_sign_in_record_list_age = itemView.findViewById(R.id.tv_item_list_sign_in_record_list_age);//年龄
            tv_item_list_sign_in_record_list_educational_adviser = itemView.findViewById(R.id.tv_item_list_sign_in_record_list_educational_adviser);//教育顾问
            tv_item_item_list_sign_in_record_list_sign_in_time = itemView.findViewById(R.id.tv_item_item_list_sign_in_record_list_sign_in_time);//签到时间
            rl_item_item_list_sign_in_record_list_class_order = itemView.findViewById(R.id.rl_item_item_list_sign_in_record_list_class_order);
            tv_item_item_list_sign_in_record_list_class_order = itemView.findViewById(R.id.tv_item_item_list_sign_in_record_list_class_order);//预约课程类型
        }
    }

}
