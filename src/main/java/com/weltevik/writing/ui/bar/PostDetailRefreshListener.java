/*
 * Links SwipeRefreshLayout's pull-to-refresh to PostDetailActivity.reloadData. create makes one
 * listener per activity, and the listener keeps no state besides that activity.
 */
package com.weltevik.writing.ui.bar;

import android.support.v4.widget.SwipeRefreshLayout;

final class PostDetailRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
  private final PostDetailActivity activity;

  private PostDetailRefreshListener(PostDetailActivity activity) {
    this.activity = activity;
  }

  public static SwipeRefreshLayout.OnRefreshListener create(PostDetailActivity activity) {
    return new PostDetailRefreshListener(activity);
  }

  @Override
  public void onRefresh() {
    this.activity.reloadData();
  }
}
