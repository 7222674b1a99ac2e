/*
 * Passes each swipe-to-refresh event to the wrapped FriendPostsFragment's refresh, which reloads
 * from offset zero; instances come only from the static create factory.
 */
package com.weltevik.writing.ui.friend;

import android.support.v4.widget.SwipeRefreshLayout;

final class FriendPostsRefreshListener
    implements SwipeRefreshLayout.OnRefreshListener {
  private final FriendPostsFragment fragment;

  private FriendPostsRefreshListener(FriendPostsFragment fragment) {
    this.fragment = fragment;
  }

  public static SwipeRefreshLayout.OnRefreshListener create(FriendPostsFragment fragment) {
    return new FriendPostsRefreshListener(fragment);
  }

  @Override
  public void onRefresh() {
    fragment.refresh();
  }
}
