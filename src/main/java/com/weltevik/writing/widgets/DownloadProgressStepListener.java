/*
 * Forwards each frame of a ValueAnimator to DownloadProgressButton's step handler, tagged with a
 * fixed index so updates from several step animators can be told apart. Instances come only from
 * create, because the constructor is private.
 */
package com.weltevik.writing.widgets;

import android.animation.ValueAnimator;
import android.animation.ValueAnimator.AnimatorUpdateListener;

final class DownloadProgressStepListener implements AnimatorUpdateListener {

  private final DownloadProgressButton progressButton;

  private final int index;

  private DownloadProgressStepListener(final DownloadProgressButton progressButton, final int index) {

    this.progressButton = progressButton;
    this.index = index;
  }

  public static AnimatorUpdateListener create(final DownloadProgressButton progressButton,
      final int index) {

    return new DownloadProgressStepListener(progressButton, index);
  }

  @Override
  public void onAnimationUpdate(final ValueAnimator animation) {

    // The same index is sent on every frame, so one listener instance must be made for each index.
    progressButton.onStepAnimatorUpdate(index, animation);
  }
}
