/*
 * Defines an indicator contract: a view, a width and height resolved against host defaults, a
 * placement gravity, and a page scroll hook.
 */
package com.weltevik.writing.widgets.viewpager.indicator.item;

import android.view.View;

public interface IndicatorItem {

    enum IndicatorGravity {
        TOP,
        TOP_FLOAT,
        BOTTOM,
        BOTTOM_FLOAT,
        CENTENT,
        CENTENT_BACKGROUND
    }

    int getWidth(int defaultWidth);

    int getHeight(int defaultHeight);

    View getView();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    IndicatorGravity getGravity();

}
