/*
 * Shows the user's posts screen as two tabs over a view pager. IndicatorPagerHelper ties the
 * indicator strip to the pager, and an inline adapter supplies both each tab's label and the
 * fragment for each page. Page 0 lists published posts and page 1 lists replies, so the tab count,
 * the title array and the fragment choice must stay in step.
 */
package com.weltevik.writing.ui.mine.post;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.weltevik.writing.R;
import com.weltevik.writing.base.BaseSwipeBackActivity;
import com.weltevik.writing.util.ViewUtils;
import com.weltevik.writing.widgets.viewpager.SViewPager;
import com.weltevik.writing.widgets.viewpager.indicator.IndicatorPagerHelper;
import com.weltevik.writing.widgets.viewpager.indicator.ScrollIndicatorView;

public class MyPostsActivity extends BaseSwipeBackActivity {

    @BindView(R.id.siv_mine_posts) ScrollIndicatorView mSivPosts;
    @BindView(R.id.vp_mine_posts)  SViewPager         mVpPosts;

    /**
     * Launches the screen with an explicit intent that carries no extras.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, MyPostsActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_posts;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.my_posts);
    }

    @Override
    protected void initViews() {
        mSivPosts.setScrollBar(ViewUtils.createIndicatorDrawable(mSivPosts,
                ContextCompat.getColor(this, R.color.colorPrimary)));
        // A limit of 2 is more than the one neighbour a two-page pager has, so both fragments are
        // kept once created rather than torn down on swipe.
        mVpPosts.setOffscreenPageLimit(2);
        mVpPosts.setEnableScroll(true);
        IndicatorPagerHelper indicatorPagerHelper = new IndicatorPagerHelper(mSivPosts, mVpPosts);
        IndicatorPagerHelper.IndicatorPagerAdapter adapter =
                new IndicatorPagerHelper.IndicatorPagerAdapter(getSupportFragmentManager()) {
                    // Labels are indexed by tab position: index 0 must match the publish fragment
                    // and index 1 the reply fragment returned by getItem.
                    String[] titles = new String[]{
                            "我发布的", "我回复的"
                    };

                    @Override
                    public int getCount() {
                        // Fixed at two. Raising it without growing titles would make getTabView
                        // index past the array.
                        return 2;
                    }

                    @Override
                    public View getTabView(int position, View convertView, ViewGroup parent) {
                        return ViewUtils.createTextView(titles[position], 14,
                                ContextCompat.getColor(MyPostsActivity.this.context, R.color.common_h1));
                    }

                    @Override
                    public Fragment getItem(int position) {
                        // Any position other than 0 falls to the reply fragment, and a new
                        // instance is built on each call.
                        return position == 0 ? MyPostsPublishFragment.newInstance()
                                : MyPostsReplyFragment.newInstance();
                    }
                };
        indicatorPagerHelper.setAdapter(adapter);
    }
}
