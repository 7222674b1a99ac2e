/*
 * Wires ImageListFragment's grid and complete button fields to their views and sends clicks on the
 * button to complete(). Both views are required, so a missing id or a wrong type throws during
 * binding. unbind clears the fields and the button's listener, and a second unbind throws.
 */
package com.weltevik.writing.ui.image;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltevik.writing.R;

public class ImageListFragment_ViewBinding implements Unbinder {
  private ImageListFragment target;

  /**
   * Kept only so that unbind can remove the click listener set on it.
   */
  private View completeView;

  @UiThread
  public ImageListFragment_ViewBinding(final ImageListFragment target, View source) {
    this.target = target;

    target.mRvImageList = Utils.findRequiredViewAsType(source, R.id.rv_image_list, "field 'mRvImageList'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_image_select_complete, "field 'mTvComplete' and method 'complete'");
    target.mTvComplete = Utils.castView(view, R.id.tv_image_select_complete, "field 'mTvComplete'", TextView.class);
    completeView = view;
    // DebouncingOnClickListener ignores further clicks until its reset is posted on the main
    // thread, so a quick double tap calls complete only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.complete();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvImageList = null;
    target.mTvComplete = null;

    completeView.setOnClickListener(null);
    completeView = null;
  }
}
