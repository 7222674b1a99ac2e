/*
 * Links SwipeRefreshLayout's pull-to-refresh to BarsFragment.refreshAll. create makes one listener
 * per fragment, and the listener keeps no state besides that fragment reference.
 */
package com.weltevik.writing.ui.bar;

import android.support.v4.widget.SwipeRefreshLayout;

final class BarsFragmentRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private final BarsFragment fragment;

    private BarsFragmentRefreshListener(BarsFragment fragment) {
        this.fragment = fragment;
    }

    public static SwipeRefreshLayout.OnRefreshListener create(BarsFragment fragment) {
        return new BarsFragmentRefreshListener(fragment);
    }

    @Override
    public void onRefresh() {
        this.fragment.refreshAll();
    }
}
