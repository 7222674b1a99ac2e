/*
 * Forwards SwipeRefreshLayout's refresh gesture to BarListActivity.refreshData. create ties each
 * listener to one activity, and nothing else is kept.
 */
package com.weltevik.writing.ui.bar;

import android.support.v4.widget.SwipeRefreshLayout;

final class BarListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
  private final BarListActivity activity;

  private BarListRefreshListener(BarListActivity activity) {
    this.activity = activity;
  }

  public static SwipeRefreshLayout.OnRefreshListener create(BarListActivity activity) {
    return new BarListRefreshListener(activity);
  }

  @Override
  public void onRefresh() {
    activity.refreshData();
  }
}
