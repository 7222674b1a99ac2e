/*
 * Adapts a MyPostsPublishFragment to SwipeRefreshLayout.OnRefreshListener. create is the only way
 * to build one, and each pull-to-refresh calls the fragment's refresh, which reloads from offset
 * 0.
 */
package com.weltevik.writing.ui.mine.post;

import android.support.v4.widget.SwipeRefreshLayout;

final class PublishRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private final MyPostsPublishFragment fragment;

    private PublishRefreshListener(MyPostsPublishFragment fragment) {
        this.fragment = fragment;
    }

    public static SwipeRefreshLayout.OnRefreshListener create(MyPostsPublishFragment fragment) {
        return new PublishRefreshListener(fragment);
    }

    @Override
    public void onRefresh() {
        fragment.refresh();
    }
}
