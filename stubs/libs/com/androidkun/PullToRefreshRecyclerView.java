// Stand-in for the unserved com.androidkun pull-to-refresh library: an androidx RecyclerView that
// - calls onRefresh() when, with the list at its top, it is dragged down by at least 60dp and released
//   (then nothing more until setRefreshComplete());
// - calls onLoadMore() once when a scroll brings the last item into view (the list scrolled down or
//   scrolled away from its top), then not again until setLoadMoreComplete() (and, if no items were
//   added, until the user scrolls down again).
// A one-line hint is drawn at the top while pulling/refreshing and at the bottom while loading.
package com.androidkun;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidkun.callback.PullToRefreshListener;

public class PullToRefreshRecyclerView extends RecyclerView {
    private PullToRefreshListener listener;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean refreshing;
    private boolean loadingMore;
    private int countAtLastLoad = -1;
    private float startY;
    private float pull;
    private final Paint hintPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PullToRefreshRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        hintPaint.setColor(Color.GRAY);
        hintPaint.setTextAlign(Paint.Align.CENTER);
        hintPaint.setTextSize(12 * getResources().getDisplayMetrics().density);
    }

    public void setPullToRefreshListener(PullToRefreshListener listener) {
        this.listener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
    }

    public void setRefreshComplete() {
        refreshing = false;
        countAtLastLoad = -1;
        invalidate();
    }

    public void setLoadMoreComplete() {
        loadingMore = false;
        invalidate();
    }

    private float threshold() {
        return 60 * getResources().getDisplayMetrics().density;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                pull = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (canScrollVertically(-1)) {
                    // not at the top yet: the pull starts once the top is reached
                    startY = ev.getY();
                    pull = 0;
                } else {
                    pull = Math.max(0, ev.getY() - startY);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                boolean start = pull >= threshold() && pullRefreshEnabled && !refreshing && !loadingMore
                        && listener != null;
                pull = 0;
                invalidate();
                if (start) {
                    refreshing = true;
                    listener.onRefresh();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                pull = 0;
                invalidate();
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (!loadingMoreEnabled || listener == null || loadingMore || refreshing) return;
        if (getAdapter() == null || !(getLayoutManager() instanceof LinearLayoutManager)) return;
        int count = getAdapter().getItemCount();
        int last = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
        if (count == 0 || last != count - 1) return;
        if (dy > 0 || (canScrollVertically(-1) && count != countAtLastLoad)) {
            loadingMore = true;
            countAtLastLoad = count;
            invalidate();
            listener.onLoadMore();
        }
    }

    @Override
    public void draw(Canvas c) {
        super.draw(c);
        String hint = null;
        float y;
        if (refreshing) {
            hint = "正在刷新...";
        } else if (pull > 0 && pullRefreshEnabled) {
            hint = pull >= threshold() ? "释放立即刷新" : "下拉刷新";
        }
        if (hint != null) {
            y = -hintPaint.ascent() + hintPaint.getTextSize() / 2;
            c.drawText(hint, getWidth() / 2f, y, hintPaint);
        }
        if (loadingMore) {
            c.drawText("正在加载...", getWidth() / 2f, getHeight() - hintPaint.descent() - hintPaint.getTextSize() / 2, hintPaint);
        }
    }
}
