package com.weltevik.writing.util;

import android.os.SystemClock;

/**
 * Debounce for clicks: one shared clock for the whole app, so a second tap within the interval is
 * refused wherever it lands.
 */
public class ClickUtils {
    private static final long MIN_INTERVAL = 500;
    /**
     * Starts one interval in the past, so the very first click is always allowed.
     */
    private static long lastClickTime = -MIN_INTERVAL;

    /**
     * True when at least 500 ms passed since the last allowed click; that click time is then kept.
     */
    public static boolean isValidClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime >= MIN_INTERVAL) {
            lastClickTime = now;
            return true;
        }
        return false;
    }
}
