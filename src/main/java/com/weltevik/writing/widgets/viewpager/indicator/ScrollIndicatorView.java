package com.weltevik.writing.widgets.viewpager.indicator;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.weltevik.writing.widgets.viewpager.indicator.item.IndicatorItem;

import java.util.List;

/**
 * A row of tabs that scrolls sideways when it is wider than the view, with a scroll bar (an
 * IndicatorItem) under the selected tab. Bound to a ViewPager (IndicatorPagerHelper) the bar
 * follows the pager's scrolling; without one, a tapped tab is selected directly.
 */
public class ScrollIndicatorView extends HorizontalScrollView implements ViewPagerDelegate {

    private final FrameLayout container;
    private final LinearLayout tabRow;
    private IndicatorItem scrollBar;
    private ViewPager viewPager;
    private IndicatorListener indicatorListener;
    private int currentItem;
    // Where the bar stands: the tab it starts from and how far (0 to 1) it has moved to the next.
    private int barPosition;
    private float barOffset;

    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            moveBar(position, positionOffset, positionOffsetPixels);
        }

        @Override
        public void onPageSelected(int position) {
            select(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    public ScrollIndicatorView(Context context) {
        this(context, null);
    }

    public ScrollIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Few tabs share the whole width; many keep their own widths and scroll.
        setFillViewport(true);
        container = new FrameLayout(context);
        tabRow = new LinearLayout(context);
        tabRow.setOrientation(LinearLayout.HORIZONTAL);
        container.addView(tabRow, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(container, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Sets the bar drawn at the selected tab, replacing the one before.
     */
    public void setScrollBar(IndicatorItem scrollBar) {
        if (this.scrollBar != null) {
            container.removeView(this.scrollBar.getView());
        }
        this.scrollBar = scrollBar;
        if (scrollBar == null) {
            return;
        }
        View barView = scrollBar.getView();
        if (barView.getParent() instanceof ViewGroup) {
            ((ViewGroup) barView.getParent()).removeView(barView);
        }
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(0, 0, barGravity(scrollBar.getGravity()));
        if (scrollBar.getGravity() == IndicatorItem.IndicatorGravity.CENTENT_BACKGROUND) {
            // Behind the tab texts.
            container.addView(barView, 0, lp);
        } else {
            container.addView(barView, lp);
        }
        placeBar();
    }

    public void setIndicatorListener(IndicatorListener indicatorListener) {
        this.indicatorListener = indicatorListener;
    }

    /**
     * Follows the pager: its scrolling moves the bar and its page selects the tab.
     */
    void setViewPager(ViewPager viewPager) {
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(pageListener);
        }
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(pageListener);
    }

    /**
     * Replaces the tabs; each one shares the width equally while they fit.
     */
    public void setTabs(List<View> tabs) {
        tabRow.removeAllViews();
        for (int i = 0; i < tabs.size(); i++) {
            final int position = i;
            View tab = tabs.get(i);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurrentItem(position);
                }
            });
            tabRow.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        int first = viewPager != null ? viewPager.getCurrentItem() : 0;
        currentItem = Math.max(0, Math.min(first, tabs.size() - 1));
        barPosition = currentItem;
        barOffset = 0;
        markSelected();
        requestLayout();
    }

    /**
     * Selects the tab; with a pager bound, the pager turns to that page.
     */
    public void setCurrentItem(int position) {
        if (position < 0 || position >= tabRow.getChildCount()) {
            return;
        }
        if (viewPager != null && viewPager.getAdapter() != null) {
            viewPager.setCurrentItem(position);
        } else {
            moveBar(position, 0, 0);
            select(position);
        }
    }

    @Override
    public PagerAdapter getAdapter() {
        return viewPager == null ? null : viewPager.getAdapter();
    }

    @Override
    public int getCurrentItem() {
        return currentItem;
    }

    @Override
    public View getItemView(int position) {
        return position >= 0 && position < tabRow.getChildCount() ? tabRow.getChildAt(position) : null;
    }

    private void select(int position) {
        int previous = currentItem;
        currentItem = position;
        markSelected();
        scrollToTab(position);
        if (position != previous && indicatorListener != null) {
            indicatorListener.onIndicatorChanged(getItemView(position), position, previous);
        }
    }

    private void markSelected() {
        for (int i = 0; i < tabRow.getChildCount(); i++) {
            tabRow.getChildAt(i).setSelected(i == currentItem);
        }
    }

    private void moveBar(int position, float offset, int offsetPixels) {
        barPosition = position;
        barOffset = offset;
        if (scrollBar != null) {
            scrollBar.onPageScrolled(position, offset, offsetPixels);
        }
        placeBar();
    }

    // Puts the bar under the tab it stands at, blending into the next tab by the offset.
    private void placeBar() {
        if (scrollBar == null) {
            return;
        }
        View barView = scrollBar.getView();
        View tab = getItemView(barPosition);
        if (tab == null || tab.getWidth() == 0) {
            barView.setVisibility(INVISIBLE);
            return;
        }
        barView.setVisibility(VISIBLE);
        View next = getItemView(barPosition + 1);
        float tabLeft = tab.getLeft();
        float tabWidth = tab.getWidth();
        if (next != null) {
            tabLeft += (next.getLeft() - tab.getLeft()) * barOffset;
            tabWidth += (next.getWidth() - tab.getWidth()) * barOffset;
        }
        int width = scrollBar.getWidth((int) tabWidth);
        int height = scrollBar.getHeight(tab.getHeight());
        ViewGroup.LayoutParams lp = barView.getLayoutParams();
        if (lp.width != width || lp.height != height) {
            lp.width = width;
            lp.height = height;
            barView.setLayoutParams(lp);
        }
        barView.setTranslationX(tabLeft + (tabWidth - width) / 2);
    }

    private void scrollToTab(int position) {
        View tab = getItemView(position);
        if (tab != null && tab.getWidth() > 0) {
            smoothScrollTo(tab.getLeft() + tab.getWidth() / 2 - getWidth() / 2, 0);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Tab sizes are known only now.
        placeBar();
        scrollToTab(currentItem);
    }

    private static int barGravity(IndicatorItem.IndicatorGravity gravity) {
        switch (gravity) {
            case TOP:
            case TOP_FLOAT:
                return Gravity.TOP;
            case CENTENT:
            case CENTENT_BACKGROUND:
                return Gravity.CENTER_VERTICAL;
            default:
                return Gravity.BOTTOM;
        }
    }
}
