/*
 * Adapts ViewPagerDelegate's indicator callback to one BarDetailActivity. create binds a listener
 * to a single activity, and each change is handed straight on. Nothing else is stored, and no
 * positions are checked or filtered here.
 */
package com.weltevik.writing.ui.bar;

import android.view.View;

import com.weltevik.writing.widgets.viewpager.indicator.ViewPagerDelegate;

/**
 * Passes indicator changes, with the new and previous positions, to
 * BarDetailActivity.onPostTypeChanged.
 */
final class BarDetailIndicatorListener implements ViewPagerDelegate.IndicatorListener {
  private final BarDetailActivity activity;

  private BarDetailIndicatorListener(BarDetailActivity activity) {
    this.activity = activity;
  }

  public static ViewPagerDelegate.IndicatorListener create(BarDetailActivity activity) {
    return new BarDetailIndicatorListener(activity);
  }

  @Override
  public void onIndicatorChanged(View view, int position, int previous) {
    activity.onPostTypeChanged(view, position, previous);
  }
}
