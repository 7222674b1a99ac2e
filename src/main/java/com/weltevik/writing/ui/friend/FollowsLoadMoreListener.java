/*
 * Passes each load-more event from a CommonRefreshLayout straight to the wrapped FollowsActivity's
 * onLoadMore; the constructor is private, so instances come only from the static create factory.
 */
package com.weltevik.writing.ui.friend;

import com.weltevik.writing.widgets.CommonRefreshLayout;

final class FollowsLoadMoreListener
    implements CommonRefreshLayout.LoadListener {
  private final FollowsActivity activity;

  private FollowsLoadMoreListener(FollowsActivity activity) {
    this.activity = activity;
  }

  public static CommonRefreshLayout.LoadListener create(FollowsActivity activity) {
    return new FollowsLoadMoreListener(activity);
  }

  @Override
  public void onLoadMore() {
    activity.onLoadMore();
  }
}
