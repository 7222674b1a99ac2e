/*
 * Adds edge swipe-to-close on top of the base activity. onCreate, onPostCreate and onDestroy each
 * forward to SwipeBackHelper after the superclass call. onCreate sets the page's swipe settings,
 * and setSwipeEnabled later changes only the edge fraction.
 */
package com.weltevik.writing.base;

import android.os.Bundle;

import com.jude.swipbackhelper.SwipeBackHelper;

public abstract class BaseSwipeBackActivity extends BaseAppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SwipeBackHelper.onCreate(this);

        // Swipe is enabled with an edge fraction of 0.15 and a close fraction of 0.8, and swiping
        // the previous page along with this one is switched off.
        SwipeBackHelper.getCurrentPage(this).setSwipeBackEnable(true)
                .setSwipeEdgePercent(0.15f)
                .setSwipeSensitivity(0.5f)
                .setScrimColor(0x10FDD900)
                .setClosePercent(0.8f)
                .setSwipeRelateEnable(false)
                .setSwipeRelateOffset(500)
                .setDisallowInterceptTouchEvent(false);
    }


    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        SwipeBackHelper.onPostCreate(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SwipeBackHelper.onDestroy(this);
    }

    protected void setSwipeEnabled(boolean enabled) {
        // Disabling sets the edge fraction to zero, so no touch region can start a swipe; enabling
        // restores the 0.15 set in onCreate.
        SwipeBackHelper.getCurrentPage(this).setSwipeEdgePercent(enabled ? 0.15f : 0);
    }


}
