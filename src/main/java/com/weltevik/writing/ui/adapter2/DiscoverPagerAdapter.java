/*
 * Two-tab pager that keeps its first page's fragment so the host can ask it whether a back press
 * may go ahead. The second page is a plain fragment with no reference kept. Tab views are text
 * labels from the title array.
 */
package com.weltevik.writing.ui.adapter2;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;

import com.weltevik.writing.App;
import com.weltevik.writing.R;
import com.weltevik.writing.ui.home.original.Discover1Fragment;
import com.weltevik.writing.ui.home.original.ZhishuFragment;
import com.weltevik.writing.util.ViewUtils;
import com.weltevik.writing.widgets.viewpager.indicator.IndicatorPagerHelper;

public class DiscoverPagerAdapter extends IndicatorPagerHelper.IndicatorPagerAdapter {

    /**
     * Assigned when getItem creates page 0, and replaced if that page is built again.
     */
    private Discover1Fragment discoverFragment;
    private String[] titles = new String[]{"发现", "知书"};

    public DiscoverPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public View getTabView(int position, View convertView, ViewGroup parent) {
        return ViewUtils.createTextView(titles[position], 14, ContextCompat.getColor(App.getContext(), R.color.common_h1));
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                discoverFragment = Discover1Fragment.newInstance();
                return discoverFragment;
            default:
                return ZhishuFragment.newInstance();
        }
    }

    public boolean isDiscoverReady() {
        // True when page 0 has not been created yet; otherwise the fragment's handleBack decides,
        // and short-circuit evaluation skips that call in the null case.
        return discoverFragment == null || discoverFragment.handleBack();
    }
}
