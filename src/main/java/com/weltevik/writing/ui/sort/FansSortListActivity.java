/*
 * Hosts two ranking pages under a two-tab switcher. Each page is a FansSortListFragment for num,
 * with a sortType derived from the tab position and the type extra. Tab switches reach switchPage
 * through SortTabSwitchListener, which sets the pager's current item.
 */
package com.weltevik.writing.ui.sort;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.weltevik.writing.R;
import com.weltevik.writing.base.BaseSwipeBackActivity;
import com.weltevik.writing.widgets.SwitchMultiButton;
import com.weltevik.writing.widgets.viewpager.SViewPager;

import java.util.Arrays;

public class FansSortListActivity extends BaseSwipeBackActivity {


    @BindView(R.id.smb_sort)
    SwitchMultiButton mSmbSort;
    @BindView(R.id.vp_sort)
    SViewPager mVpSort;

    private String mNum;
    private int mType;

    /**
     * Starts this activity with num and type as extras, which initViews reads back.
     */
    public static void start(Context context, String num, int type) {
        Intent starter = new Intent(context, FansSortListActivity.class);
        starter.putExtra("num", num);
        starter.putExtra("type", type);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fans_sort;
    }

    @Override
    protected void initViews() {
        // type defaults to 1 when the extra is absent.
        mType = getIntent().getIntExtra("type", 1);
        mNum = getIntent().getStringExtra("num");

        mVpSort.setEnableScroll(false);
        mVpSort.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Type 1 maps tab 0 to sortType 3 and tab 1 to sortType 4; any other type maps
                // them to 1 and 2. So type 2 on the second tab gives sortType 2.
                int sortType;
                if (position == 0) {
                    if (mType == 1) {
                        sortType = 3;
                    } else {
                        sortType = 1;
                    }
                } else {
                    if (mType == 1) {
                        sortType = 4;
                    } else {
                        sortType = 2;
                    }
                }
                return FansSortListFragment.newInstance(mNum, sortType);
            }

            @Override
            public int getCount() {
                // Two pages, one for each of the two tab labels set below.
                return 2;
            }
        });
        mSmbSort.setTabTexts(Arrays.asList("荣誉榜","鲜花榜"))
                .setOnSwitchListener(SortTabSwitchListener.create(this));
    }

    void switchPage(int position, String text) {
        mVpSort.setCurrentItem(position);
    }
}
