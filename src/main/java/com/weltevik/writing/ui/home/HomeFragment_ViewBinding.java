/*
 * Connects HomeFragment to its layout. The constructor looks up each view by id, casts it, assigns
 * the fragment's view fields, and attaches DebouncingOnClickListeners that forward clicks to the
 * fragment's handler methods. Views that carry a click handler are also kept in private fields,
 * because unbind needs them to remove those listeners. unbind reverses all of this and may run
 * only once per instance.
 */
package com.weltevik.writing.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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
import com.weltevik.writing.widgets.AdTextView;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  private View viewSearch;

  private View viewRefreshHotOriginal;

  private View viewOriginal;

  private View viewAuthors;

  private View viewMoreOriginal;

  private View viewNewUserGuide;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_home_search, "field 'mIvSearch' and method 'search'");
    target.mIvSearch = Utils.castView(view, R.id.iv_home_search, "field 'mIvSearch'", ImageView.class);
    viewSearch = view;
    // A tap on any DebouncingOnClickListener disables them all until a re-enable runnable it posts
    // runs on the main thread. Two taps in the same frame therefore reach the fragment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.search(v);
      }
    });
    target.mLvpBanner = Utils.findRequiredViewAsType(source, R.id.vp_home_banner, "field 'mLvpBanner'", LoopViewPager.class);
    target.mCiBanner = Utils.findRequiredViewAsType(source, R.id.ci_home_banner, "field 'mCiBanner'", CircleIndicator.class);
    target.mAtvNotice = Utils.findRequiredViewAsType(source, R.id.atv_home_notice, "field 'mAtvNotice'", AdTextView.class);
    target.mRvHotOriginal = Utils.findRequiredViewAsType(source, R.id.rv_home_hot_original, "field 'mRvHotOriginal'", RecyclerView.class);
    // The refresh view is both a fragment field and a click source, so it is stored in both
    // places.
    view = Utils.findRequiredView(source, R.id.tv_home_hot_original_refresh, "field 'mTvHotOriginalRefresh' and method 'refreshHotOriginal'");
    target.mTvHotOriginalRefresh = Utils.castView(view, R.id.tv_home_hot_original_refresh, "field 'mTvHotOriginalRefresh'", TextView.class);
    viewRefreshHotOriginal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.refreshHotOriginal();
      }
    });
    target.mRvHotUser = Utils.findRequiredViewAsType(source, R.id.rv_hot_user, "field 'mRvHotUser'", RecyclerView.class);
    target.mRvZhishuRecommend = Utils.findRequiredViewAsType(source, R.id.rv_zhishu_recommend, "field 'mRvZhishuRecommend'", RecyclerView.class);
    target.mRvNewBar = Utils.findRequiredViewAsType(source, R.id.rv_home_hot_bar, "field 'mRvNewBar'", RecyclerView.class);
    // These four views have no fragment field. The binding's own references are the only handles
    // to them, used later to clear their listeners.
    view = Utils.findRequiredView(source, R.id.tv_home_original, "method 'original'");
    viewOriginal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.original();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_author, "method 'authors'");
    viewAuthors = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.authors();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hot_original_more, "method 'moreOriginal'");
    viewMoreOriginal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.moreOriginal(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_new_user_guide, "method 'newUserGuide'");
    viewNewUserGuide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.newUserGuide();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call finds target null and throws, so callers must unbind exactly once.
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment fields also makes mLvpBanner null again, which setUserVisibleHint
    // checks for.
    target.mIvSearch = null;
    target.mLvpBanner = null;
    target.mCiBanner = null;
    target.mAtvNotice = null;
    target.mRvHotOriginal = null;
    target.mTvHotOriginalRefresh = null;
    target.mRvHotUser = null;
    target.mRvZhishuRecommend = null;
    target.mRvNewBar = null;

    // Listeners are removed before the references are dropped, so a late click cannot call into
    // the fragment after unbind.
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewRefreshHotOriginal.setOnClickListener(null);
    viewRefreshHotOriginal = null;
    viewOriginal.setOnClickListener(null);
    viewOriginal = null;
    viewAuthors.setOnClickListener(null);
    viewAuthors = null;
    viewMoreOriginal.setOnClickListener(null);
    viewMoreOriginal = null;
    viewNewUserGuide.setOnClickListener(null);
    viewNewUserGuide = null;
  }
}
