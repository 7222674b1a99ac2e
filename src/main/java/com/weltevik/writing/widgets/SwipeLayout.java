/*
 * Uses a ViewDragHelper to drag the row and its button view sideways as one, and keeps the row's
 * left edge in offset so onLayout can place both children where the drag left them. Touches go
 * through onInterceptTouchEvent, which hands them to the helper, and onTouchEvent, which also
 * tells taps from slides by the touch slop. DragCallback clamps the drag and moves the other child
 * along; on release it settles open or closed through computeScroll. The shared SwipeLayoutManager
 * instance records the open row: it is set when a row opens and cleared by forgetIfActive when it
 * closes.
 */
package com.weltevik.writing.widgets;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A list row that slides left to show its action buttons. The first child is the row, the second
 * the buttons, laid out to the right of the row. Only one row is open at a time
 * (SwipeLayoutManager). A tap on a closed row goes to the click listener with this layout as the
 * view; a tap on an open row closes it.
 */
public class SwipeLayout extends FrameLayout {

    private final ViewDragHelper dragHelper;
    private final int touchSlop;
    private View contentView;
    private View menuView;
    private boolean swipeEnable = true;
    private SwipeClickListener clickListener;
    private float downX;
    private float downY;
    // Left edge of the row: 0 when closed, -menuWidth when open.
    private int offset;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        dragHelper = ViewDragHelper.create(this, new DragCallback());
    }

    /**
     * Turning swipe off closes the row at once, without animation.
     */
    public void setSwipeEnable(boolean swipeEnable) {
        this.swipeEnable = swipeEnable;
        if (!swipeEnable) {
            closeNow();
        }
    }

    public void setOnSwipeLayoutClickListener(SwipeClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Slides the row back over its buttons.
     */
    public void close() {
        if (contentView == null) {
            return;
        }
        // Animates only when laid out and attached, where computeScroll can drive the slide;
        // otherwise the row is reset at once.
        if (ViewCompat.isLaidOut(this) && getWindowToken() != null) {
            if (dragHelper.smoothSlideViewTo(contentView, 0, 0)) {
                ViewCompat.postInvalidateOnAnimation(this);
            }
        } else {
            closeNow();
        }
        // Clears the manager entry right away, even while the slide may still be running.
        forgetIfActive();
    }

    private void closeNow() {
        // abort stops any settle in progress, and offset 0 makes the next layout put the row back.
        // requestLayout asks for that layout only when the row has moved.
        dragHelper.abort();
        if (contentView != null && contentView.getLeft() != 0) {
            requestLayout();
        }
        offset = 0;
        forgetIfActive();
    }

    private void forgetIfActive() {
        SwipeLayoutManager manager = SwipeLayoutManager.getInstance();
        if (manager.isActive(this)) {
            manager.setActiveLayout(null);
        }
    }

    private int menuWidth() {
        // Uses the laid-out width, so this is 0 before the first layout or when there is no second
        // child.
        return menuView == null ? 0 : menuView.getWidth();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        contentView = getChildAt(0);
        menuView = getChildAt(1);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (contentView == null || menuView == null) {
            super.onLayout(changed, left, top, right, bottom);
            return;
        }
        int width = right - left;
        int height = bottom - top;
        // Placing by offset keeps an open row open across relayouts, which would otherwise undo
        // the helper's offsetLeftAndRight moves. For example, with width 300 and menu 120, an open
        // row sits at -120..180 and the buttons at 180..300.
        contentView.layout(offset, 0, offset + width, height);
        menuView.layout(offset + width, 0, offset + width + menuView.getMeasuredWidth(), height);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // The down point is saved here because a child that handles the touch may keep
            // ACTION_DOWN from reaching onTouchEvent.
            downX = ev.getX();
            downY = ev.getY();
            SwipeLayoutManager manager = SwipeLayoutManager.getInstance();
            // A touch on any other row closes the open one.
            if (!manager.isActiveOrNone(this)) {
                manager.closeActive();
            }
        }
        if (!swipeEnable || menuView == null) {
            return super.onInterceptTouchEvent(ev);
        }
        // The helper intercepts once a drag on a captured child passes its touch slop, and the
        // children then get a cancel.
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (swipeEnable && menuView != null) {
            // The helper sees events only when swiping is possible; the tap and slide checks below
            // run either way.
            dragHelper.processTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(event.getX() - downX);
                if (swipeEnable && dx > touchSlop && dx > Math.abs(event.getY() - downY) && getParent() != null) {
                    // A sideways slide belongs to the row: the list must not take it over.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_UP:
                // A tap means both moves stayed under the slop; an open row closes instead of
                // reporting the click.
                if (Math.abs(event.getX() - downX) < touchSlop && Math.abs(event.getY() - downY) < touchSlop) {
                    if (offset != 0) {
                        close();
                    } else if (clickListener != null) {
                        clickListener.onSwipeClick(this);
                    }
                }
                break;
            default:
                break;
        }
        // Always true, so this layout keeps receiving the rest of the gesture after ACTION_DOWN.
        return true;
    }

    @Override
    public void computeScroll() {
        // Steps the settle started by smoothSlideViewTo once per frame until it ends.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // A recycled row comes back closed.
        super.onDetachedFromWindow();
        closeNow();
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Either child can be grabbed, so a drag on the buttons moves the row too.
            return swipeEnable && (child == contentView || child == menuView);
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // ViewDragHelper needs a non-zero range to let horizontal moves become drags; with no
            // button view the range is 0.
            return menuWidth();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // Each child moves up to the menu width left of its closed position. With width 300
            // and menu 120, the row's left stays in -120..0 and the buttons' left in 180..300.
            int base = child == menuView ? getWidth() : 0;
            return Math.max(base - menuWidth(), Math.min(base, left));
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            // The row and its buttons move together.
            if (changedView == contentView) {
                menuView.offsetLeftAndRight(dx);
            } else {
                contentView.offsetLeftAndRight(dx);
            }
            // offset follows the row whichever child was dragged. The layout is registered as open
            // only when fully open, and dropped only when fully closed.
            offset = contentView.getLeft();
            SwipeLayoutManager manager = SwipeLayoutManager.getInstance();
            if (offset == -menuWidth() && menuWidth() > 0) {
                manager.setActiveLayout(SwipeLayout.this);
            } else if (offset == 0) {
                forgetIfActive();
            }
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // A quick fling decides; otherwise the row opens when slid past half the buttons.
            boolean open;
            // Past the helper's minimum velocity, a move to the left means open and a move to the
            // right means closed.
            if (xvel < -dragHelper.getMinVelocity()) {
                open = true;
            } else if (xvel > dragHelper.getMinVelocity()) {
                open = false;
            } else {
                // Halfway test with integer division: a menu of 120 gives -60, so a left edge of
                // -70 opens and -50 closes.
                open = contentView.getLeft() < -menuWidth() / 2;
            }
            if (open) {
                // Only one row stays open.
                SwipeLayoutManager manager = SwipeLayoutManager.getInstance();
                // Any other open row is closed before this one is recorded, while a drag on the
                // open row itself keeps its entry.
                if (!manager.isActiveOrNone(SwipeLayout.this)) {
                    manager.closeActive();
                }
                manager.setActiveLayout(SwipeLayout.this);
            }
            // Settles to -menuWidth or 0, and computeScroll runs the slide.
            if (dragHelper.smoothSlideViewTo(contentView, open ? -menuWidth() : 0, 0)) {
                ViewCompat.postInvalidateOnAnimation(SwipeLayout.this);
            }
        }
    }

    public interface SwipeClickListener {
        void onSwipeClick(View view);
    }
}
