/*
 * Opens a swipe-back screen of rank lists: a scrolling tab indicator on top of a paged set of
 * fragments. The start method launches it; getLayoutId supplies the layout, and initViews then
 * configures the two views that RankActivity_ViewBinding fills in. The fragments come from
 * PagerFragmentAdapter, and IndicatorPagerHelper keeps the tabs and the pages in step.
 */
package com.weltevik.writing.ui.home.rank;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;

import butterknife.BindView;

import com.weltevik.writing.R;
import com.weltevik.writing.base.BaseSwipeBackActivity;
import com.weltevik.writing.util.DensityUtils;
import com.weltevik.writing.ui.adapter.pager.PagerFragmentAdapter;
import com.weltevik.writing.widgets.viewpager.SViewPager;
import com.weltevik.writing.widgets.viewpager.indicator.ScrollIndicatorView;
import com.weltevik.writing.widgets.viewpager.indicator.item.TextWidthIndicator;
import com.weltevik.writing.widgets.viewpager.indicator.IndicatorPagerHelper;

public class RankActivity extends BaseSwipeBackActivity {


    @BindView(R.id.siv_home_rank)
    ScrollIndicatorView mSivRank;

    @BindView(R.id.vp_home_rank)
    SViewPager mViewpager;


    /**
     * Builds an explicit intent with no extras, so the screen needs no input from the caller.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, RankActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_rank;
    }

    @Override
    protected void initViews() {
        // Asks the pager to keep up to six neighbouring pages alive, so switching tabs does not
        // rebuild their fragments.
        this.mViewpager.setOffscreenPageLimit(6);
        this.mViewpager.setEnableScroll(true);
        // The underline takes the common_h1 colour, and its 2dp thickness is converted to pixels
        // for the device density.
        this.mSivRank.setScrollBar(new TextWidthIndicator(this, this.mSivRank, ContextCompat.getColor(this, R.color.common_h1), DensityUtils.dp2px(2.0f)));
        // Uses the activity's own fragment manager, so the page fragments belong to this activity.
        new IndicatorPagerHelper(this.mSivRank, this.mViewpager).setAdapter(new PagerFragmentAdapter(getSupportFragmentManager()));
    }


}
