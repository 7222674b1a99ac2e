/*
 * A ViewPager whose swipe paging is off until setEnableScroll(true), because both touch handlers
 * return false while it is disabled.
 */
package com.weltevik.writing.widgets.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
* 可以控制是否滑动的ViewPager
*/
public class SViewPager extends ViewPager {

	private boolean swipeEnabled = false;

	public SViewPager(Context context)
	{
		super(context);
	}

	public SViewPager(Context context, AttributeSet attrs)
	{
		super(context,attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (!swipeEnabled) return false;

		try {
			return super.onInterceptTouchEvent(ev);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Short-circuits, so the base handler never sees events while swiping is disabled.
		return swipeEnabled && super.onTouchEvent(ev);
	}

	public void setEnableScroll(boolean enableScroll){
		swipeEnabled = enableScroll;
	}

	public boolean isSwipeEnabled() {
		return swipeEnabled;
	}
}
