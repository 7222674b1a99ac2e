/*
 * Passes each swipe-to-refresh event straight to the wrapped FansActivity's onRefresh; the
 * constructor is private, so instances come only from the static create factory.
 */
package com.weltevik.writing.ui.friend;

import android.support.v4.widget.SwipeRefreshLayout;

final class FansRefreshListener
    implements SwipeRefreshLayout.OnRefreshListener {
  private final FansActivity activity;

  private FansRefreshListener(FansActivity activity) {
    this.activity = activity;
  }

  public static SwipeRefreshLayout.OnRefreshListener create(FansActivity activity) {
    return new FansRefreshListener(activity);
  }

  @Override
  public void onRefresh() {
    activity.onRefresh();
  }
}
