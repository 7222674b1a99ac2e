/*
 * Bridges CommonRefreshLayout's load-more event to BarsFragment.loadMoreTopics. It holds only the
 * fragment it was created for and adds no checks of its own.
 */
package com.weltevik.writing.ui.bar;

import com.weltevik.writing.widgets.CommonRefreshLayout;

final class BarsFragmentLoadMoreListener implements CommonRefreshLayout.LoadListener {
  private final BarsFragment fragment;

  private BarsFragmentLoadMoreListener(BarsFragment fragment) {
    this.fragment = fragment;
  }

  public static CommonRefreshLayout.LoadListener create(BarsFragment fragment) {
    return new BarsFragmentLoadMoreListener(fragment);
  }

  @Override
  public void onLoadMore() {
    this.fragment.loadMoreTopics();
  }
}
