package com.weltevik.writing.ui.adapter2;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.weltevik.writing.ui.bar.BarsFragment;
import com.weltevik.writing.ui.home.HomeFragment;
import com.weltevik.writing.ui.mine.MineFragment;
import com.weltevik.writing.ui.shelf.ShelfFragment;

/**
 * MainActivity's four tab pages: home 0, shelf 1, comm 2, me 3. The order must match
 * MainActivity's tabViews. FragmentPagerAdapter makes the setUserVisibleHint calls that
 * LazyFragment waits for.
 */
public class MainPagerAdapter extends FragmentPagerAdapter {

    public MainPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return HomeFragment.newInstance();
            case 1:
                return ShelfFragment.newInstance();
            case 2:
                return BarsFragment.newInstance();
            default:
                return MineFragment.newInstance();
        }
    }

    @Override
    public int getCount() {
        return 4;
    }
}
