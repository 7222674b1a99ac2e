/*
 * Links SwipeRefreshLayout's pull-to-refresh to BarDetailActivity.refreshData. create makes one
 * listener per activity, and the listener keeps no state besides that activity.
 */
package com.weltevik.writing.ui.bar;

import android.support.v4.widget.SwipeRefreshLayout;

final class BarDetailRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
  private final BarDetailActivity activity;

  private BarDetailRefreshListener(BarDetailActivity activity) {
    this.activity = activity;
  }

  public static SwipeRefreshLayout.OnRefreshListener create(BarDetailActivity activity) {
    return new BarDetailRefreshListener(activity);
  }

  @Override
  public void onRefresh() {
    activity.refreshData();
  }
}
