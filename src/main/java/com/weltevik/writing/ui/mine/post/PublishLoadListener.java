/*
 * Adapts a MyPostsPublishFragment to CommonRefreshLayout.LoadListener. create is the only way to
 * build one, and each load-more event calls the fragment's loadMore, which pages from the current
 * post count.
 */
package com.weltevik.writing.ui.mine.post;

import com.weltevik.writing.widgets.CommonRefreshLayout;

final class PublishLoadListener implements CommonRefreshLayout.LoadListener {
    private final MyPostsPublishFragment fragment;

    private PublishLoadListener(MyPostsPublishFragment fragment) {
        this.fragment = fragment;
    }

    public static CommonRefreshLayout.LoadListener create(MyPostsPublishFragment fragment) {
        return new PublishLoadListener(fragment);
    }

    @Override
    public void onLoadMore() {
        fragment.loadMore();
    }
}
