/*
 * Forwards load-more events from a CommonRefreshLayout to a PostDetailActivity: each onLoadMore
 * call becomes loadMoreComments, and nothing is kept between calls.
 */
package com.weltevik.writing.ui.bar;

import com.weltevik.writing.widgets.CommonRefreshLayout;

final class PostDetailRefreshCallback implements CommonRefreshLayout.LoadListener {

  private final PostDetailActivity activity;

  private PostDetailRefreshCallback(PostDetailActivity activity) {
    this.activity = activity;
  }

  public static CommonRefreshLayout.LoadListener of(PostDetailActivity activity) {
    return new PostDetailRefreshCallback(activity);
  }

  @Override
  public void onLoadMore() {
    activity.loadMoreComments();
  }
}
