/*
 * Four-tab pager whose tab labels are 14-size text views built from the title array, while every
 * page is a fresh BookSortFragment made with no arguments.
 */
package com.weltevik.writing.ui.adapter2;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;

import com.weltevik.writing.App;
import com.weltevik.writing.R;
import com.weltevik.writing.ui.book.BookSortFragment;
import com.weltevik.writing.util.ViewUtils;
import com.weltevik.writing.widgets.viewpager.indicator.IndicatorPagerHelper;

public class BookSortPagerAdapter extends IndicatorPagerHelper.IndicatorPagerAdapter {

    private String [] titles = {"追书榜", "收藏榜", "热度榜", "排行榜"};

    public BookSortPagerAdapter(FragmentManager fm) {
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
        // Position is ignored, so all four tabs receive an identical fragment built without
        // arguments and nothing here tells the pages apart.
        return BookSortFragment.newInstance();
    }
}
