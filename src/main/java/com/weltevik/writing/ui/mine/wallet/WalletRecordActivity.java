/*
 * Shows consume records as swipeable pages under a scroll indicator. ConsumeRecordPagerAdapter
 * supplies the pages, and IndicatorPagerHelper keeps the indicator tabs and the SViewPager in
 * step; start opens the screen with no extras.
 */
package com.weltevik.writing.ui.mine.wallet;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;

import butterknife.BindView;

import com.weltevik.writing.R;
import com.weltevik.writing.base.BaseSwipeBackActivity;
import com.weltevik.writing.ui.adapter2.ConsumeRecordPagerAdapter;
import com.weltevik.writing.util.DensityUtils;
import com.weltevik.writing.widgets.viewpager.SViewPager;
import com.weltevik.writing.widgets.viewpager.indicator.IndicatorPagerHelper;
import com.weltevik.writing.widgets.viewpager.indicator.ScrollIndicatorView;
import com.weltevik.writing.widgets.viewpager.indicator.item.TextWidthIndicator;

public class WalletRecordActivity extends BaseSwipeBackActivity {

    private ConsumeRecordPagerAdapter pagerAdapter;

    @BindView(R.id.siv_mine_wallet)
    ScrollIndicatorView mSivOriginal;
    @BindView(R.id.vp_mine_wallet)
    SViewPager mViewpager;

    public static void start(Context ctx) {
        ctx.startActivity(new Intent(ctx, WalletRecordActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_wallet_record;
    }

    @Override
    protected void initViews() {
        // Keeps up to three pages on each side of the current one alive instead of destroying them
        // on swipe.
        mViewpager.setOffscreenPageLimit(3);
        mViewpager.setEnableScroll(true);
        // The bar under the selected tab uses the color common_h1, and its size argument is 2dp
        // converted to pixels.
        mSivOriginal.setScrollBar(new TextWidthIndicator(this, mSivOriginal,
                ContextCompat.getColor(this, R.color.common_h1), DensityUtils.dp2px(2.0F)));
        IndicatorPagerHelper helper = new IndicatorPagerHelper(mSivOriginal, mViewpager);
        // The adapter uses this activity's support fragment manager, so the page fragments belong
        // to this activity.
        pagerAdapter = new ConsumeRecordPagerAdapter(getSupportFragmentManager());
        helper.setAdapter(pagerAdapter);
    }
}
