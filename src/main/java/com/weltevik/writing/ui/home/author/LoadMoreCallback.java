/*
 * Relays the refresh layout's load-more event to the settled-authors activity's loadNextPage.
 * Instances are built only through the static of factory, since the constructor is private.
 */
package com.weltevik.writing.ui.home.author;

import com.weltevik.writing.widgets.CommonRefreshLayout;

final class LoadMoreCallback implements CommonRefreshLayout.LoadListener {

    private final SettledAuthorsActivity activity;

    private LoadMoreCallback(SettledAuthorsActivity activity) {
        this.activity = activity;
    }

    public static CommonRefreshLayout.LoadListener of(SettledAuthorsActivity activity) {
        return new LoadMoreCallback(activity);
    }

    @Override
    public void onLoadMore() {
        activity.loadNextPage();
    }
}
