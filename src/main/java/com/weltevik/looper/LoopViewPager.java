package com.weltevik.looper;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Banner pager that turns its pages by itself while looping is on. After the last page it starts
 * again at the first. A finger on the pager holds the turning until it is lifted.
 */
public class LoopViewPager extends ViewPager {

    private static final long INTERVAL = 3000;

    private boolean looping;

    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            if (!looping || adapter == null) {
                return;
            }
            int count = adapter.getCount();
            if (count > 1) {
                int next = (getCurrentItem() + 1) % count;
                // Forward steps slide; the jump back to the first page does not sweep over all pages.
                setCurrentItem(next, next != 0);
            }
            postDelayed(this, INTERVAL);
        }
    };

    public LoopViewPager(Context context) {
        super(context);
    }

    public LoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Starts (true) or stops (false) the automatic page turning.
     */
    public void setLooperPic(boolean loop) {
        looping = loop;
        removeCallbacks(nextPage);
        if (loop) {
            postDelayed(nextPage, INTERVAL);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (looping) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                removeCallbacks(nextPage);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                removeCallbacks(nextPage);
                postDelayed(nextPage, INTERVAL);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        removeCallbacks(nextPage);
        if (looping) {
            postDelayed(nextPage, INTERVAL);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // A detached pager must not keep posting to itself.
        removeCallbacks(nextPage);
        super.onDetachedFromWindow();
    }
}
