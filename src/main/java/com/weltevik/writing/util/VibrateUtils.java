/*
 * Vibrates the device once for 100 milliseconds through the vibrator system service of the given
 * context.
 */
package com.weltevik.writing.util;

import android.content.Context;
import android.os.Vibrator;

public class VibrateUtils {
    public static void vibrate2(Context context) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(100);
    }
}
