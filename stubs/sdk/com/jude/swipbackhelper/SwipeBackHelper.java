/* Stand-in for the SwipeBackHelper library (com.jude.swipbackhelper): swipe from the left edge to close an activity. */
package com.jude.swipbackhelper;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** Keeps one page per live activity, in the order they were created. */
public class SwipeBackHelper {

    private static final List<SwipeBackPage> pages = new ArrayList<>();

    public static void onCreate(Activity activity) {
        pages.add(new SwipeBackPage(activity));
    }

    /** Puts the swipe layer over the activity's content, once the content is set. */
    public static void onPostCreate(Activity activity) {
        SwipeBackPage page = find(activity);
        if (page != null) page.attach();
    }

    public static void onDestroy(Activity activity) {
        SwipeBackPage page = find(activity);
        if (page != null) pages.remove(page);
    }

    public static SwipeBackPage getCurrentPage(Activity activity) {
        return find(activity);
    }

    private static SwipeBackPage find(Activity activity) {
        for (SwipeBackPage page : pages) {
            if (page.activity == activity) return page;
        }
        return null;
    }

    /** The page created just before this one, which moves along when relate is on. */
    static SwipeBackPage below(SwipeBackPage page) {
        int index = pages.indexOf(page);
        return index > 0 ? pages.get(index - 1) : null;
    }
}
