package com.weltevik.writing.widgets.slidingmenu;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Side menu over a screen: the first child is the screen, the second the menu, which slides in
 * from the right edge over it. While the menu shows, a tap beside it slides it out again. The
 * scroll listener hears every step of the slide.
 */
public class SlidingMenu extends FrameLayout {

    /** Position reported while the menu is closed or closing. */
    public static final int POSITION_CONTENT = 0;
    /** Position reported while the menu is open or opening. */
    public static final int POSITION_MENU = 1;

    private View menuView;
    // How far the menu is in: 0 hidden, 1 fully shown.
    private float openFraction;
    private boolean menuShowing;
    private ValueAnimator animator;
    private OnScrollListener onScrollListener;

    public SlidingMenu(Context context) {
        super(context);
    }

    public SlidingMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        menuView = getChildAt(1);
        applyFraction();
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    public boolean isMenuShowing() {
        return menuShowing;
    }

    public void showMenu() {
        slideTo(true);
    }

    public void showContent() {
        slideTo(false);
    }

    public void toggle() {
        slideTo(!menuShowing);
    }

    private void slideTo(boolean show) {
        menuShowing = show;
        if (animator != null) {
            animator.cancel();
        }
        float target = show ? 1 : 0;
        if (getWindowToken() == null) {
            setFraction(target);
            return;
        }
        animator = ValueAnimator.ofFloat(openFraction, target);
        animator.setDuration(250);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setFraction((float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    private void setFraction(float fraction) {
        openFraction = fraction;
        applyFraction();
        if (onScrollListener != null) {
            onScrollListener.onScroll(fraction, menuShowing ? POSITION_MENU : POSITION_CONTENT);
        }
    }

    private void applyFraction() {
        if (menuView != null) {
            int width = menuView.getWidth() > 0 ? menuView.getWidth() : getResources().getDisplayMetrics().widthPixels;
            menuView.setTranslationX((1 - openFraction) * width);
            menuView.setVisibility(openFraction > 0 ? VISIBLE : INVISIBLE);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (menuView != null) {
            // The menu stands at the right edge; the translation hides it.
            int width = menuView.getMeasuredWidth();
            menuView.layout(right - left - width, 0, right - left, bottom - top);
            applyFraction();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Touches beside the open menu belong to this layout, not to the screen below.
        return menuShowing && menuView != null && ev.getX() < menuView.getLeft() + menuView.getTranslationX();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!menuShowing) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            showContent();
        }
        return true;
    }

    public interface OnScrollListener {
        /**
         * offset: how far the menu is in, 0 to 1; position: POSITION_MENU while it opens or
         * shows, POSITION_CONTENT while it closes or is closed.
         */
        void onScroll(float offset, int position);
    }
}
