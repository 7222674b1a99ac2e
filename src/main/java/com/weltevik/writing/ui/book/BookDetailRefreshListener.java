/*
 * Created only through of() because the constructor is private. It holds a strong reference to the
 * activity for as long as the refresh layout keeps this listener.
 */
package com.weltevik.writing.ui.book;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Forwards a pull-to-refresh on the detail page to reloadBook().
 */
final class BookDetailRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
  private final BookDetailActivity activity;

  private BookDetailRefreshListener(BookDetailActivity activity) {
    this.activity = activity;
  }

  public static SwipeRefreshLayout.OnRefreshListener of(BookDetailActivity activity) {
    return new BookDetailRefreshListener(activity);
  }

  @Override
  public void onRefresh() {
    activity.reloadBook();
  }
}
