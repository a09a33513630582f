/*
 * Backs a selectable list of titles, showing a selected or unselected icon from each bean's
 * isSelect flag. Data arrives through notifyAdapter, which replaces or appends and then redraws.
 * Clicks change nothing here; each is passed, with its position and the whole backing list, to the
 * listener set through setOnItemClickListener, which must be set before any tap.
 */
package com.dalravan.tt.operation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalravan.tt.operation.activity.R;
import com.dalravan.tt.operation.javabean.DataWebViewSelectPopuWindowBean;

import java.util.ArrayList;
import java.util.List;

public class DataWebViewSelectPopuWindowAdapter extends RecyclerView.Adapter<DataWebViewSelectPopuWindowAdapter.ViewHolder> {

    private List<DataWebViewSelectPopuWindowBean> mDataWebViewSelectPopuWindowBean;
    //接口
    private OnItemClickListener mOnItemClickListener;

    private Context context;


    public DataWebViewSelectPopuWindowAdapter(Context mContext) {
        this.context = mContext;
    }

    /**
     * With add false the given list becomes the backing list itself; with add true it is appended
     * to the current one, which must already exist, e.g. after getItemCount or getMyLiveList has
     * created an empty list.
     */
    public void notifyAdapter(List<DataWebViewSelectPopuWindowBean> data, boolean add) {
        if (!add) {
            mDataWebViewSelectPopuWindowBean = data;
        } else {
            mDataWebViewSelectPopuWindowBean.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Never returns null: an empty list is created on demand, so callers can fill it and then
     * notify.
     */
    public List<DataWebViewSelectPopuWindowBean> getMyLiveList() {
        if (mDataWebViewSelectPopuWindowBean == null) {
            mDataWebViewSelectPopuWindowBean = new ArrayList<>();
        }
        return mDataWebViewSelectPopuWindowBean;
    }


    @Override
    public DataWebViewSelectPopuWindowAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_data_title_select_popupwindow_layout, parent, false);

        return new DataWebViewSelectPopuWindowAdapter.ViewHolder(view);
    }


    @Override
    public int getItemCount() {

        // Lazy creation lets the adapter be attached before any data arrives, showing zero rows.
        if (mDataWebViewSelectPopuWindowBean == null) {
            mDataWebViewSelectPopuWindowBean = new ArrayList<>();
        }

        return (mDataWebViewSelectPopuWindowBean.size());
    }

    @Override
    public void onBindViewHolder(final DataWebViewSelectPopuWindowAdapter.ViewHolder holder, int position) {
        // Reads the holder's adapter position, which matches the bound position during a normal
        // bind.
        final DataWebViewSelectPopuWindowBean bean = mDataWebViewSelectPopuWindowBean.get(holder.getAdapterPosition());

        holder.tv_title.setText(bean.getTitle());



        // The icon only mirrors isSelect; changing it is left to the click listener.
        if (bean.isSelect()) {
            holder.check_box.setImageResource(R.mipmap.city_selected_pic);
        } else {
            holder.check_box.setImageResource(R.mipmap.city_unselect_pic);
        }
        // The position is read at click time, so it reflects any moves since this row was bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               //回调
                mOnItemClickListener.onItemClickListener(holder.getAdapterPosition(),mDataWebViewSelectPopuWindowBean);

            }
        });

    }


    /**
     * Static holder keeping no link to the adapter, holding the title and the selection icon.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {


        TextView tv_title;
        ImageView check_box;

        public ViewHolder(View itemView) {
            super(itemView);

            tv_title = itemView.findViewById(R.id.tv_title);
            check_box = itemView.findViewById(R.id.check_box);

        }
    }

    /**
     * Gets the live backing list, so the handler can change beans in place before a redraw.
     */
    public interface OnItemClickListener {
        void onItemClickListener(int position, List<DataWebViewSelectPopuWindowBean> data);
    }

    /**
     * Must be called before the first tap, since the click handler calls the listener unchecked.
     */
    public void setOnItemClickListener(DataWebViewSelectPopuWindowAdapter.OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }



}
