/*
 * Supplies a two-page tabbed pager for one book, with tab views made as text labels from the title
 * array and pages built from the book given to the constructor. The first page's fragment is kept
 * in a field so callers can later ask it for its chapter list and send a back press through it.
 * Both of those queries fall back to defaults until that page has been created.
 */
package com.weltevik.writing.ui.adapter2;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;

import com.weltevik.writing.App;
import com.weltevik.writing.R;
import com.weltevik.writing.dao.bean.Book;
import com.weltevik.writing.dao.bean.Chapter;
import com.weltevik.writing.ui.write.BookCatalogFragment;
import com.weltevik.writing.ui.write.OtherSettingFragment;
import com.weltevik.writing.util.ViewUtils;
import com.weltevik.writing.widgets.viewpager.indicator.IndicatorPagerHelper;

import java.util.ArrayList;
import java.util.List;

public class BookCatalogPagerAdapter extends IndicatorPagerHelper.IndicatorPagerAdapter {

    /**
     * Set only when getItem builds page 0, and null until then.
     */
    private BookCatalogFragment catalogFragment;
    private String[] titles = new String[]{"目录", "其他设置"};

    private Book book;

    public BookCatalogPagerAdapter(FragmentManager fm, Book book) {
        super(fm);
        this.book = book;
    }

    @Override
    public int getCount() {
        // The page count follows the title array, so a new title without a matching case in
        // getItem just yields another settings page.
        return titles.length;
    }

    @Override
    public View getTabView(int position, View convertView, ViewGroup parent) {
        return ViewUtils.createTextView(titles[position], 15, ContextCompat.getColor(App.getContext(), R.color.common_h1));
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                catalogFragment = BookCatalogFragment.newInstance(book);
                return catalogFragment;
            default:
                // Every position other than 0 gets a settings page, which with two titles means
                // position 1.
                return OtherSettingFragment.newInstance(book);
        }
    }

    public List<Chapter> getChapters() {
        // Before the catalog page exists this returns a new empty list, so this branch never gives
        // the caller null.
        return catalogFragment == null ? new ArrayList<>() : catalogFragment.getVolumes();
    }

    public boolean isCatalogReady() {
        if (catalogFragment == null) {
            // With no catalog page there is nothing to ask, so the caller may go ahead.
            return true;
        } else {
            return catalogFragment.handleBackPress();
        }
    }
}
