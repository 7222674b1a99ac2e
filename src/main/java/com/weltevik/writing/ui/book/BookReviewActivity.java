/*
 * Shows one book review handed over through an Intent. start() packs the review as a serializable
 * extra under "review" and launches the screen. initViews reads that extra back and fills the
 * title, time and content views.
 */
package com.weltevik.writing.ui.book;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.weltevik.writing.R;
import com.weltevik.writing.base.BaseSwipeBackActivity;
import com.weltevik.writing.bean.resp.BookDetailData;
import com.weltevik.writing.util.DateUtils;

/**
 * Desc: 书评详情页
 */
public class BookReviewActivity extends BaseSwipeBackActivity {

    @BindView(R.id.tv_review_title)
    TextView mTvTitle;
    @BindView(R.id.tv_review_time)
    TextView mTvTime;
    @BindView(R.id.tv_review_content)
    TextView mTvContent;

    private BookDetailData.BookReview review;

    public static void start(Activity activity, BookDetailData.BookReview data, View source) {
        Intent intent = new Intent(activity, BookReviewActivity.class);
        intent.putExtra("review", data);

        // On API 21 and later, source animates into the new screen as the shared element named
        // "review". Older versions start the screen with no transition.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(activity, source, "review");
            activity.startActivity(intent, options.toBundle());
        } else activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_book_review;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.book_review);
    }

    @Override
    protected void initViews() {
        // The extra is set by start(); without it review is null and the next line throws
        // NullPointerException.
        review = (BookDetailData.BookReview) getIntent().getSerializableExtra("review");
        // commentTime is treated as seconds. Multiplying by 1000L keeps the product a long, so
        // 1,500,000,000 s becomes 1,500,000,000,000 ms instead of overflowing int.
        mTvTime.setText(DateUtils.formatDate(review.commentTime * 1000L));
        mTvTitle.setText(review.title);
        mTvContent.setText(review.content);
    }
}
