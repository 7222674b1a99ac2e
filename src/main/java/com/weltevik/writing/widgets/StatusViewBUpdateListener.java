/*
 * Forwards each frame of a ValueAnimator to CustomStatusView's second animator handler. Instances
 * come only from create, because the constructor is private, and each holds one view.
 */
package com.weltevik.writing.widgets;

import android.animation.ValueAnimator;
import android.animation.ValueAnimator.AnimatorUpdateListener;

final class StatusViewBUpdateListener implements AnimatorUpdateListener {

  private final CustomStatusView statusView;

  private StatusViewBUpdateListener(final CustomStatusView statusView) {

    this.statusView = statusView;
  }

  public static AnimatorUpdateListener create(final CustomStatusView statusView) {

    return new StatusViewBUpdateListener(statusView);
  }

  @Override
  public void onAnimationUpdate(final ValueAnimator animation) {

    // The method called here is what separates this listener from its A and C siblings.
    statusView.onSecondAnimatorUpdate(animation);
  }
}
