/*
 * ButterKnife view binding for MoreActivity: the constructor finds the grid and the heading
 * TextView by id, checks each view's type and assigns them to the activity. unbind nulls both
 * fields and throws if the binding was already cleared.
 */
package com.weltevik.writing.ui.home.more;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltevik.writing.R;

public class MoreActivity_ViewBinding implements Unbinder {
  private MoreActivity target;

  @UiThread
  public MoreActivity_ViewBinding(MoreActivity target, View source) {
    this.target = target;

    target.mRvMore = Utils.findRequiredViewAsType(source, R.id.rv_more, "field 'mRvMore'", RecyclerView.class);
    target.mTvMoreTitle = Utils.findRequiredViewAsType(source, R.id.tv_more_title, "field 'mTvMoreTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvMore = null;
    target.mTvMoreTitle = null;
  }
}
