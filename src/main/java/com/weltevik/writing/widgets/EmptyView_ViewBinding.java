/*
 * Looks up the three child views of an EmptyView by id, stores them in its fields and clears those
 * fields again on unbind. The first unbind drops the target, so a second call throws
 * IllegalStateException.
 */
package com.weltevik.writing.widgets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltevik.writing.R;

public class EmptyView_ViewBinding implements Unbinder {
  private EmptyView target;

  @UiThread
  public EmptyView_ViewBinding(EmptyView target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing from the source or the view has another type, so the
    // inflated layout must contain all three ids.
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.iv_empty_view, "field 'mImageView'", ImageView.class);
    target.mTvInfo = Utils.findRequiredViewAsType(source, R.id.tv_empty_view, "field 'mTvInfo'", TextView.class);
    target.mTvButton = Utils.findRequiredViewAsType(source, R.id.tv_empty_view_button, "field 'mTvButton'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmptyView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.mTvInfo = null;
    target.mTvButton = null;
  }
}
