package com.weltevik.writing.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.weltevik.writing.App;

/**
 * Unit conversion, screen and system-bar sizes, and window brightness. Conversions use the
 * application's display metrics.
 */
public class DensityUtils {

    private static DisplayMetrics metrics() {
        return App.getContext().getResources().getDisplayMetrics();
    }

    /**
     * dp to whole pixels, rounded: 10dp at density 3 gives 30.
     */
    public static int dp2px(float dp) {
        return (int) (dp * metrics().density + 0.5f);
    }

    /**
     * dp to pixels without rounding.
     */
    public static float dp2pxFloat(int dp) {
        return dp * metrics().density;
    }

    /**
     * sp to whole pixels, following the user's font scale.
     */
    public static int sp2px(float sp) {
        return (int) (sp * metrics().scaledDensity + 0.5f);
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }

    /**
     * Height of the system status bar in pixels, or 0 when the system has no such dimension.
     */
    public static int getStatusBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    /**
     * Large and xlarge screens count as tablets.
     */
    public static boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * The navigation bar's size: at the bottom x is the screen width and y the bar's height; at
     * the side x is the bar's width. (0, 0) when there is none.
     */
    public static Point getNavigationBarSize(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point appSize = new Point();
        Point realSize = new Point();
        display.getSize(appSize);
        display.getRealSize(realSize);
        if (appSize.y < realSize.y) {
            return new Point(appSize.x, realSize.y - appSize.y);
        }
        if (appSize.x < realSize.x) {
            return new Point(realSize.x - appSize.x, appSize.y);
        }
        return new Point();
    }

    /**
     * The system brightness as a percentage (0 to 100), the scale of the brightness sliders.
     */
    public static float getScreenBrightness(Context context) {
        int value = Settings.System.getInt(context.getContentResolver(),
                Settings.System.SCREEN_BRIGHTNESS, 255);
        return value * 100f / 255f;
    }

    /**
     * Sets this window's brightness from a percentage (0 to 100); other windows keep theirs.
     */
    public static void setScreenBrightness(int percent, Activity activity) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        float brightness = Math.max(0, Math.min(100, percent)) / 100f;
        // 0 would turn the screen fully dark, so the lowest level is kept just above it.
        lp.screenBrightness = Math.max(brightness, 0.01f);
        activity.getWindow().setAttributes(lp);
    }
}
