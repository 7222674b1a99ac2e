/*
 * Forwards CommonRefreshLayout's load-more event to BarListActivity.loadMore. create ties each
 * listener to one activity, and nothing else is stored.
 */
package com.weltevik.writing.ui.bar;

import com.weltevik.writing.widgets.CommonRefreshLayout;

final class BarListLoadMoreListener implements CommonRefreshLayout.LoadListener {
  private final BarListActivity activity;

  private BarListLoadMoreListener(BarListActivity activity) {
    this.activity = activity;
  }

  public static CommonRefreshLayout.LoadListener create(BarListActivity activity) {
    return new BarListLoadMoreListener(activity);
  }

  @Override
  public void onLoadMore() {
    activity.loadMore();
  }
}
