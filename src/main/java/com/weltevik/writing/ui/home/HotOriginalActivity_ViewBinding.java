/*
 * Binds HotOriginalActivity's single RecyclerView field from the given source view and clears it
 * on unbind. The lookup throws IllegalStateException when rv_hot_original is missing or is not a
 * RecyclerView. A second unbind throws because target is already null.
 */
package com.weltevik.writing.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltevik.writing.R;

public class HotOriginalActivity_ViewBinding implements Unbinder {
  private HotOriginalActivity target;

  @UiThread
  public HotOriginalActivity_ViewBinding(HotOriginalActivity target, View source) {
    this.target = target;

    target.mRvHotOriginal = Utils.findRequiredViewAsType(source, R.id.rv_hot_original, "field 'mRvHotOriginal'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotOriginalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvHotOriginal = null;
  }
}
