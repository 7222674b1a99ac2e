/*
 * Adapts CommonRefreshLayout's load-more callback to ConsumeRecordFragment.loadMore on the
 * fragment supplied at creation.
 */
package com.weltevik.writing.ui.mine.wallet;

import com.weltevik.writing.widgets.CommonRefreshLayout;

final class ConsumeRecordLoadListener implements CommonRefreshLayout.LoadListener {
    private final ConsumeRecordFragment fragment;

    private ConsumeRecordLoadListener(ConsumeRecordFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Returns the interface type, so callers depend only on CommonRefreshLayout.LoadListener and
     * not on this class.
     */
    public static CommonRefreshLayout.LoadListener create(ConsumeRecordFragment fragment) {
        return new ConsumeRecordLoadListener(fragment);
    }

    @Override
    public void onLoadMore() {
        fragment.loadMore();
    }
}
