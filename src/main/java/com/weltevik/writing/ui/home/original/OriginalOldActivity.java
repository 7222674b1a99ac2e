/*
 * Hosts a swipe-back screen whose tabs are a scrolling indicator strip linked to a swipeable pager
 * of fragments supplied by OriginalFragmentAdapter. initViews sets up the pager and the indicator
 * bar, joins them through IndicatorPagerHelper and hands the adapter to that helper. onBackPressed
 * then lets the adapter stop the screen from closing.
 */
package com.weltevik.writing.ui.home.original;

import android.support.v4.content.ContextCompat;

import butterknife.BindView;

import com.weltevik.writing.R;
import com.weltevik.writing.base.BaseSwipeBackActivity;
import com.weltevik.writing.util.DensityUtils;
import com.weltevik.writing.ui.adapter.fragment.OriginalFragmentAdapter;
import com.weltevik.writing.widgets.viewpager.SViewPager;
import com.weltevik.writing.widgets.viewpager.indicator.ScrollIndicatorView;
import com.weltevik.writing.widgets.viewpager.indicator.item.TextWidthIndicator;
import com.weltevik.writing.widgets.viewpager.indicator.IndicatorPagerHelper;

public class OriginalOldActivity extends BaseSwipeBackActivity {

    @BindView(R.id.siv_home_original)
    ScrollIndicatorView mSivOriginal;
    @BindView(R.id.vp_home_original)
    SViewPager mViewpager;

    private OriginalFragmentAdapter pagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_original;
    }

    @Override
    protected void initViews() {
        // 设置viewpager保留界面不重新加载的页面数量
        mViewpager.setOffscreenPageLimit(3);
        mViewpager.setEnableScroll(true);
        // The bar under the selected tab is drawn in the common_h1 color with a 2dp value
        // converted to pixels for the current screen density.
        mSivOriginal.setScrollBar(new TextWidthIndicator(this, mSivOriginal, ContextCompat.getColor(this, R.color.common_h1), DensityUtils.dp2px(2.0F)));
        IndicatorPagerHelper indicatorViewPager = new IndicatorPagerHelper(mSivOriginal, mViewpager);
        // 注意这里要用getSupportFragmentManager
        pagerAdapter = new OriginalFragmentAdapter(getSupportFragmentManager());
        indicatorViewPager.setAdapter(pagerAdapter);
    }

    @Override
    public void onBackPressed() {
        // A null adapter means initViews has not run, so the press goes to the default handling;
        // otherwise a false from canGoBack consumes the press and keeps the activity open.
        if (pagerAdapter != null && !pagerAdapter.canGoBack()) {
            return;
        }
        super.onBackPressed();
    }
}
