/*
 * Adapts a Discover1Fragment to CommonRefreshLayout.LoadListener, so each load-more event from the
 * layout calls the fragment's loadMore.
 */
package com.weltevik.writing.ui.home.original;

import com.weltevik.writing.widgets.CommonRefreshLayout;

final class Discover1LoadMoreListener implements CommonRefreshLayout.LoadListener {
  private final Discover1Fragment fragment;

  private Discover1LoadMoreListener(Discover1Fragment fragment) {
    this.fragment = fragment;
  }

  /**
   * The listener keeps a strong reference to the fragment while it stays registered.
   */
  public static CommonRefreshLayout.LoadListener of(Discover1Fragment fragment) {
    return new Discover1LoadMoreListener(fragment);
  }

  @Override
  public void onLoadMore() {
    fragment.loadMore();
  }
}
