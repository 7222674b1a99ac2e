/*
 * Fills HotBarFragment's single RecyclerView field from the inflated layout, and unbind clears it
 * again. A second unbind on the same binding throws.
 */
package com.weltevik.writing.ui.bar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltevik.writing.R;

public class HotBarFragment_ViewBinding implements Unbinder {
  private HotBarFragment target;

  @UiThread
  public HotBarFragment_ViewBinding(HotBarFragment target, View source) {
    this.target = target;

    // Fails at once if the layout has no view with this id, or if that view is not a RecyclerView.
    target.mRvBarList = Utils.findRequiredViewAsType(source, R.id.rv_bar_list, "field 'mRvBarList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotBarFragment target = this.target;
    // Guards against a repeated unbind, since the target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvBarList = null;
  }
}
