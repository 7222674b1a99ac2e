/*
 * Looks up the views of a bar detail screen in a given root view, stores them in the activity's
 * fields, and routes clicks on three of them to the activity's star, notification and publish
 * methods. The constructor does all binding at once and is marked for the UI thread. unbind
 * reverses it by nulling each field and detaching each listener, and it may be called only once.
 */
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
import com.weltevik.writing.widgets.CommonRefreshLayout;
import com.weltevik.writing.widgets.EmptyRecyclerView;
import com.weltevik.writing.widgets.EmptyView;
import com.weltevik.writing.widgets.viewpager.SViewPager;
import com.weltevik.writing.widgets.viewpager.indicator.ScrollIndicatorView;

public class BarDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; a null value is how a second unbind call
   * is detected.
   */
  private BarDetailActivity target;

  /**
   * These three views are kept so unbind can remove their listeners; only the star view also
   * reaches the activity, through mTvStar.
   */
  private View starView;
  private View notificationView;
  private View publishView;

  @UiThread
  public BarDetailActivity_ViewBinding(BarDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field when the id is missing from the layout, so
    // construction stops at that view rather than leaving a null field; the AsType variants also
    // throw when the view is of another class.
    target.mShadowView = Utils.findRequiredView(source, R.id.bar_shadow_view, "field 'mShadowView'");
    target.mIvTop = Utils.findRequiredViewAsType(source, R.id.iv_bar_detail_top, "field 'mIvTop'", ImageView.class);
    target.mIvCover = Utils.findRequiredViewAsType(source, R.id.iv_bar_detail_avatar, "field 'mIvCover'", ImageView.class);
    target.mTvBarName = Utils.findRequiredViewAsType(source, R.id.tv_bar_detail_name, "field 'mTvBarName'", TextView.class);
    target.mIvLevel = Utils.findRequiredViewAsType(source, R.id.iv_bar_detail_level, "field 'mIvLevel'", ImageView.class);
    target.mTvFansCount = Utils.findRequiredViewAsType(source, R.id.tv_bar_fans_count, "field 'mTvFansCount'", TextView.class);
    target.mTvPostsCount = Utils.findRequiredViewAsType(source, R.id.tv_bar_posts_count, "field 'mTvPostsCount'", TextView.class);
    // The star view is looked up once and used twice: it is cast into mTvStar and given the click
    // listener, which is why its error text names both the field and the method.
    view = Utils.findRequiredView(source, R.id.tv_bar_detail_star, "field 'mTvStar' and method 'star'");
    target.mTvStar = Utils.castView(view, R.id.tv_bar_detail_star, "field 'mTvStar'", TextView.class);
    starView = view;
    // DebouncingOnClickListener ignores further clicks until a task it posts to the view has run,
    // so a quick double tap calls star once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.star();
      }
    });
    target.mRvTopPosts = Utils.findRequiredViewAsType(source, R.id.rv_bar_detail_top_post, "field 'mRvTopPosts'", RecyclerView.class);
    target.mLLBarBooks = Utils.findRequiredViewAsType(source, R.id.ll_bar_books, "field 'mLLBarBooks'", LinearLayout.class);
    target.mSivBooksName = Utils.findRequiredViewAsType(source, R.id.siv_bar_books_name, "field 'mSivBooksName'", ScrollIndicatorView.class);
    target.mVpBooks = Utils.findRequiredViewAsType(source, R.id.vp_bar_books, "field 'mVpBooks'", SViewPager.class);
    target.mSivPostType = Utils.findRequiredViewAsType(source, R.id.siv_bar_post_type, "field 'mSivPostType'", ScrollIndicatorView.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_bar_detail, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mLoadMoreLayout = Utils.findRequiredViewAsType(source, R.id.cfl_bar_detail_review, "field 'mLoadMoreLayout'", CommonRefreshLayout.class);
    target.mRvComments = Utils.findRequiredViewAsType(source, R.id.rv_bar_comments, "field 'mRvComments'", EmptyRecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyView.class);
    // The notification view has no field in the activity; it is bound only for its click.
    view = Utils.findRequiredView(source, R.id.fl_bar_notification, "method 'notification'");
    notificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.notification();
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_scroll, "method 'publish'");
    publishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.publish();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BarDetailActivity target = this.target;
    // Clearing target before the fields means a repeated call fails here instead of nulling the
    // fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mShadowView = null;
    target.mIvTop = null;
    target.mIvCover = null;
    target.mTvBarName = null;
    target.mIvLevel = null;
    target.mTvFansCount = null;
    target.mTvPostsCount = null;
    target.mTvStar = null;
    target.mRvTopPosts = null;
    target.mLLBarBooks = null;
    target.mSivBooksName = null;
    target.mVpBooks = null;
    target.mSivPostType = null;
    target.mAppBarLayout = null;
    target.mSwipeRefreshLayout = null;
    target.mLoadMoreLayout = null;
    target.mRvComments = null;
    target.emptyView = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer reach it after unbind.
    starView.setOnClickListener(null);
    starView = null;
    notificationView.setOnClickListener(null);
    notificationView = null;
    publishView.setOnClickListener(null);
    publishView = null;
  }
}
