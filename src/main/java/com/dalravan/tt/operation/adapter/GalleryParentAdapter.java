/*
 * Lists modules, each with a name and a two-column nested grid of its entries, using the same
 * optional header and footer scheme as GalleryChildAdapter. Each bind of a normal row turns the
 * module's raw list of maps into GalleryChildBean objects and builds a fresh GalleryChildAdapter
 * for the nested grid. Taps in that grid are forwarded to the registered listener as a module
 * position plus entry position. Holders set up the grid's layout manager once at creation, and
 * binding only swaps adapters.
 */
package com.dalravan.tt.operation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalravan.tt.operation.activity.R;
import com.dalravan.tt.operation.javabean.GalleryChildBean;
import com.dalravan.tt.operation.javabean.GalleryParentBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GalleryParentAdapter extends RecyclerView.Adapter<GalleryParentAdapter.Holder> {
    private Context context;

    private List<GalleryParentBean> list;
    /**
     * Both fields hold only the objects built for the most recently bound row; each row's grid
     * keeps its own adapter through setAdapter.
     */
    private GalleryChildAdapter galleryChildAdapter;
    private List<GalleryChildBean> listGalleryChildBean;
    /**
     * Read when a tap happens, not at bind time, so a listener set later still reaches rows that
     * are already bound.
     */
    private OnItemClickListener listener;

    public static final int TYPE_HEADER = 0;  //说明是带有Header的
    public static final int TYPE_FOOTER = 1;  //说明是带有Footer的
    public static final int TYPE_NORMAL = 2;  //说明是不带有header和footer的

    public GalleryParentAdapter(Context context, List<GalleryParentBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * 单位点击Item事件，返回
     * 父组件的 groupPosition
     * 子组件的 groupPosition 和 childPosition
     */
    public interface OnItemClickListener {
        /**
         * groupPosition is the module's position in the list, and childPosition is the entry's
         * position in that module's list.
         */
        void onClick(View view, int groupPosition, int childPosition);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    private View mHeaderView; //init by setHeaderView()

    public View getHeaderView() {
        return mHeaderView;
    }

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        notifyItemInserted(0); //刷新数据
    }

    //init by setFooterView()
    private View mFooterView;

    public View getFooterView() {
        return mFooterView;
    }

    public void setFooterView(View mFooterView) {
        this.mFooterView = mFooterView;
        // Runs after the footer is set, so getItemCount() - 1 is already the footer's position: 3
        // modules with a header give 5 rows and an insert at 4.
        notifyItemInserted(getItemCount() - 1);

    }

    @Override
    public int getItemViewType(int position) {
        if (mHeaderView == null && mFooterView == null) {
            return TYPE_NORMAL;

        }
        // Without a header, row 0 falls through to the footer check and is a normal row unless it
        // is also the last row.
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
            // Wraps the supplied header view itself; the Holder constructor sees it and skips the
            // grid setup.
            return new Holder(mHeaderView);
        }
        //Footer
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            return new Holder(mFooterView);
        }
        //构建布局
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_gallery_parent, parent, false);
        return new Holder(layout);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Header and footer rows are skipped, so their views keep the content they were given.
        if (getItemViewType(position) == TYPE_NORMAL) {
            if (holder instanceof Holder) {
                //插入数据绑定
                // A final local so the lambda below can use it. It holds the module's position in
                // the list at bind time: with a header set, row 0 is the header, so one less.
                final int groupPosition = mHeaderView == null ? position : position - 1;
                final GalleryParentBean model = list.get(groupPosition);
                holder.tv_item_list_gallery_parent_name.setText(model.getModuleName());
                // Each element must be a Map with "path", "name" and "permission" keys. A missing
                // key or null value makes toString throw NullPointerException, and a non-Map
                // element throws ClassCastException.
                List listModule = model.getModuleList();
                // When moduleList is null or empty, the nested grid is left without an adapter, so
                // a recycled row shows none of an earlier module's entries.
                if (listModule != null && listModule.size() > 0) {
                    // A new list on every bind, so adapters already attached to other rows keep
                    // their own lists.
                    listGalleryChildBean = new ArrayList<>();
                    for (int i = 0; i < listModule.size(); i++) {
                        // Values are trimmed of surrounding whitespace and passed in the order
                        // path, name, permission.
                        GalleryChildBean bean = new GalleryChildBean(((Map) listModule.get(i)).get("path").toString().trim(), ((Map) listModule.get(i)).get("name").toString().trim(), ((Map) listModule.get(i)).get("permission").toString().trim());
                        listGalleryChildBean.add(bean);
                    }
                    galleryChildAdapter = new GalleryChildAdapter(context, listGalleryChildBean);
                    holder.rlv_item_list_gallery_parent_list.setAdapter(galleryChildAdapter);
                    //点击事件
                    galleryChildAdapter.setOnClickListener((v, childPosition) -> {
                        if (listener != null) {
                            listener.onClick(v, groupPosition, childPosition);
                        }
                    });
                } else {
                    holder.rlv_item_list_gallery_parent_list.setAdapter(null);
                }
            }

        }
    }

    @Override
    public int getItemCount() {
        // Counts one extra row for each view that is set: 3 modules with only a footer give 4.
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
        return position;
    }

    public class Holder extends RecyclerView.ViewHolder {
        TextView tv_item_list_gallery_parent_name;
        RecyclerView rlv_item_list_gallery_parent_list;

        public Holder(View view) {
            super(view);
            if (view == mHeaderView) {

                return;
            }
            if (view == mFooterView) {
                return;
            }
            // Reached only for inflated rows, because the header and footer holders return early
            // and leave both fields null.
            tv_item_list_gallery_parent_name = view.findViewById(R.id.tv_item_list_gallery_parent_name);
            rlv_item_list_gallery_parent_list = view.findViewById(R.id.rlv_item_list_gallery_parent_list);
            // Turning nested scrolling off lets the grid move with the outer list instead of
            // scrolling on its own.
            rlv_item_list_gallery_parent_list.setNestedScrollingEnabled(false);
            //设置显示的列数
            rlv_item_list_gallery_parent_list.setLayoutManager(new GridLayoutManager(context, 2));
            // Removes only the decoration at index 0, if the view already has any; no decoration
            // is added here.
            if (rlv_item_list_gallery_parent_list.getItemDecorationCount() > 0) {
                rlv_item_list_gallery_parent_list.removeItemDecorationAt(0);
            }
        }
    }
}
