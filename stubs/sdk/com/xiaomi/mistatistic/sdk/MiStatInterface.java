/* Stand-in for the Xiaomi statistics SDK (com.xiaomi.mistatistic.sdk): page visits are written to the log instead of being sent. */
package com.xiaomi.mistatistic.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.util.Log;

import java.util.UUID;

public class MiStatInterface {

    private static final String TAG = "MiStat";

    private static String currentPage;
    private static long pageStart;

    public static void recordPageStart(Context context, String pageName) {
        currentPage = pageName;
        pageStart = SystemClock.elapsedRealtime();
    }

    /** Ends the page begun by the last recordPageStart and logs how long it was shown. */
    public static void recordPageEnd() {
        if (currentPage == null) return;
        long shown = SystemClock.elapsedRealtime() - pageStart;
        Log.i(TAG, "page " + currentPage + " shown " + shown + " ms");
        currentPage = null;
    }

    /** An id made once per install and kept in preferences. */
    public static String getDeviceID(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("mistat", Context.MODE_PRIVATE);
        String id = prefs.getString("device_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("device_id", id).apply();
        }
        return id;
    }
}
