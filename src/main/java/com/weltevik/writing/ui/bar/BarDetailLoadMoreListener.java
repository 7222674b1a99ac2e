/*
 * Bridges CommonRefreshLayout's load-more event to BarDetailActivity.loadMore. It holds only the
 * activity it was created for and adds no checks of its own.
 */
package com.weltevik.writing.ui.bar;

import com.weltevik.writing.widgets.CommonRefreshLayout;

final class BarDetailLoadMoreListener implements CommonRefreshLayout.LoadListener {
    private final BarDetailActivity activity;

    private BarDetailLoadMoreListener(BarDetailActivity activity) {
        this.activity = activity;
    }

    public static CommonRefreshLayout.LoadListener create(BarDetailActivity activity) {
        return new BarDetailLoadMoreListener(activity);
    }

    @Override
    public void onLoadMore() {
        activity.loadMore();
    }
}
