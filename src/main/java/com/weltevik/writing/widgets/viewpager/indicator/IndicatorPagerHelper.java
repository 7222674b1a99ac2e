package com.weltevik.writing.widgets.viewpager.indicator;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Links a tab strip and a ViewPager through one adapter: the adapter gives a fragment per page and
 * a tab view per page. Tapping a tab turns the pager; turning the pager moves the selection.
 */
public class IndicatorPagerHelper {

    private final ScrollIndicatorView indicator;
    private final ViewPager viewPager;

    public IndicatorPagerHelper(ScrollIndicatorView indicator, ViewPager viewPager) {
        this.indicator = indicator;
        this.viewPager = viewPager;
    }

    public void setAdapter(IndicatorPagerAdapter adapter) {
        viewPager.setAdapter(adapter);
        List<View> tabs = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            tabs.add(adapter.getTabView(i, null, indicator));
        }
        indicator.setViewPager(viewPager);
        indicator.setTabs(tabs);
    }

    public static abstract class IndicatorPagerAdapter extends FragmentPagerAdapter {

        public IndicatorPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * The tab view for the page at the position.
         */
        public abstract View getTabView(int position, View convertView, ViewGroup parent);
    }
}
