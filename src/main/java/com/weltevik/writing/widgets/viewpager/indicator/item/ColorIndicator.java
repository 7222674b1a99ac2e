/*
 * Supplies a solid-color View as a view pager indicator, with BOTTOM gravity unless another is
 * passed. Size queries return a stored nonzero value or fall back to the caller's default, and
 * scrolling leaves the view unchanged.
 */
package com.weltevik.writing.widgets.viewpager.indicator.item;

import android.content.Context;
import android.view.View;

public class ColorIndicator implements IndicatorItem {

    protected int height;
    protected int width;
    protected View indicatorView;
    protected int color;
    protected IndicatorGravity gravity;

    public ColorIndicator(Context context, int color, int width) {
        this(context, color, width, IndicatorGravity.BOTTOM);
    }

    public ColorIndicator(Context context, int color, int width, IndicatorGravity gravity) {
        this.indicatorView = new View(context);
        this.color = color;
        this.indicatorView.setBackgroundColor(color);
        this.height = width;
        this.gravity = gravity;
    }

    @Override
    public int getWidth(int width) {
        // Zero acts as unset: with the field at 0, a request of 48 returns 48.
        return this.width == 0 ? width : this.width;
    }

    @Override
    public int getHeight(int height) {
        // 0 (no height given) leaves the caller's default.
        return this.height == 0 ? height : this.height;
    }

    @Override
    public View getView() {
        return this.indicatorView;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public IndicatorGravity getGravity() {
        return this.gravity;
    }
}
