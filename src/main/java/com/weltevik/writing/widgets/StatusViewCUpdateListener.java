/*
 * Forwards each frame of a ValueAnimator to CustomStatusView's third animator handler. Instances
 * come only from create, because the constructor is private, and each holds one view.
 */
package com.weltevik.writing.widgets;

import android.animation.ValueAnimator;
import android.animation.ValueAnimator.AnimatorUpdateListener;

final class StatusViewCUpdateListener implements AnimatorUpdateListener {

  private final CustomStatusView statusView;

  private StatusViewCUpdateListener(final CustomStatusView statusView) {

    this.statusView = statusView;
  }

  public static AnimatorUpdateListener create(final CustomStatusView statusView) {

    return new StatusViewCUpdateListener(statusView);
  }

  @Override
  public void onAnimationUpdate(final ValueAnimator animation) {

    // The method called here is what separates this listener from its A and B siblings.
    statusView.onThirdAnimatorUpdate(animation);
  }
}
