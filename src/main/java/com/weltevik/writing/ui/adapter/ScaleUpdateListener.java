/*
 * Forwards every frame of a ValueAnimator to RankAdapter.applyScale for the single view passed to
 * create, setting that view's horizontal scale to the current animated value.
 */
package com.weltevik.writing.ui.adapter;

import android.animation.ValueAnimator;
import android.view.View;

final class ScaleUpdateListener implements ValueAnimator.AnimatorUpdateListener{
    private final View view;

    private ScaleUpdateListener(View view) {
        this.view = view;
    }

    public static ValueAnimator.AnimatorUpdateListener create(View view) {
        return new ScaleUpdateListener(view);
    }
    @Override public void onAnimationUpdate(ValueAnimator animator) {
        RankAdapter.applyScale(view, animator);
    }

}
