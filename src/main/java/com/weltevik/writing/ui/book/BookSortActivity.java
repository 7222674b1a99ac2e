/*
 * Builds a screen of swipeable ranking pages under a scrolling tab indicator. initViews configures
 * the pager and gives the indicator a colored bar. It then joins indicator and pager through
 * IndicatorPagerHelper, with pages supplied by BookSortPagerAdapter.
 */
package com.weltevik.writing.ui.book;

import android.support.v4.content.ContextCompat;

import butterknife.BindView;

import com.weltevik.writing.R;
import com.weltevik.writing.base.BaseSwipeBackActivity;
import com.weltevik.writing.ui.adapter2.BookSortPagerAdapter;
import com.weltevik.writing.util.DensityUtils;
import com.weltevik.writing.widgets.viewpager.SViewPager;
import com.weltevik.writing.widgets.viewpager.indicator.IndicatorPagerHelper;
import com.weltevik.writing.widgets.viewpager.indicator.ScrollIndicatorView;
import com.weltevik.writing.widgets.viewpager.indicator.item.ColorIndicator;

/**
 * Desc: 书籍排行页
 */
public class BookSortActivity extends BaseSwipeBackActivity {
    @BindView(R.id.siv_sort_book)
    ScrollIndicatorView mSivSort;
    @BindView(R.id.vp_sort_book)
    SViewPager mViewpager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_book_sort;
    }

    @Override
    protected void initViews() {
        // A limit of 3 keeps up to three pages on each side of the current one alive, so switching
        // between nearby tabs does not recreate them.
        mViewpager.setOffscreenPageLimit(3);
        mViewpager.setEnableScroll(true);

        // The bar uses the common_h1 color and is 2 dp thick, converted to pixels for the current
        // screen density.
        mSivSort.setScrollBar(new ColorIndicator(this,
                ContextCompat.getColor(this, R.color.common_h1), DensityUtils.dp2px(2.0F)));

        new IndicatorPagerHelper(mSivSort, mViewpager)
                .setAdapter(new BookSortPagerAdapter(getSupportFragmentManager()));
    }
}
