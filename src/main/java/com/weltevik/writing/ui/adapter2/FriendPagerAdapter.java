/*
 * Three-tab pager for one user's pages, where the user id given to the constructor goes to each
 * page fragment and the position picks which of three fragment types is built. Tab views are text
 * labels from the title array, so the array order must match the switch cases.
 */
package com.weltevik.writing.ui.adapter2;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;

import com.weltevik.writing.App;
import com.weltevik.writing.R;
import com.weltevik.writing.ui.friend.FriendBarsFragment;
import com.weltevik.writing.ui.friend.FriendOriginalFragment;
import com.weltevik.writing.ui.friend.FriendPostsFragment;
import com.weltevik.writing.util.ViewUtils;
import com.weltevik.writing.widgets.viewpager.indicator.IndicatorPagerHelper;

public class FriendPagerAdapter extends IndicatorPagerHelper.IndicatorPagerAdapter {

    private String[] titles = new String[] {"TA的原创", "TA的动态", "TA的坑吧"};

    /**
     * The same id goes to every page and does not change for the adapter's life.
     */
    private long userId;

    public FriendPagerAdapter(FragmentManager fm, long userId) {
        super(fm);
        this.userId = userId;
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
        switch (position) {
            case 0:
                return FriendOriginalFragment.newInstance(userId);
            case 1:
                return FriendPostsFragment.newInstance(userId);
            default:
                // The default covers position 2 and any position beyond it.
                return FriendBarsFragment.newInstance(userId);
        }
    }
}
