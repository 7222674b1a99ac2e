/*
 * Shows a swipeable series of guide images, with one GuideFragment for each entry in guideImages
 * and a CircleIndicator that follows the current page. The isStartUp flag passed to start() is
 * read back in initViews and handed to every page. Only the final page is built with its last-page
 * flag set, so the closing action lives on that page.
 */
package com.weltevik.writing.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.weltevik.looper.CircleIndicator;
import com.weltevik.writing.R;
import com.weltevik.writing.base.BaseAppCompatActivity;
import com.weltevik.writing.util.StatusBarUtils;

/**
 * 引导页
 */

public class GuideActivity extends BaseAppCompatActivity {

    @BindView(R.id.vp_guide)
    ViewPager mViewPager;

    @BindView(R.id.ci_guide)
    CircleIndicator mIndicator;

    /**
     * Page order and page count both come from this array, so adding an image adds a page and
     * moves the last-page flag to the new final entry.
     */
    private int[] guideImages = {R.mipmap.guide_1, R.mipmap.guide_2, R.mipmap.guide_3,R.mipmap.guide_4};


    public static void start(Context context,boolean isStartUp) {
        Intent intent = new Intent(context, GuideActivity.class);
        // The same key is read back with a default of false in initViews, so an intent built
        // without start() is treated as not coming from launch.
        intent.putExtra("isStartUp",isStartUp);// 是不是从启动页开启的
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        // The status bar colour is set here, before the layout id is returned, with the base class
        // tint turned off.
        tintStatusBar = false;
        StatusBarUtils.setColor(this, 0x33333333);
        return R.layout.activity_guide;
    }


    private boolean isStartUp = false;

    @Override
    protected void initViews() {
        isStartUp = getIntent().getBooleanExtra("isStartUp", false);
        // The limit equals the page count, so with four images all four pages stay alive
        // offscreen.
        mViewPager.setOffscreenPageLimit(guideImages.length);
        mViewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                // With four images, index 3 (length - 1) gets isLast true and indices 0 to 2 get
                // false.
                return position < guideImages.length-1 ? GuideFragment.newInstance(false, guideImages[position], isStartUp)
                        : GuideFragment.newInstance(true, guideImages[position], isStartUp);
            }

            @Override
            public int getCount() {
                return guideImages.length;
            }
        });

        mIndicator.setViewPager(mViewPager);
    }
}
