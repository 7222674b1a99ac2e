/*
 * Forwards a pull-to-refresh to ShelfFragment.refreshShelf, which reloads the first page of 15
 * with cache set to true.
 */
package com.weltevik.writing.ui.shelf;

import android.support.v4.widget.SwipeRefreshLayout;

final class ShelfRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private final ShelfFragment fragment;

    private ShelfRefreshListener(ShelfFragment fragment) {
        this.fragment = fragment;
    }

    public static SwipeRefreshLayout.OnRefreshListener create(ShelfFragment fragment) {
        // The constructor is private, so create is the only way to get an instance.
        return new ShelfRefreshListener(fragment);
    }

    @Override
    public void onRefresh() {
        fragment.refreshShelf();
    }
}
