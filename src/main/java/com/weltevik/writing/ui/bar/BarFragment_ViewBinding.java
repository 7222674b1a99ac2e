/*
 * Fills the view fields of a BarFragment from its inflated layout and clears them again. The
 * constructor looks up each view by its id and casts it to the field's type. unbind nulls the same
 * fields and may be called only once per binding.
 */
package com.weltevik.writing.ui.bar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltevik.looper.CircleIndicator;
import com.weltevik.looper.LoopViewPager;
import com.weltevik.writing.R;
import com.weltevik.writing.widgets.viewpager.SViewPager;
import com.weltevik.writing.widgets.viewpager.indicator.ScrollIndicatorView;

public class BarFragment_ViewBinding implements Unbinder {
  private BarFragment target;

  @UiThread
  public BarFragment_ViewBinding(BarFragment target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is missing from the layout or the view
    // has another type, and the quoted field name goes into that error message.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mTvTitle'", TextView.class);
    target.mLvpBanner = Utils.findRequiredViewAsType(source, R.id.vp_bar_banner, "field 'mLvpBanner'", LoopViewPager.class);
    target.mCiBanner = Utils.findRequiredViewAsType(source, R.id.ci_bar_banner, "field 'mCiBanner'", CircleIndicator.class);
    target.mSivHot = Utils.findRequiredViewAsType(source, R.id.siv_bar_hot, "field 'mSivHot'", ScrollIndicatorView.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.vp_bar_hot, "field 'mViewpager'", SViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BarFragment target = this.target;
    // A second unbind call finds the target already null and fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding no longer holds the
    // fragment even though the fields are wiped through the local copy.
    this.target = null;

    target.mTvTitle = null;
    target.mLvpBanner = null;
    target.mCiBanner = null;
    target.mSivHot = null;
    target.mViewpager = null;
  }
}
