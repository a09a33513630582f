/*
 * Lists sign-in sessions, each with a lecture date, a time text and two buttons, and can put an
 * optional header view before them and a footer view after them. getItemCount adds one slot for
 * each of those views, and getItemViewType marks slot 0 as the header and the last slot as the
 * footer when they are set. onCreateViewHolder wraps the given header or footer view instead of
 * inflating a row. The two buttons report the list index to the sign-in and record listeners.
 */
package com.dalravan.tt.operation.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalravan.tt.operation.activity.R;
import com.dalravan.tt.operation.javabean.SignInListBean;

import java.util.List;

public class SignInListAdapter extends RecyclerView.Adapter<SignInListAdapter.Holder> {

    private Context context;
    private List<SignInListBean> list;

    /**
     * View type constants returned by getItemViewType and checked in onCreateViewHolder and
     * onBindViewHolder.
     */
    public final static int TYPE_HEADER = 0;  //说明是带有Header的
    public final static int TYPE_FOOTER = 1;  //说明是带有Footer的
    public final static int TYPE_NORMAL = 2;  //说明是不带有header和footer的
    /**
     * The header and footer are single views, each wrapped as a holder rather than inflated; null
     * means there is no header or footer.
     */
    private View mHeaderView;//头部View
    private View mFooterView;//底部View

    private OnSignInClickListener signInListener;
    private OnRecordClickListener recordListener;

    public SignInListAdapter(Context context, List<SignInListBean> list) {
        this.context = context;
        this.list = list;
    }
    public void setOnSignInClickListener(OnSignInClickListener onSignInClickListener) {
        this.signInListener = onSignInClickListener;
    }
    public void setOnRecordClickListener(OnRecordClickListener onRecordClickListener) {
        this.recordListener = onRecordClickListener;
    }
    //该xxAdapter只提供添加header和footer，不处理分割线，如果需要自行用添加
    public View getHeaderView() {
        return mHeaderView;
    }
    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        // The header always occupies adapter position 0, so the insertion is reported there.
        notifyItemInserted(0);
    }
    public View getFooterView() {
        return mFooterView;
    }
    public void setFooterView(View footerView) {
        mFooterView = footerView;
        // mFooterView is set first, so getItemCount already counts the footer and getItemCount()-1
        // is its slot. Example: 3 items with a header give 5 slots, and the footer is inserted at
        // 4.
        notifyItemInserted(getItemCount()-1);
    }

    @Override
    public int getItemViewType(int position) {
        // Early exit when neither extra view exists, so every slot is a list row.
        if (mHeaderView == null && mFooterView == null) {
            return TYPE_NORMAL;
        }
        if (position == 0 && mHeaderView != null) {
            return TYPE_HEADER;
        }
        // With an empty list and only a footer, slot 0 is also the last slot and becomes the
        // footer, since the header check above failed.
        if (position == getItemCount() - 1 && mFooterView != null) {
            return TYPE_FOOTER;
        }
        return TYPE_NORMAL;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Checking the view as well as the type keeps a header type from wrapping a null view.
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            return new Holder(mHeaderView);
        }
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            return new Holder(mFooterView);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sign_in_list, parent,
                false);
        return new Holder(view);
    }
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final Holder holder, int i) {
        // Listeners receive the row's index in the list: the header, when one is set, is not counted.
        int position = mHeaderView == null ? i : i - 1;
        // The type is decided by the adapter position i, not the shifted index, because header and
        // footer are placed by adapter slot.
        int type = getItemViewType(i);
        switch (type){
            // Header and footer holders have null fields, so nothing is bound for them.
            case TYPE_HEADER:
                break;

            case TYPE_FOOTER:

                break;

            case TYPE_NORMAL:
                if (holder instanceof Holder){
                    // Example: with a header, adapter slot 3 reads list entry 2.
                    final SignInListBean bean = list.get(position);
                    holder.txt_date.setText(bean.getLectureDate());
                    holder.txt_time.setText(bean.getDiff());

                    // The listener fields are read at click time, so listeners set after binding
                    // still receive clicks.
                    holder.btn_code.setOnClickListener(v -> {
                        if (signInListener!=null){
                            signInListener.onClick(position);
                        }
                    });

                    holder.btn_record.setOnClickListener(v -> {
                        if (recordListener!=null){
                            recordListener.onClick(position);
                        }
                    });
                }
                break;

        }
    }
    @Override
    public int getItemCount() {
        // Each of the header and footer adds one slot. Example: 4 entries with both give 6 slots.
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
        // Ids equal adapter positions, so they shift when a header is added.
        return position;
    }

    public class Holder extends RecyclerView.ViewHolder{
        TextView txt_date;
        TextView txt_time;
        TextView btn_code;//签到码
        TextView btn_record;//签到记录

        public Holder(View itemView) {
            super(itemView);
            // Header and footer views have none of the row's children, so the lookups are skipped
            // and the fields stay null.
            if (itemView == mHeaderView) {
                return;
            }
            if (itemView == mFooterView) {
                return;
            }

            txt_date = itemView.findViewById(R.id.txt_date);
            txt_time = itemView.findViewById(R.id.txt_time);
            btn_code = itemView.findViewById(R.id.btn_code);
            btn_record = itemView.findViewById(R.id.btn_record);
        }
    }

    /**
     * Receives the list index of the row whose sign-in code button was tapped.
     */
    public interface OnSignInClickListener {
        void onClick(int postion);
    }
    /**
     * Receives the list index of the row whose record button was tapped.
     */
    public interface OnRecordClickListener {
        void onClick(int postion);
    }
}
