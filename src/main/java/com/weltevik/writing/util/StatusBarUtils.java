package com.weltevik.writing.util;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.weltevik.writing.R;

/**
 * Status bar set-ups for the screens. Below API 21 the bar cannot be colored, so there it is made
 * translucent instead.
 */
public class StatusBarUtils {
    private static final String STATUS_BAR_TAG = "status_bar_view";

    /**
     * Makes the system bar transparent and lays a view of the bar's height and the given color
     * over it, at the top of the decor view. The content stays below the bar. Calling it again
     * recolors the same view. The view is returned so the screen can recolor it later.
     */
    public static View setColor(Activity activity, int color) {
        Window window = activity.getWindow();
        makeBarTransparent(window);
        ViewGroup decor = (ViewGroup) window.getDecorView();
        View barView = decor.findViewWithTag(STATUS_BAR_TAG);
        if (barView == null) {
            barView = new View(activity);
            barView.setTag(STATUS_BAR_TAG);
            decor.addView(barView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    DensityUtils.getStatusBarHeight(activity), Gravity.TOP));
        }
        barView.setBackgroundColor(color);
        return barView;
    }

    /**
     * Colors the system bar itself, with no added view.
     */
    public static void setStatusBarColor(Activity activity, int color) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= 21) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * Transparent bar with the content laid out beneath it, from the top of the screen.
     */
    public static void setTranslucent(Activity activity) {
        Window window = activity.getWindow();
        makeBarTransparent(window);
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /**
     * The splash has no status bar, and its picture runs on under a translucent navigation bar.
     * Called before the activity's super.onCreate.
     */
    public static void initForSplash(Activity activity) {
        Window window = activity.getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
    }

    /**
     * The main screen's bar takes the theme's dark primary color; its pages then pick the icon
     * mode with setStatusBar.
     */
    public static void initForMain(Activity activity) {
        setStatusBarColor(activity, ContextCompat.getColor(activity, R.color.colorPrimaryDark));
    }

    /**
     * Dark icons on the bar when lightMode is true (API 23 and up), light icons when false. A
     * fragment not yet attached changes nothing.
     */
    public static void setStatusBar(Fragment fragment, boolean lightMode) {
        Activity activity = fragment.getActivity();
        if (activity == null || Build.VERSION.SDK_INT < 23) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (lightMode) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    private static void makeBarTransparent(Window window) {
        if (Build.VERSION.SDK_INT >= 21) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
