/*
 * Drives a two-part table: a fixed left column list and a body list filled by the caller, kept
 * vertically in step by mirrored scroll listeners. Header and total rows are built from strings or
 * from caller views. Pull-to-refresh calls the caller's refresh listener, and reaching the bottom
 * calls OnLoadData.onLoad once per page. The caller then calls onRefreshDataSuccess or
 * onLoadDataSuccess; these clear the loading state on the main thread and use the row count to
 * decide whether paging stops.
 */
package com.dalravan.tt.operation.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dalravan.tt.operation.activity.R;
import com.dalravan.tt.operation.adapter.FixedtitleAdapter;

import java.util.List;

/**
 * 左侧固定列 + 右侧横向滚动的表格（布局 include_fixed_table）：
 * recycleView_table1 为固定列，recycleView_table2 为表体，两者竖向同步滚动；
 * 下拉刷新，滑到底部加载更多。
 */
public class FixedInitRecler {

    public interface OnLoadData {
        void onLoad();
    }

    /**
     * true 时滑到底部不再加载更多：加载一页后条数没有增加（没有更多数据）时置为 true，
     * 刷新完成或调用方切换查询时重置为 false
     */
    public boolean fixedBottomRefreshBoolean;

    /**
     * Completion calls may come from network threads, so their work is posted to the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final SwipeRefreshLayout swipeRefreshLayout;
    private final RecyclerView fixedColumn;
    private final RecyclerView tableBody;
    private final OnLoadData onLoadData;
    /**
     * True from the moment loadMore calls onLoad until the next completion call, which blocks
     * repeated page requests while the bottom keeps being hit.
     */
    private boolean loading;
    /**
     * The row count taken just before a page request, compared afterwards to detect an empty page.
     */
    private int countBeforeLoad;
    /**
     * A guard shared by both listeners. scrollBy on the other list fires that list's listener,
     * which would otherwise scroll this list back and loop.
     */
    private boolean syncing;

    public FixedInitRecler(Activity activity, SwipeRefreshLayout.OnRefreshListener onRefreshListener, OnLoadData onLoadData) {
        this.onLoadData = onLoadData;
        swipeRefreshLayout = activity.findViewById(R.id.swipe_table);
        fixedColumn = activity.findViewById(R.id.recycleView_table1);
        tableBody = activity.findViewById(R.id.recycleView_table2);
        fixedColumn.setLayoutManager(new LinearLayoutManager(activity));
        tableBody.setLayoutManager(new LinearLayoutManager(activity));
        swipeRefreshLayout.setOnRefreshListener(onRefreshListener);
        // 列表没滚到顶时不触发下拉刷新
        swipeRefreshLayout.setOnChildScrollUpCallback((parent, child) -> fixedColumn.canScrollVertically(-1));
        fixedColumn.addOnScrollListener(new SyncScroll(tableBody));
        tableBody.addOnScrollListener(new SyncScroll(fixedColumn));
    }

    private class SyncScroll extends RecyclerView.OnScrollListener {
        private final RecyclerView other;

