/*
 * Adapts a MyPostsReplyFragment to SwipeRefreshLayout.OnRefreshListener. create is the only way to
 * build one, and each pull-to-refresh calls the fragment's refresh, which requests the first page
 * again.
 */
package com.weltevik.writing.ui.mine.post;

import android.support.v4.widget.SwipeRefreshLayout;

final class ReplyRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private final MyPostsReplyFragment fragment;

    private ReplyRefreshListener(MyPostsReplyFragment fragment) {
        this.fragment = fragment;
    }

    public static SwipeRefreshLayout.OnRefreshListener create(MyPostsReplyFragment fragment) {
        return new ReplyRefreshListener(fragment);
    }

    @Override
    public void onRefresh() {
        fragment.refresh();
    }
}
