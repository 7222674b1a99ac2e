package com.weltevik.writing.util;

import android.animation.ObjectAnimator;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Helpers for the gift animations.
 */
public class GiftUtils {
    /**
     * A gift of many pieces is shown as at most this many messages.
     */
    private static final int MAX_PARTS = 10;

    /**
     * Splits count into at most 10 parts that add up to count, the larger parts first: 3 gives
     * [1, 1, 1] and 25 gives [3, 3, 3, 3, 3, 2, 2, 2, 2, 2]. A count below 1 gives an empty list.
     */
    public static List<Integer> createCountList(int count) {
        List<Integer> list = new ArrayList<>();
        if (count < 1) {
            return list;
        }
        int parts = Math.min(count, MAX_PARTS);
        int base = count / parts;
        int extra = count % parts;
        for (int i = 0; i < parts; i++) {
            list.add(i < extra ? base + 1 : base);
        }
        return list;
    }

    /**
     * The view rocks left and right about its centre for 500 ms and comes to rest upright.
     */
    public static ObjectAnimator shakeView(View view) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotation",
                0f, -15f, 15f, -10f, 10f, -5f, 5f, 0f);
        animator.setDuration(500);
        return animator;
    }
}
