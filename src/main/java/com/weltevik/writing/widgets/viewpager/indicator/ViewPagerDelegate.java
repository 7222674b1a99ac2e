package com.weltevik.writing.widgets.viewpager.indicator;

import android.support.v4.view.PagerAdapter;
import android.view.View;

/**
 * What a tab indicator tells its scroll bar about the tabs: the pager's adapter, the selected tab
 * and each tab's view.
 */
public interface ViewPagerDelegate {

    /**
     * The adapter of the bound pager, or null while none is bound.
     */
    PagerAdapter getAdapter();

    int getCurrentItem();

    /**
     * The tab view at the position, or null when there is none.
     */
    View getItemView(int position);

    interface IndicatorListener {
        /**
         * A tab was selected: its view, its position and the position selected before.
         */
        void onIndicatorChanged(View view, int position, int previous);
    }
}
