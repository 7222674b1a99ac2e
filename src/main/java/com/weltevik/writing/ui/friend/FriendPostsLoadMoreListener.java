/*
 * Passes each load-more event from a CommonRefreshLayout to the wrapped FriendPostsFragment's
 * loadMore, which requests the next page; instances come only from the static create factory.
 */
package com.weltevik.writing.ui.friend;

import com.weltevik.writing.widgets.CommonRefreshLayout;

final class FriendPostsLoadMoreListener
    implements CommonRefreshLayout.LoadListener {
  private final FriendPostsFragment fragment;

  private FriendPostsLoadMoreListener(FriendPostsFragment fragment) {
    this.fragment = fragment;
  }

  public static CommonRefreshLayout.LoadListener create(FriendPostsFragment fragment) {
    return new FriendPostsLoadMoreListener(fragment);
  }

  @Override
  public void onLoadMore() {
    fragment.loadMore();
  }
}
