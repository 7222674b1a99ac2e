/*
 * Forwards the refresh layout's load-more callback to ShelfFragment.loadMoreBooks, which requests
 * the next page from the current list size.
 */
package com.weltevik.writing.ui.shelf;

import com.weltevik.writing.widgets.CommonRefreshLayout;

final class ShelfLoadMoreListener implements CommonRefreshLayout.LoadListener {
    private final ShelfFragment fragment;

    private ShelfLoadMoreListener(ShelfFragment fragment) {
        this.fragment = fragment;
    }

    public static CommonRefreshLayout.LoadListener create(ShelfFragment fragment) {
        // The constructor is private, so instances come only from create.
        return new ShelfLoadMoreListener(fragment);
    }

    @Override
    public void onLoadMore() {
        fragment.loadMoreBooks();
    }
}
