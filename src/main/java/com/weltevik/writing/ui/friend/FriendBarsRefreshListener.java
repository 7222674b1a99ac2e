/*
 * Passes each swipe-to-refresh event straight to the wrapped FriendBarsFragment's onRefresh; the
 * constructor is private, so instances come only from the static create factory.
 */
package com.weltevik.writing.ui.friend;

import android.support.v4.widget.SwipeRefreshLayout;

final class FriendBarsRefreshListener
    implements SwipeRefreshLayout.OnRefreshListener {
  private final FriendBarsFragment fragment;

  private FriendBarsRefreshListener(FriendBarsFragment fragment) {
    this.fragment = fragment;
  }

  public static SwipeRefreshLayout.OnRefreshListener create(FriendBarsFragment fragment) {
    return new FriendBarsRefreshListener(fragment);
  }

  @Override
  public void onRefresh() {
    fragment.onRefresh();
  }
}
