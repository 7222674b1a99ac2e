/*
 * Counterpart of the collapse listener: on each animation frame it hands the captured layout
 * params and the animator to WriteTextActivity.expandPanel, reusing the same params object
 * throughout.
 */
package com.weltevik.writing.ui.write;

import android.animation.ValueAnimator;
import android.widget.LinearLayout;

final class WriteTextExpandAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    private final WriteTextActivity activity;
    private final LinearLayout.LayoutParams params;

    private WriteTextExpandAnimatorListener(WriteTextActivity activity, LinearLayout.LayoutParams params) {
        this.activity = activity;
        this.params = params;
    }

    public static ValueAnimator.AnimatorUpdateListener create(WriteTextActivity activity, LinearLayout.LayoutParams params) {
        return new WriteTextExpandAnimatorListener(activity, params);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        activity.expandPanel(params, valueAnimator);
    }
}
