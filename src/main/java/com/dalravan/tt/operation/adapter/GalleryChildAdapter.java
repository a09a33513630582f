/*
 * Shows GalleryChildBean entries as Glide-loaded images, with an optional header view before them
 * and an optional footer view after them. getItemCount adds one row for each extra view that is
 * set. getItemViewType marks row 0 as the header and the last row as the footer, and
 * onCreateViewHolder wraps the supplied view instead of inflating one. Only normal rows are bound:
 * their bean index is shifted down by one when a header exists, and a tap reports that index to
 * the registered listener.
 */
package com.dalravan.tt.operation.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dalravan.tt.operation.activity.R;
import com.dalravan.tt.operation.javabean.GalleryChildBean;

import java.util.List;

public class GalleryChildAdapter extends RecyclerView.Adapter<GalleryChildAdapter.Holder> {
    private Context context;
    private List<GalleryChildBean> list;
    private OnClickListener listener;
    public static final int TYPE_HEADER = 0;  //说明是带有Header的
    public static final int TYPE_FOOTER = 1;  //说明是带有Footer的
    public static final int TYPE_NORMAL = 2;  //说明是不带有header和footer的

    public GalleryChildAdapter(Context context, List<GalleryChildBean> list) {
        this.context = context;
        this.list = list;
    }
    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;

    }

    private View mHeaderView; //init by setHeaderView()

    public View getHeaderView() {
        return mHeaderView;
    }

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        // Tells RecyclerView that one row appeared at the top, so visible rows shift down by one.
        notifyItemInserted(0); //刷新数据
    }

    //init by setFooterView()
    private View mFooterView;

    public View getFooterView() {
        return mFooterView;
    }

    public void setFooterView(View mFooterView) {
        this.mFooterView = mFooterView;
        // Runs after mFooterView is set, so getItemCount already counts the footer and this is its
        // position. With 5 beans and no header, the count is 6 and the insert is at 5.
        notifyItemInserted(getItemCount() - 1);

    }

    @Override
    public int getItemViewType(int position) {
        if (mHeaderView == null && mFooterView == null) {
            return TYPE_NORMAL;

        }
        // If there is no header, position 0 falls through to the footer check. With only a footer
        // and 3 beans, the count is 4, row 3 is the footer and rows 0 to 2 are normal.
        if (position == 0) {

            //第一个item应该加载Header
            if (mHeaderView != null) {
                return TYPE_HEADER;
            }
        }
        if (position == getItemCount() - 1) {
            //最后一个,应该加载Footer
            if (mFooterView != null) {
                return TYPE_FOOTER;
            }
        }
        return TYPE_NORMAL;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        //Header
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            return new Holder(mHeaderView);
        }
        //Footer
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            return new Holder(mFooterView);
        }
        //构建布局
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_gallery_child, parent, false);
        return new Holder(layout);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Header and footer rows are not bound; they show whatever their supplied views already
        // contain.
        if (getItemViewType(position) == TYPE_NORMAL) {


            if (holder instanceof Holder) {
                //数据的绑定
                // With a header set, row 0 is the header, so this row's bean is one index earlier.
                final int beanPosition = mHeaderView == null ? position : position - 1;
                final GalleryChildBean model = list.get(beanPosition);
                Log.i("模块",list.size()+"");
                // Keeps this holder out of the recycle pool, so its image view is never reused for
                // another position while a Glide load is pending.
                holder.setIsRecyclable(false);
                // The bean's imgUrl is appended to a fixed server prefix.
                String url = "http://203.0.113.10/" + model.getImgUrl();
                // The same mipmap is shown while loading and when the load fails; asBitmap decodes
                // the result as a static bitmap.
                Glide.with(context).asBitmap().error(R.mipmap.icon_bitmap).placeholder(R.mipmap.icon_bitmap).load(url).into(holder.iv_item_list_gallery_child_image);
                holder.itemView.setOnClickListener(v -> {
                    if (listener != null) {
                        // Passes the inner layout rather than itemView, plus the bean's position in
                        // the list, captured when this row was bound.
                        listener.onClick(holder.ll_item_list_gallery_child_layout, beanPosition);
                    }
                });
            }

        }
    }

    @Override
    public int getItemCount() {
        // Counts one extra row for each view that is set: 4 beans with both header and footer give
        // 6 rows.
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
        // The id is the adapter position itself, with header and footer rows included.
        return position;
    }

    /**
     * 点击事件接口
     */
    public interface OnClickListener {

        void onClick(View view, int positioin);
    }

    /**
     * An inner class so the constructor can compare the view against this adapter's header and
     * footer.
     */
    public class Holder extends RecyclerView.ViewHolder {
        LinearLayout ll_item_list_gallery_child_layout;
        ImageView iv_item_list_gallery_child_image;

        public Holder(View view) {
            super(view);
            // Holders for the header and footer leave both view fields null; only inflated rows
            // look up their children.
            if (view == mHeaderView) {
                return;
            }
            if (view == mFooterView) {
                return;
            }
            ll_item_list_gallery_child_layout = view.findViewById(R.id.ll_item_list_gallery_child_layout);
            iv_item_list_gallery_child_image = view.findViewById(R.id.iv_item_list_gallery_child_image);
        }
    }
}
