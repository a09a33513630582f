// Stand-in for the unserved com.androidkun pull-to-refresh library: what the list asks its owner to do.
package com.androidkun.callback;

public interface PullToRefreshListener {
    void onRefresh();

    void onLoadMore();
}
