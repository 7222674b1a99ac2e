/*
 * Three-tab ranking pager in which every page is the same fragment type built from the target key
 * and sort type given to the constructor, plus its own position. The tabs therefore differ only in
 * that index.
 */
package com.weltevik.writing.ui.adapter2;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;

import com.weltevik.writing.App;
import com.weltevik.writing.R;
import com.weltevik.writing.ui.sort.FansSortFragment;
import com.weltevik.writing.util.ViewUtils;
import com.weltevik.writing.widgets.viewpager.indicator.IndicatorPagerHelper;

public class FansSortPagerAdapter extends IndicatorPagerHelper.IndicatorPagerAdapter {

    private String[] titles = {"本周之星", "本月之星", "荣誉总榜"};
    private String targetKey;
    private int sortType;

    public FansSortPagerAdapter(FragmentManager fm, String targetKey, int sortType) {
        super(fm);
        this.targetKey = targetKey;
        this.sortType = sortType;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public View getTabView(int position, View convertView, ViewGroup parent) {
        return ViewUtils.createTextView(titles[position], 15, ContextCompat.getColor(App.getContext(), R.color.common_h1));
    }

    @Override
    public Fragment getItem(int position) {
        // Position passes straight through as the third argument, so tab 0 gets 0, tab 1 gets 1
        // and tab 2 gets 2, in title array order.
        return FansSortFragment.newInstance(targetKey, sortType, position);
    }
}
