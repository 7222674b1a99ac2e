/*
 * Forwards each frame of a ValueAnimator to DownloadProgressButton together with a fixed index, so
 * one button can drive several animators and tell their updates apart. Instances come only from
 * create, because the constructor is private.
 */
package com.weltevik.writing.widgets;

import android.animation.ValueAnimator;
import android.animation.ValueAnimator.AnimatorUpdateListener;

final class DownloadProgressIndexListener implements AnimatorUpdateListener {

  private final DownloadProgressButton progressButton;

  private final int index;

  private DownloadProgressIndexListener(final DownloadProgressButton progressButton,
      final int index) {

    this.progressButton = progressButton;
    this.index = index;
  }

  public static AnimatorUpdateListener create(final DownloadProgressButton progressButton,
      final int index) {

    return new DownloadProgressIndexListener(progressButton, index);
  }

  @Override
  public void onAnimationUpdate(final ValueAnimator animation) {

    // The index fixed at creation goes with the animator unchanged, so the button can read the
    // current animated value and know which element it belongs to.
    progressButton.onIndexAnimatorUpdate(index, animation);
  }
}
