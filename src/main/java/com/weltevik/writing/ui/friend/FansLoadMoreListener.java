/*
 * Passes each load-more event from a CommonRefreshLayout straight to the wrapped FansActivity's
 * onLoadMore; the constructor is private, so instances come only from the static create factory.
 */
package com.weltevik.writing.ui.friend;

import com.weltevik.writing.widgets.CommonRefreshLayout;

final class FansLoadMoreListener
    implements CommonRefreshLayout.LoadListener {
  private final FansActivity activity;

  private FansLoadMoreListener(FansActivity activity) {
    this.activity = activity;
  }

  public static CommonRefreshLayout.LoadListener create(FansActivity activity) {
    return new FansLoadMoreListener(activity);
  }

  @Override
  public void onLoadMore() {
    activity.onLoadMore();
  }
}
