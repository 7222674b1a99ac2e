/*
 * Forwards each frame of a ValueAnimator to DownloadProgressButton's progress handler, with no
 * index, so it suits a single progress animation. Instances come only from create, because the
 * constructor is private.
 */
package com.weltevik.writing.widgets;

import android.animation.ValueAnimator;
import android.animation.ValueAnimator.AnimatorUpdateListener;

final class DownloadProgressUpdateListener implements AnimatorUpdateListener {

  private final DownloadProgressButton progressButton;

  private DownloadProgressUpdateListener(final DownloadProgressButton progressButton) {

    this.progressButton = progressButton;
  }

  public static AnimatorUpdateListener create(final DownloadProgressButton progressButton) {

    return new DownloadProgressUpdateListener(progressButton);
  }

  @Override
  public void onAnimationUpdate(final ValueAnimator updatedAnimation) {

    // The animator is passed through unchanged, so the button can read the current animated value.
    progressButton.onProgressAnimatorUpdate(updatedAnimation);
  }
}
