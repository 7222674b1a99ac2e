/* Stand-in for the SwipeBackHelper library (com.jude.swipbackhelper): the swipe settings of one activity. */
package com.jude.swipbackhelper;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public class SwipeBackPage {

    final Activity activity;
    boolean enable = true;
    float edgePercent = 0.1f;
    float sensitivity = 0.5f;
    int scrimColor = 0x99000000;
    float closePercent = 0.3f;
    boolean relateEnable;
    int relateOffset = 500;
    boolean disallowIntercept;
    private SwipeBackLayout layout;

    SwipeBackPage(Activity activity) {
        this.activity = activity;
    }

    void attach() {
        if (layout != null) return;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View content = decor.getChildAt(0);
        decor.removeView(content);
        layout = new SwipeBackLayout(activity, this);
        layout.addView(content);
        decor.addView(layout);
    }

    /** Shifts this page's content left by offset pixels, for the page above it being dragged. */
    void relateTo(float offset) {
        if (layout != null && layout.getChildCount() > 0) {
            layout.getChildAt(0).setTranslationX(offset);
        }
    }

    public SwipeBackPage setSwipeBackEnable(boolean enable) {
        this.enable = enable;
        return this;
    }

    /** Width of the left edge, as a part of the page width, where a swipe may start. */
    public SwipeBackPage setSwipeEdgePercent(float edgePercent) {
        this.edgePercent = edgePercent;
        return this;
    }

    /** 0..1; higher starts a drag after a shorter move. */
    public SwipeBackPage setSwipeSensitivity(float sensitivity) {
        this.sensitivity = sensitivity;
        if (layout != null) layout.resetDragHelper();
        return this;
    }

    /** Colour drawn beside the sliding page, fading as it leaves. */
    public SwipeBackPage setScrimColor(int scrimColor) {
        this.scrimColor = scrimColor;
        return this;
    }

    /** Part of the width past which a released page closes. */
    public SwipeBackPage setClosePercent(float closePercent) {
        this.closePercent = closePercent;
        return this;
    }

    /** Whether the page below moves along with this one. */
    public SwipeBackPage setSwipeRelateEnable(boolean relateEnable) {
        this.relateEnable = relateEnable;
        return this;
    }

    /** How far left, in pixels, the page below starts when relate is on. */
    public SwipeBackPage setSwipeRelateOffset(int relateOffset) {
        this.relateOffset = relateOffset;
        return this;
    }

    /** true leaves touches to the page's views; a swipe then starts only where they do not take it. */
    public SwipeBackPage setDisallowInterceptTouchEvent(boolean disallowIntercept) {
        this.disallowIntercept = disallowIntercept;
        return this;
    }
}
