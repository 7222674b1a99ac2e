/*
 * Turns a SwipeRefreshLayout pull-to-refresh gesture into a call to ConsumeRecordFragment.refresh
 * on the fragment supplied at creation.
 */
package com.weltevik.writing.ui.mine.wallet;

import android.support.v4.widget.SwipeRefreshLayout;

final class ConsumeRecordRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private final ConsumeRecordFragment fragment;

    private ConsumeRecordRefreshListener(ConsumeRecordFragment fragment) {
        this.fragment = fragment;
    }

    public static SwipeRefreshLayout.OnRefreshListener create(ConsumeRecordFragment fragment) {
        return new ConsumeRecordRefreshListener(fragment);
    }

    @Override
    public void onRefresh() {
        // Runs on each refresh gesture, and the layout holds the fragment strongly for as long as
        // it keeps this listener.
        fragment.refresh();
    }
}
