package com.weltevik.writing.util;

import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Small view animations; each is returned unstarted.
 */
public class AnimHelper {

    /**
     * One full turn of the view about its centre in 500 ms.
     */
    public static ObjectAnimator rotate(View view) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotation", 0f, 360f);
        animator.setDuration(500);
        return animator;
    }
}
