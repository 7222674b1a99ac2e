package com.weltevik.writing.ui.bar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltevik.writing.R;
import com.weltevik.writing.widgets.CircleImageView;
import com.weltevik.writing.widgets.CommonRefreshLayout;
import com.weltevik.writing.widgets.EmptyRecyclerView;
import com.weltevik.writing.widgets.EmptyView;
import com.weltevik.writing.widgets.comment.CommentBar;

/**
 * Binds PostDetailActivity's views and click handlers. Each view with a click handler is kept in
 * its own field so unbind() can remove the listener.
 */
public class PostDetailActivity_ViewBinding implements Unbinder {
  private PostDetailActivity target;

  private View viewUserName;

  private View viewPostContent;

  private View viewBar;

  private View viewBarStar;

  private View viewOnlyLandlord;

  private View viewFollow;

  private View viewMore;

  private View viewGood;

  private View viewComment;

  private View viewReward;

  private View viewRewardSort;

  @UiThread
  public PostDetailActivity_ViewBinding(PostDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_post_detail, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_post_detail_avatar, "field 'mIvAvatar'", CircleImageView.class);
    // One lookup serves both the field and the click method.
    view = Utils.findRequiredView(source, R.id.tv_post_user_nickname, "field 'mTvUserName' and method 'landlordInfo'");
    target.mTvUserName = Utils.castView(view, R.id.tv_post_user_nickname, "field 'mTvUserName'", TextView.class);
    viewUserName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.landlordInfo();
      }
    });
    target.mIvAuth = Utils.findRequiredViewAsType(source, R.id.iv_bar_post_detail_user_auth, "field 'mIvAuth'", ImageView.class);
    target.mIvBarGrade = Utils.findRequiredViewAsType(source, R.id.iv_post_user_bar_grade, "field 'mIvBarGrade'", ImageView.class);
    target.mTvPublishTime = Utils.findRequiredViewAsType(source, R.id.tv_post_time, "field 'mTvPublishTime'", TextView.class);
    target.mIvRead = Utils.findRequiredViewAsType(source, R.id.iv_post_read, "field 'mIvRead'", ImageView.class);
    target.mTvPostTitle = Utils.findRequiredViewAsType(source, R.id.tv_post_title, "field 'mTvPostTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_post_content, "field 'mTvPostContent' and method 'read'");
    target.mTvPostContent = Utils.castView(view, R.id.tv_post_content, "field 'mTvPostContent'", TextView.class);
    viewPostContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.read();
      }
    });
    target.mRvImages = Utils.findRequiredViewAsType(source, R.id.rv_post_detail_images, "field 'mRvImages'", RecyclerView.class);
    target.mIvGood = Utils.findRequiredViewAsType(source, R.id.iv_post_good, "field 'mIvGood'", ImageView.class);
    target.mTvPostLikeCounts = Utils.findRequiredViewAsType(source, R.id.tv_post_good_counts, "field 'mTvPostLikeCounts'", TextView.class);
    target.mTvCommentCounts = Utils.findRequiredViewAsType(source, R.id.tv_bar_post_comment_counts, "field 'mTvCommentCounts'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_post_detail_bar, "field 'mLLBar' and method 'barDetail'");
    target.mLLBar = Utils.castView(view, R.id.ll_post_detail_bar, "field 'mLLBar'", LinearLayout.class);
    viewBar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.barDetail();
      }
    });
    target.mIvBarCover = Utils.findRequiredViewAsType(source, R.id.iv_post_detail_bar_cover, "field 'mIvBarCover'", ImageView.class);
    target.mTvBarName = Utils.findRequiredViewAsType(source, R.id.tv_post_detail_bar_name, "field 'mTvBarName'", TextView.class);
    target.mTvBarBrief = Utils.findRequiredViewAsType(source, R.id.tv_post_detail_bar_brief, "field 'mTvBarBrief'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_post_detail_bar_star, "field 'mTvBarStar' and method 'barStar'");
    target.mTvBarStar = Utils.castView(view, R.id.tv_post_detail_bar_star, "field 'mTvBarStar'", TextView.class);
    viewBarStar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.barStar();
      }
    });
    target.mLLBookDetail = Utils.findRequiredViewAsType(source, R.id.ll_post_detail_book, "field 'mLLBookDetail'", LinearLayout.class);
    target.mLLBook = Utils.findRequiredViewAsType(source, R.id.ll_post_book, "field 'mLLBook'", LinearLayout.class);
    target.mIvBookCover = Utils.findRequiredViewAsType(source, R.id.iv_post_detail_book_cover, "field 'mIvBookCover'", ImageView.class);
    target.mTvBookName = Utils.findRequiredViewAsType(source, R.id.tv_post_detail_book_name, "field 'mTvBookName'", TextView.class);
    target.mTvBookInfo = Utils.findRequiredViewAsType(source, R.id.tv_post_detail_book_info, "field 'mTvBookInfo'", TextView.class);
    target.mTvBookAuthor = Utils.findRequiredViewAsType(source, R.id.tv_post_detail_book_author, "field 'mTvBookAuthor'", TextView.class);
    target.mTvBookLastUpdate = Utils.findRequiredViewAsType(source, R.id.tv_post_detail_book_last_update, "field 'mTvBookLastUpdate'", TextView.class);
    target.mTvRewardCounts = Utils.findRequiredViewAsType(source, R.id.tv_bar_post_reward_counts, "field 'mTvRewardCounts'", TextView.class);
    target.mRvComments = Utils.findRequiredViewAsType(source, R.id.rv_bar_post_comments, "field 'mRvComments'", EmptyRecyclerView.class);
    target.mLoadMoreLayout = Utils.findRequiredViewAsType(source, R.id.cfl_bar_post_comments, "field 'mLoadMoreLayout'", CommonRefreshLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyView.class);
    target.mCommentBar = Utils.findRequiredViewAsType(source, R.id.comment_bar, "field 'mCommentBar'", CommentBar.class);
    target.mRvPostLikes = Utils.findRequiredViewAsType(source, R.id.rv_bar_comment_goods, "field 'mRvPostLikes'", RecyclerView.class);
    // These views are bound only for their click handlers; the handlers taking a View get the
    // clicked view itself.
    view = Utils.findRequiredView(source, R.id.tv_post_only_ll, "method 'landlord'");
    viewOnlyLandlord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.landlord(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_item_bar_homepage_follow, "method 'follow'");
    viewFollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.follow(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_bar_post_detail_more, "method 'more'");
    viewMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.more(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_post_good, "method 'good'");
    viewGood = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.good(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_post_comment, "method 'comment'");
    viewComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.comment();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_post_reward, "method 'reward'");
    viewReward = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reward();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_post_reward_sort, "method 'sort'");
    viewRewardSort = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sort(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PostDetailActivity target = this.target;
    // Unbind may run only once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAppBarLayout = null;
    target.mSwipeRefreshLayout = null;
    target.mIvAvatar = null;
    target.mTvUserName = null;
    target.mIvAuth = null;
    target.mIvBarGrade = null;
    target.mTvPublishTime = null;
    target.mIvRead = null;
    target.mTvPostTitle = null;
    target.mTvPostContent = null;
    target.mRvImages = null;
    target.mIvGood = null;
    target.mTvPostLikeCounts = null;
    target.mTvCommentCounts = null;
    target.mLLBar = null;
    target.mIvBarCover = null;
    target.mTvBarName = null;
    target.mTvBarBrief = null;
    target.mTvBarStar = null;
    target.mLLBookDetail = null;
    target.mLLBook = null;
    target.mIvBookCover = null;
    target.mTvBookName = null;
    target.mTvBookInfo = null;
    target.mTvBookAuthor = null;
    target.mTvBookLastUpdate = null;
    target.mTvRewardCounts = null;
    target.mRvComments = null;
    target.mLoadMoreLayout = null;
    target.emptyView = null;
    target.mCommentBar = null;
    target.mRvPostLikes = null;

    // Listeners are removed so the views no longer call into the activity.
    viewUserName.setOnClickListener(null);
    viewUserName = null;
    viewPostContent.setOnClickListener(null);
    viewPostContent = null;
    viewBar.setOnClickListener(null);
    viewBar = null;
    viewBarStar.setOnClickListener(null);
    viewBarStar = null;
    viewOnlyLandlord.setOnClickListener(null);
    viewOnlyLandlord = null;
    viewFollow.setOnClickListener(null);
    viewFollow = null;
    viewMore.setOnClickListener(null);
    viewMore = null;
    viewGood.setOnClickListener(null);
    viewGood = null;
    viewComment.setOnClickListener(null);
    viewComment = null;
    viewReward.setOnClickListener(null);
    viewReward = null;
    viewRewardSort.setOnClickListener(null);
    viewRewardSort = null;
  }
}
