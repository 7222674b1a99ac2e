/*
 * Forwards each frame of a ValueAnimator to GiftDialog.updateFlyPosition. It carries the path
 * measure, a reusable coordinate buffer and the flying icon, so the icon follows the curve built
 * in flyGiftAnimation.
 */
package com.weltevik.writing.widgets.gift;

import android.animation.ValueAnimator;
import android.graphics.PathMeasure;
import android.widget.ImageView;

/*default*/ final class AnimUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final PathMeasure measure;
    /**
     * Two-slot buffer that getPosTan overwrites on every frame with the x and y of the current
     * point.
     */
    private final float[] positions;
    private final ImageView view;

    private AnimUpdateListener(PathMeasure measure, float[] positions, ImageView view) {
        this.measure = measure;
        this.positions = positions;
        this.view = view;
    }

    public static ValueAnimator.AnimatorUpdateListener create(PathMeasure measure, float[] positions, ImageView view) {
        return new AnimUpdateListener(measure, positions, view);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        GiftDialog.updateFlyPosition(measure, positions, view, animation);
    }
}
