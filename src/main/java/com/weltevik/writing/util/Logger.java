package com.weltevik.writing.util;

import android.util.Log;

/**
 * Thin wrapper over android.util.Log with one tag for the app. Any object is logged through its
 * toString, and null as "null".
 */
public class Logger {
    private static final String TAG = "writing";

    public static void debug(Object msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void info(Object msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void error(Object msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void log(Object msg) {
        Log.v(TAG, String.valueOf(msg));
    }
}
