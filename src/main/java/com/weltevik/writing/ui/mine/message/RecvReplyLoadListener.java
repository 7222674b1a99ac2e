/*
 * Adapts a RecvReplyActivity to CommonRefreshLayout.LoadListener. The private constructor forces
 * creation through create, and each load-more event is passed straight to the activity's loadMore.
 */
package com.weltevik.writing.ui.mine.message;

import com.weltevik.writing.widgets.CommonRefreshLayout;

final class RecvReplyLoadListener implements CommonRefreshLayout.LoadListener {
    private final RecvReplyActivity activity;

    private RecvReplyLoadListener(RecvReplyActivity activity) {
        this.activity = activity;
    }

    public static CommonRefreshLayout.LoadListener create(RecvReplyActivity activity) {
        return new RecvReplyLoadListener(activity);
    }

    @Override
    public void onLoadMore() {
        activity.loadMore();
    }
}
