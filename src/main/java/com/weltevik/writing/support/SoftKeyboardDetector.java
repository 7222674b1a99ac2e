package com.weltevik.writing.support;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tells when the soft keyboard opens or closes over an activity, by watching how much of the
 * window the visible frame leaves uncovered.
 */
public class SoftKeyboardDetector {

    public interface SoftKeyboardListener {
        void onKeyboardShown(int keyboardHeight);

        void onKeyboardHidden(int keyboardHeight);
    }

    /**
     * The listener stays for the life of the activity's window. onKeyboardShown fires again when
     * an open keyboard changes height; onKeyboardHidden gets the last height shown.
     */
    public static void observe(Activity activity, final SoftKeyboardListener listener) {
        final View root = activity.getWindow().getDecorView();
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private final Rect frame = new Rect();
            private int keyboardHeight = 0;

            @Override
            public void onGlobalLayout() {
                root.getWindowVisibleDisplayFrame(frame);
                int covered = root.getHeight() - frame.bottom;
                // The navigation bar also covers the window bottom; a keyboard takes more than a
                // fifth of the window.
                boolean shown = covered > root.getHeight() / 5;
                if (shown) {
                    if (covered != keyboardHeight) {
                        keyboardHeight = covered;
                        listener.onKeyboardShown(keyboardHeight);
                    }
                } else if (keyboardHeight > 0) {
                    int lastHeight = keyboardHeight;
                    keyboardHeight = 0;
                    listener.onKeyboardHidden(lastHeight);
                }
            }
        });
    }
}
