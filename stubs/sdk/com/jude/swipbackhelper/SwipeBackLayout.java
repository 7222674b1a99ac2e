/* Stand-in for the SwipeBackHelper library (com.jude.swipbackhelper): the layer that drags an activity's content to the right. */
package com.jude.swipbackhelper;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

@SuppressLint("ViewConstructor")
class SwipeBackLayout extends FrameLayout {

    private final SwipeBackPage page;
    private ViewDragHelper dragHelper;
    private float downX;
    private float percent; // how far the content has moved, 0..1
    private boolean closing;

    SwipeBackLayout(android.app.Activity activity, SwipeBackPage page) {
        super(activity);
        this.page = page;
        setWillNotDraw(false);
        resetDragHelper();
    }

    void resetDragHelper() {
        dragHelper = ViewDragHelper.create(this, page.sensitivity, new DragCallback());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!page.enable || closing) return false;
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) downX = ev.getX();
        if (page.disallowIntercept) return false;
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!page.enable || closing) return super.onTouchEvent(ev);
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) downX = ev.getX();
        dragHelper.processTouchEvent(ev);
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        if (percent > 0 && child.getLeft() > 0) {
            int baseAlpha = (page.scrimColor >>> 24);
            int alpha = (int) (baseAlpha * (1 - percent));
            canvas.save();
            canvas.clipRect(0, 0, child.getLeft(), getHeight());
            canvas.drawColor((alpha << 24) | (page.scrimColor & 0xFFFFFF));
            canvas.restore();
        }
        return super.drawChild(canvas, child, drawingTime);
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return page.enable && downX <= getWidth() * page.edgePercent;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return getWidth();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            return Math.max(0, Math.min(left, getWidth()));
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            return 0;
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            percent = getWidth() == 0 ? 0 : (float) left / getWidth();
            SwipeBackPage below = SwipeBackHelper.below(page);
            if (page.relateEnable && below != null) {
                below.relateTo(-page.relateOffset * (1 - percent));
            }
            invalidate();
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            float fling = 1000 * getResources().getDisplayMetrics().density;
            closing = releasedChild.getLeft() > getWidth() * page.closePercent || xvel > fling;
            dragHelper.settleCapturedViewAt(closing ? getWidth() : 0, 0);
            invalidate();
        }

        @Override
        public void onViewDragStateChanged(int state) {
            if (state != ViewDragHelper.STATE_IDLE) return;
            SwipeBackPage below = SwipeBackHelper.below(page);
            if (below != null) below.relateTo(0);
            if (closing) {
                page.activity.finish();
                page.activity.overridePendingTransition(0, 0);
            }
        }
    }
}
