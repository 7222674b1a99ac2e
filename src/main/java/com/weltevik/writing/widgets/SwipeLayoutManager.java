/*
 * Keeps one process-wide record of which SwipeLayout is currently open, so callers can ask whether
 * a given layout is that one or whether none is, and can close it before another opens.
 */
package com.weltevik.writing.widgets;

public class SwipeLayoutManager {
    private SwipeLayout activeLayout;

    private SwipeLayoutManager() {
    }

    public static SwipeLayoutManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void setActiveLayout(SwipeLayout activeLayout) {
        this.activeLayout = activeLayout;
    }

    public boolean isActiveOrNone(SwipeLayout swipeLayout) {
        return isActive(swipeLayout) || activeLayout == null;
    }

    public boolean isActive(SwipeLayout swipeLayout) {
        return swipeLayout == activeLayout;
    }

    public void closeActive() {
        if (activeLayout != null) {
            activeLayout.close();
            activeLayout = null;
        }
    }

    /**
     * The single instance is built when getInstance first loads this holder class, through JVM
     * class initialization.
     */
    private static class SingletonHolder {
        private final static SwipeLayoutManager INSTANCE = new SwipeLayoutManager();
    }
}