        SyncScroll(RecyclerView other) {
            this.other = other;
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (syncing) {
                return;
            }
            syncing = true;
            // Only dy is copied. Example: dragging the body down 30 px calls
            // fixedColumn.scrollBy(0, 30); the column's onScrolled sees syncing set and returns,
            // so the body is not moved again.
            other.scrollBy(0, dy);
            syncing = false;
            // Only a downward scroll that leaves this list unable to go further counts as reaching
            // the bottom. The mirrored list returns at the guard, so only the list the user moved
            // can trigger it.
            if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                loadMore();
            }
        }
    }

    private void loadMore() {
        // Skips when no loader was given, a page is still pending, or an earlier page added no
        // rows.
        if (onLoadData == null || loading || fixedBottomRefreshBoolean) {
            return;
        }
        loading = true;
        countBeforeLoad = itemCount();
        onLoadData.onLoad();
    }

    private int itemCount() {
        // Counts rows from the fixed column's adapter, falling back to the body's; with neither
        // adapter set the count is 0.
        RecyclerView.Adapter<?> adapter = fixedColumn.getAdapter() != null ? fixedColumn.getAdapter() : tableBody.getAdapter();
        return adapter != null ? adapter.getItemCount() : 0;
    }

    private void notifyTitle() {
        // Only the fixed column is redrawn; this class never sets the body's adapter.
        if (fixedColumn.getAdapter() != null) {
            fixedColumn.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * 表头固定列
     */
    public void initTitle(Activity activity, String title1, String title2, String title3) {
        ((TextView) activity.findViewById(R.id.tv_table_title1)).setText(title1);
        ((TextView) activity.findViewById(R.id.tv_table_title2)).setText(title2);
        TextView tv3 = activity.findViewById(R.id.tv_table_title3);
        // Null hides the third title cell, while an empty string keeps it visible but blank.
        tv3.setVisibility(title3 == null ? View.GONE : View.VISIBLE);
        tv3.setText(title3);
    }

    /**
     * 表头右侧（可横向滚动部分）
     */
    public void initRecyclerFixed(Activity activity, View header) {
        LinearLayout lin = activity.findViewById(R.id.lin_table_header);
        lin.removeAllViews();
        // The view is first removed from any earlier parent, since addView throws if it still has
        // one.
        detach(header);
        lin.addView(header, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void initRecyclerFixed(Activity activity, String[] headers) {
        LinearLayout lin = activity.findViewById(R.id.lin_table_header);
        lin.removeAllViews();
        int width = (int) (100 * activity.getResources().getDisplayMetrics().density);
        for (String header : headers) {
            TextView tv = new TextView(activity);
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(Color.parseColor("#333333"));
            tv.setText(header);
            lin.addView(tv, new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * 合计行固定列；label、count 都为空时隐藏合计行
     */
    public void initTitleAll(Activity activity, String label, String count, String third) {
        ((TextView) activity.findViewById(R.id.tv_table_all1)).setText(label);
        ((TextView) activity.findViewById(R.id.tv_table_all2)).setText(count);
        TextView tv3 = activity.findViewById(R.id.tv_table_all3);
        tv3.setVisibility(third == null ? View.GONE : View.VISIBLE);
        tv3.setText(third);
        // Example: label "Total" with an empty count shows the row, and both null or empty hide
        // it. This call and initRecyclerFixedAll share showAllRow, so whichever runs last decides
        // the row's visibility.
        boolean show = (label != null && !label.isEmpty()) || (count != null && !count.isEmpty());
        showAllRow(activity, show);
    }

    /**
     * 合计行右侧；null 时隐藏合计行
     */
    public void initRecyclerFixedAll(Activity activity, View allRight) {
        LinearLayout lin = activity.findViewById(R.id.lin_table_all_right);
        lin.removeAllViews();
        if (allRight != null) {
            detach(allRight);
            lin.addView(allRight, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Visibility here depends only on allRight being non-null, and it overrides what an
        // earlier initTitleAll chose.
        showAllRow(activity, allRight != null);
    }

    // 左右两部分同时显示/隐藏，保持行对齐
    private void showAllRow(Activity activity, boolean show) {
        int visibility = show ? View.VISIBLE : View.GONE;
        activity.findViewById(R.id.lin_table_all).setVisibility(visibility);
        activity.findViewById(R.id.lin_table_all_right).setVisibility(visibility);
    }

    private static void detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /**
     * 固定列数据（list 由调用方持有并修改，刷新/加载完成时刷新显示）；点击一行时以该行前两项调用 titleOnClick
     */
    public void sendTitleList(Activity activity, List<String[]> list, int type, List<String> listGroupType,
                              FixedtitleAdapter.TitleOnClick titleOnClick) {
        // The new adapter replaces the old one, but each call adds another touch listener, so
        // after two calls a tap fires titleOnClick twice.
        fixedColumn.setAdapter(new FixedtitleAdapter(activity, list, type, listGroupType, titleOnClick));
        fixedColumn.addOnItemTouchListener(new RecyclerItemClickListener(activity, fixedColumn, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Reads elements 0 and 1 of the row at the tapped position, so every row array
                // needs at least two elements.
                titleOnClick.onClick(list.get(position)[0], list.get(position)[1]);
            }

            @Override
            public void onLongItemClick(View view, int position) {
            }
        }));
    }

    /**
     * 下拉刷新完成；任意线程可调用
     */
    public void onRefreshDataSuccess() {
        // A refresh resets paging: loading and the no-more flag are cleared, so reaching the
        // bottom can request pages again.
        handler.post(() -> {
            swipeRefreshLayout.setRefreshing(false);
            loading = false;
            fixedBottomRefreshBoolean = false;
            notifyTitle();
        });
    }

    /**
     * 加载更多完成；任意线程可调用
     */
    public void onLoadDataSuccess() {
        handler.post(() -> {
            notifyTitle();
            // Only a completion that follows a loadMore request is judged; a call without one just
            // redraws the column.
            if (loading) {
                loading = false;
                // Example: 20 rows before the request and still 20 after means the page was empty,
                // so loading stops until a refresh. Going from 20 to 40 leaves paging on.
                if (itemCount() <= countBeforeLoad) {
                    fixedBottomRefreshBoolean = true;
                }
            }
        });
    }
}
