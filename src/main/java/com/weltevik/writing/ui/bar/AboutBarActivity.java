/*
 * Shows a bar's details from data carried in the launching intent. start puts a SimpleBarData
 * under the "bar_data" key, and initViews reads it back and fills the bound views with cover,
 * name, counts and excerpt. When the extra is absent, a short toast is shown and the views are
 * left unfilled.
 */
package com.weltevik.writing.ui.bar;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.weltevik.writing.R;
import com.weltevik.writing.base.BaseSwipeBackActivity;
import com.weltevik.writing.bean.resp.SimpleBarData;
import com.weltevik.writing.util.ImageLoader;
import com.weltevik.writing.util.ToastUtils;

/**
 * 坑吧介绍
 */

public class AboutBarActivity extends BaseSwipeBackActivity {

    @BindView(R.id.ll_about_bar_top)
    LinearLayout mLlTop;
    @BindView(R.id.iv_about_bar_cover)
    ImageView mIvCover;
    @BindView(R.id.tv_about_bar_name)
    TextView mTvName;
    @BindView(R.id.tv_about_bar_fans_count)
    TextView mTvFansCount;
    @BindView(R.id.tv_about_bar_posts_count)
    TextView mTvPostsCount;
    @BindView(R.id.tv_about_bar_books_count)
    TextView mTvBooksCount;
    @BindView(R.id.tv_about_bar_brief)
    TextView mTvBrief;
    /**
     * Read from the intent in initViews, and null if the extra was missing.
     */
    private SimpleBarData barData;

    public static void start(Context context, SimpleBarData barData) {
        Intent starter = new Intent(context, AboutBarActivity.class);
        // The key must match the one read in initViews, where the value comes back through
        // getSerializableExtra.
        starter.putExtra("bar_data", barData);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bar_about;
    }

    @Override
    protected String getTitleText() {
        return "关于本吧";
    }

    @Override
    protected void initViews() {
        // The cast expects the SimpleBarData type that start stores.
        barData = (SimpleBarData) getIntent().getSerializableExtra("bar_data");
        if (barData == null) {
            ToastUtils.showShort("暂无吧详情");
        } else {
            mLlTop.setBackgroundResource(R.mipmap.bar_about_us_bg);
            ImageLoader.loadImage(mIvCover, barData.barCover);
            mTvName.setText(barData.title);
            // Each count line is a format string resource filled with one value.
            mTvFansCount.setText(String.format(getString(R.string.bar_about_fans_count), barData.followNum));
            mTvPostsCount.setText(String.format(getString(R.string.bar_about_posts_count), barData.postsCount));
            // A null book list counts as zero books, so the text shows 0 instead of failing on
            // size().
            mTvBooksCount.setText(String.format(getString(R.string.bar_about_books_count), barData.bookList == null ? 0 : barData.bookList.size()));
            mTvBrief.setText(barData.barExcerpt);
        }
    }
}
