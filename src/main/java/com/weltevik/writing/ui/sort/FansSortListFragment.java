/*
 * Shows a paged ranking area: a scroll indicator tied to a swipeable pager whose pages come from
 * FansSortPagerAdapter, built from the num and sort_type arguments.
 */
package com.weltevik.writing.ui.sort;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import butterknife.BindView;

import com.weltevik.writing.R;
import com.weltevik.writing.base.LazyFragment;
import com.weltevik.writing.ui.adapter2.FansSortPagerAdapter;
import com.weltevik.writing.util.DensityUtils;
import com.weltevik.writing.widgets.viewpager.SViewPager;
import com.weltevik.writing.widgets.viewpager.indicator.IndicatorPagerHelper;
import com.weltevik.writing.widgets.viewpager.indicator.ScrollIndicatorView;
import com.weltevik.writing.widgets.viewpager.indicator.item.ColorIndicator;

public class FansSortListFragment extends LazyFragment {

    @BindView(R.id.siv_sort_honor)
    ScrollIndicatorView mSivSort;
    @BindView(R.id.vp_sort_honor)
    SViewPager mVpSort;

    /**
     * The arguments set here are what initLazyData reads; sort_type falls back to 1 if absent.
     */
    public static Fragment newInstance(String num, int sortType) {
        Fragment fragment = new FansSortListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("num", num);
        bundle.putInt("sort_type", sortType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initLazyData(Bundle savedState) {
        super.initLazyData(savedState);
        inflateView(R.layout.fragment_fans_sort);

        mVpSort.setOffscreenPageLimit(3);
        mVpSort.setEnableScroll(true);
        // The indicator bar is drawn in colorPrimary, 2 dp thick after conversion to pixels.
        mSivSort.setScrollBar(new ColorIndicator(activity,
                ContextCompat.getColor(activity, R.color.colorPrimary),
                DensityUtils.dp2px(2.0F)));

        int sortType = getArguments().getInt("sort_type", 1);
        String num = getArguments().getString("num");
        // IndicatorPagerHelper links the indicator to the pager. The adapter uses the child
        // fragment manager because its pages are nested inside this fragment.
        new IndicatorPagerHelper(mSivSort, mVpSort)
                .setAdapter(new FansSortPagerAdapter(getChildFragmentManager(), num, sortType));
    }
}
