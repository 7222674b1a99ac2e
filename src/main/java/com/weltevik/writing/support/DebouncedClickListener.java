package com.weltevik.writing.support;

import android.os.SystemClock;
import android.view.View;

/**
 * Click listener that drops a tap arriving within MIN_INTERVAL ms of the last one it passed on,
 * so a double tap does not run the action twice.
 */
public abstract class DebouncedClickListener implements View.OnClickListener {

    private static final long MIN_INTERVAL = 500;

    private long lastClickTime = 0;

    @Override
    public final void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < MIN_INTERVAL) {
            return;
        }
        lastClickTime = now;
        onSafeClick(v);
    }

    protected abstract void onSafeClick(View v);
}
