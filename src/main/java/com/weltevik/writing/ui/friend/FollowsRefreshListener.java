/*
 * Passes each swipe-to-refresh event straight to the wrapped FollowsActivity's onRefresh; the
 * constructor is private, so instances come only from the static create factory.
 */
package com.weltevik.writing.ui.friend;

import android.support.v4.widget.SwipeRefreshLayout;

final class FollowsRefreshListener
    implements SwipeRefreshLayout.OnRefreshListener {
  private final FollowsActivity activity;

  private FollowsRefreshListener(FollowsActivity activity) {
    this.activity = activity;
  }

  public static SwipeRefreshLayout.OnRefreshListener create(FollowsActivity activity) {
    return new FollowsRefreshListener(activity);
  }

  @Override
  public void onRefresh() {
    activity.onRefresh();
  }
}
