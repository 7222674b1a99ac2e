/*
 * Connects ZhishuFragment's three annotated view fields to views in the inflated layout and routes
 * back-button clicks to backToFirst; unbind undoes all of it.
 */
package com.weltevik.writing.ui.home.original;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltevik.writing.R;
import com.weltevik.writing.widgets.gallery.SpeedRecyclerView;

public class ZhishuFragment_ViewBinding implements Unbinder {
  private ZhishuFragment target;

  /**
   * Kept only so that unbind can remove the click listener from the back button.
   */
  private View viewZhishuBack;

  @UiThread
  public ZhishuFragment_ViewBinding(final ZhishuFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing from source; the quoted text is used in the
    // error message.
    view = Utils.findRequiredView(source, R.id.iv_zhishu_back, "field 'mIvBack' and method 'backToFirst'");
    target.mIvBack = Utils.castView(view, R.id.iv_zhishu_back, "field 'mIvBack'", ImageView.class);
    viewZhishuBack = view;
    // DebouncingOnClickListener ignores further clicks for a short time after one is handled, so
    // quick repeated taps trigger a single scroll.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backToFirst();
      }
    });
    target.mRvZhishu = Utils.findRequiredViewAsType(source, R.id.srv_zhishu, "field 'mRvZhishu'", SpeedRecyclerView.class);
    target.mRvDots = Utils.findRequiredViewAsType(source, R.id.rv_zhishu_dot, "field 'mRvDots'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhishuFragment target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, ZhishuFragment's show and hide back-button methods return early on the null
    // field.
    target.mIvBack = null;
    target.mRvZhishu = null;
    target.mRvDots = null;

    viewZhishuBack.setOnClickListener(null);
    viewZhishuBack = null;
  }
}
