/*
 * Binds the bar home fragment's nine views from a root view and sends clicks on the official,
 * author and hot-post refresh icons to officialBars, authorBars and refreshHtoTopic. unbind nulls
 * those fields, detaches the three listeners, and can run only once.
 */
package com.weltevik.writing.ui.bar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltevik.looper.CircleIndicator;
import com.weltevik.looper.LoopViewPager;
import com.weltevik.writing.R;
import com.weltevik.writing.widgets.CommonRefreshLayout;
import com.weltevik.writing.widgets.EmptyRecyclerView;
import com.weltevik.writing.widgets.EmptyView;

public class BarsFragment_ViewBinding implements Unbinder {
  private BarsFragment target;

  /**
   * Kept only so unbind can detach the listeners; none of these is stored in the fragment.
   */
  private View officialView;
  private View authorView;
  private View refreshView;

  @UiThread
  public BarsFragment_ViewBinding(BarsFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, when the id is missing or the view has another class.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mTvTitle'", TextView.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_bars, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mLvpBanner = Utils.findRequiredViewAsType(source, R.id.vp_bar_banner, "field 'mLvpBanner'", LoopViewPager.class);
    target.mCiBanner = Utils.findRequiredViewAsType(source, R.id.ci_bar_banner, "field 'mCiBanner'", CircleIndicator.class);
    target.mRvHotBar = Utils.findRequiredViewAsType(source, R.id.rv_bar_hot_bar, "field 'mRvHotBar'", RecyclerView.class);
    target.mCflHotTopic = Utils.findRequiredViewAsType(source, R.id.cfl_bars, "field 'mCflHotTopic'", CommonRefreshLayout.class);
    target.mRvHotTopic = Utils.findRequiredViewAsType(source, R.id.rv_bar_hot_topic, "field 'mRvHotTopic'", EmptyRecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyView.class);
    view = Utils.findRequiredView(source, R.id.iv_bar_official, "method 'officialBars'");
    officialView = view;
    // The debouncing listener ignores further clicks until a task it posts has run, so a quick
    // double tap calls officialBars once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.officialBars();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_bar_author, "method 'authorBars'");
    authorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.authorBars();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_bar_hot_topic_refresh, "method 'refreshHtoTopic'");
    refreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The refresh icon is looked up without a type check, so castParam checks it at click
        // time: it passes the clicked view as the ImageView argument and throws if the view is of
        // another class.
        target.refreshHtoTopic(Utils.<ImageView>castParam(p0, "doClick", 0, "refreshHtoTopic", 0, ImageView.class));
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BarsFragment target = this.target;
    // Clearing target before the fields makes a second call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mAppBarLayout = null;
    target.mSwipeRefreshLayout = null;
    target.mLvpBanner = null;
    target.mCiBanner = null;
    target.mRvHotBar = null;
    target.mCflHotTopic = null;
    target.mRvHotTopic = null;
    target.emptyView = null;

    // Removing the listeners drops the anonymous classes that hold the fragment, so the views no
    // longer reach it.
    officialView.setOnClickListener(null);
    officialView = null;
    authorView.setOnClickListener(null);
    authorView = null;
    refreshView.setOnClickListener(null);
    refreshView = null;
  }
}
