/*
 * Two-tab pager that shows the same record fragment type on both pages and tells them apart only
 * by the integer passed to newInstance. Tab labels are text views built from the title array.
 */
package com.weltevik.writing.ui.adapter2;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;

import com.weltevik.writing.App;
import com.weltevik.writing.R;
import com.weltevik.writing.ui.mine.wallet.ConsumeRecordFragment;
import com.weltevik.writing.util.ViewUtils;
import com.weltevik.writing.widgets.viewpager.indicator.IndicatorPagerHelper;

public class ConsumeRecordPagerAdapter extends IndicatorPagerHelper.IndicatorPagerAdapter {

    private String[] titles = {"我的消费","我的收入"};
    public ConsumeRecordPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        // Two titles give two pages, at positions 0 and 1.
        return titles.length;
    }

    @Override
    public View getTabView(int position, View convertView, ViewGroup parent) {
        return ViewUtils.createTextView(titles[position], 14, ContextCompat.getColor(App.getContext(), R.color.common_h1));
    }

    @Override
    public Fragment getItem(int position) {
        // Position 0 maps to argument 0 and every other position maps to 1, so for both tabs that
        // exist the argument equals the position.
        switch (position){
            case 0:
                return ConsumeRecordFragment.newInstance(0);
            default:
                return ConsumeRecordFragment.newInstance(1);
        }
    }

}
