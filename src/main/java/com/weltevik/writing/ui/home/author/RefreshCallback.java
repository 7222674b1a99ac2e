/*
 * Relays the swipe layout's pull-to-refresh event to the settled-authors activity's
 * reloadFirstPage. Instances are built only through the static of factory, since the constructor
 * is private.
 */
package com.weltevik.writing.ui.home.author;

import android.support.v4.widget.SwipeRefreshLayout;

final class RefreshCallback implements SwipeRefreshLayout.OnRefreshListener {

    private final SettledAuthorsActivity activity;

    private RefreshCallback(SettledAuthorsActivity activity) {
        this.activity = activity;
    }

    public static SwipeRefreshLayout.OnRefreshListener of(SettledAuthorsActivity activity) {
        return new RefreshCallback(activity);
    }

    @Override
    public void onRefresh() {
        activity.reloadFirstPage();
    }
}
