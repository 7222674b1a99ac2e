/*
 * Forwards each frame of a zoom ValueAnimator to DropZoomScrollView, so the view can apply the
 * animated value. Instances come only from create, because the constructor is private.
 */
package com.weltevik.writing.widgets;

import android.animation.ValueAnimator;
import android.animation.ValueAnimator.AnimatorUpdateListener;

final class DropZoomScrollUpdateListener implements AnimatorUpdateListener {

  private final DropZoomScrollView scrollView;

  private DropZoomScrollUpdateListener(final DropZoomScrollView scrollView) {

    this.scrollView = scrollView;
  }

  public static AnimatorUpdateListener create(final DropZoomScrollView scrollView) {

    return new DropZoomScrollUpdateListener(scrollView);
  }

  @Override
  public void onAnimationUpdate(final ValueAnimator animation) {

    // The whole animator is handed over rather than one value, so the view chooses what to read
    // from it.
    scrollView.onZoomAnimatorUpdate(animation);
  }
}
