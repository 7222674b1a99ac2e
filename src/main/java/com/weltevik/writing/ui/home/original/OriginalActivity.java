/*
 * Hosts the original-content screen: a pager of fragments from DiscoverPagerAdapter, tied to a
 * scrolling tab indicator through IndicatorPagerHelper. The indicator bar uses the common_h1 color
 * and a 2dp size. Callers open the screen through start with any Context.
 */
package com.weltevik.writing.ui.home.original;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;

import butterknife.BindView;

import com.weltevik.writing.R;
import com.weltevik.writing.base.BaseSwipeBackActivity;
import com.weltevik.writing.ui.adapter2.DiscoverPagerAdapter;
import com.weltevik.writing.util.DensityUtils;
import com.weltevik.writing.widgets.viewpager.SViewPager;
import com.weltevik.writing.widgets.viewpager.indicator.IndicatorPagerHelper;
import com.weltevik.writing.widgets.viewpager.indicator.ScrollIndicatorView;
import com.weltevik.writing.widgets.viewpager.indicator.item.TextWidthIndicator;

public class OriginalActivity extends BaseSwipeBackActivity {

    @BindView(R.id.siv_home_original) ScrollIndicatorView mSivOriginal;
    @BindView(R.id.vp_home_original) SViewPager mViewpager;

    private DiscoverPagerAdapter pagerAdapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, OriginalActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_original;
    }

    @Override
    protected void initViews() {
        mViewpager.setOffscreenPageLimit(3);
        // Swiping between pages is switched on here, in addition to tapping the tab indicator.
        mViewpager.setEnableScroll(true);
        mSivOriginal.setScrollBar(new TextWidthIndicator(
                this,
                mSivOriginal,
                ContextCompat.getColor(this, R.color.common_h1),
                DensityUtils.dp2px(2.0F)
        ));
        IndicatorPagerHelper helper = new IndicatorPagerHelper(mSivOriginal, mViewpager);
        // The adapter is also kept in a field so that onBackPressed can query it.
        helper.setAdapter(pagerAdapter = new DiscoverPagerAdapter(getSupportFragmentManager()));
    }

    @Override
    public void onBackPressed() {
        // Back closes the activity only when there is no adapter yet or isDiscoverReady returns
        // true. Otherwise the press is consumed here and nothing happens.
        if (pagerAdapter == null || pagerAdapter.isDiscoverReady()) {
            super.onBackPressed();
        }
    }
}
