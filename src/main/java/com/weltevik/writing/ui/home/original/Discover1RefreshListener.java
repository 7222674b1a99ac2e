/*
 * Adapts a Discover1Fragment to SwipeRefreshLayout.OnRefreshListener: each refresh callback from
 * the layout calls the fragment's loadFirstPage.
 */
package com.weltevik.writing.ui.home.original;

import android.support.v4.widget.SwipeRefreshLayout;

final class Discover1RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
  private final Discover1Fragment fragment;

  private Discover1RefreshListener(Discover1Fragment fragment) {
    this.fragment = fragment;
  }

  public static SwipeRefreshLayout.OnRefreshListener of(Discover1Fragment fragment) {
    return new Discover1RefreshListener(fragment);
  }

  @Override
  public void onRefresh() {
    fragment.loadFirstPage();
  }
}
