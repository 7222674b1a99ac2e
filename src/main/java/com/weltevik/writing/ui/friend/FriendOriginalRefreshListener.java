/*
 * Passes each swipe-to-refresh event to the wrapped FriendOriginalFragment's refresh, which
 * reloads from offset zero; instances come only from the static create factory.
 */
package com.weltevik.writing.ui.friend;

import android.support.v4.widget.SwipeRefreshLayout;

final class FriendOriginalRefreshListener
    implements SwipeRefreshLayout.OnRefreshListener {
  private final FriendOriginalFragment fragment;

  private FriendOriginalRefreshListener(FriendOriginalFragment fragment) {
    this.fragment = fragment;
  }

  public static SwipeRefreshLayout.OnRefreshListener create(FriendOriginalFragment fragment) {
    return new FriendOriginalRefreshListener(fragment);
  }

  @Override
  public void onRefresh() {
    fragment.refresh();
  }
}
