package com.weltevik.writing.support;

import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.view.animation.Interpolator;

/**
 * Motion shared by the views that slide out of the way while a list scrolls.
 */
public class ScrollFABBehavior {

    public static final Interpolator interpolator = new FastOutSlowInInterpolator();
}
