/*
 * Lets a BarDetailActivity be registered as a SlidingMenu scroll listener through create. Offset
 * and position reach the activity unchanged, with no filtering or state kept in between.
 */
package com.weltevik.writing.ui.bar;

import com.weltevik.writing.widgets.slidingmenu.SlidingMenu;

/**
 * Forwards each SlidingMenu scroll offset and position to BarDetailActivity.onMenuScroll.
 */
final class BarDetailScrollListener implements SlidingMenu.OnScrollListener {
  private final BarDetailActivity activity;

  private BarDetailScrollListener(BarDetailActivity activity) {
    this.activity = activity;
  }

  public static SlidingMenu.OnScrollListener create(BarDetailActivity activity) {
    return new BarDetailScrollListener(activity);
  }

  @Override
  public void onScroll(float offset, int position) {
    activity.onMenuScroll(offset, position);
  }
}
