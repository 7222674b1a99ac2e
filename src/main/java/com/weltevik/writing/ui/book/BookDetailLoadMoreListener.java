/*
 * Forwards the refresh layout's load-more request to BookDetailActivity.loadMoreReviews; the
 * private constructor leaves of() as the only way to create one.
 */
package com.weltevik.writing.ui.book;

import com.weltevik.writing.widgets.CommonRefreshLayout;

final class BookDetailLoadMoreListener implements CommonRefreshLayout.LoadListener {
  private final BookDetailActivity activity;

  private BookDetailLoadMoreListener(BookDetailActivity activity) {
    this.activity = activity;
  }

  public static CommonRefreshLayout.LoadListener of(BookDetailActivity activity) {
    return new BookDetailLoadMoreListener(activity);
  }

  @Override
  public void onLoadMore() {
    activity.loadMoreReviews();
  }
}
