/*
 * Passes each load-more event from a CommonRefreshLayout to the wrapped FriendOriginalFragment's
 * loadMore, which requests the next page; instances come only from the static create factory.
 */
package com.weltevik.writing.ui.friend;

import com.weltevik.writing.widgets.CommonRefreshLayout;

final class FriendOriginalLoadMoreListener
    implements CommonRefreshLayout.LoadListener {
  private final FriendOriginalFragment fragment;

  private FriendOriginalLoadMoreListener(FriendOriginalFragment fragment) {
    this.fragment = fragment;
  }

  public static CommonRefreshLayout.LoadListener create(FriendOriginalFragment fragment) {
    return new FriendOriginalLoadMoreListener(fragment);
  }

  @Override
  public void onLoadMore() {
    fragment.loadMore();
  }
}
