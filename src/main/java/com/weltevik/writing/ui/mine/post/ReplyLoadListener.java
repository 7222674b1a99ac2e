/*
 * Adapts a MyPostsReplyFragment to CommonRefreshLayout.LoadListener. create is the only way to
 * build one, and each load-more event calls the fragment's loadMore to fetch the next page.
 */
package com.weltevik.writing.ui.mine.post;

import com.weltevik.writing.widgets.CommonRefreshLayout;

final class ReplyLoadListener implements CommonRefreshLayout.LoadListener {
    private final MyPostsReplyFragment fragment;

    private ReplyLoadListener(MyPostsReplyFragment fragment) {
        this.fragment = fragment;
    }

    public static CommonRefreshLayout.LoadListener create(MyPostsReplyFragment fragment) {
        return new ReplyLoadListener(fragment);
    }

    @Override
    public void onLoadMore() {
        fragment.loadMore();
    }
}
