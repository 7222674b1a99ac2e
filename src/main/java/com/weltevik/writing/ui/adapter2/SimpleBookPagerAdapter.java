/*
 * Pager with one tab per book in the list given to the constructor. Each tab label is that book's
 * name and each page is built from the same entry, so a tab and its page always share one list
 * index.
 */
package com.weltevik.writing.ui.adapter2;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;

import com.weltevik.writing.App;
import com.weltevik.writing.R;
import com.weltevik.writing.bean.resp.SimpleBookData;
import com.weltevik.writing.ui.bar.BarBooksFragment;
import com.weltevik.writing.util.ViewUtils;
import com.weltevik.writing.widgets.viewpager.indicator.IndicatorPagerHelper;

import java.util.List;

public class SimpleBookPagerAdapter extends IndicatorPagerHelper.IndicatorPagerAdapter {

    private List<SimpleBookData> books;

    public SimpleBookPagerAdapter(FragmentManager fm, List<SimpleBookData> books) {
        super(fm);
        this.books = books;
    }

    @Override
    public int getCount() {
        // An empty list gives no tabs and no pages.
        return books.size();
    }

    @Override
    public View getTabView(int position, View convertView, ViewGroup parent) {
        // Uses size-15 text and the same label colour as the other tab adapters here.
        return ViewUtils.createTextView(books.get(position).name, 15, ContextCompat.getColor(App.getContext(), R.color.common_h1));
    }

    @Override
    public Fragment getItem(int position) {
        return BarBooksFragment.newInstance(books.get(position));
    }
}
