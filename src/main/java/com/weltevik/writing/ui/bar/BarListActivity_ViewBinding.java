/*
 * Binds the activity's refresh layout, list and empty view from a root view and clears them again
 * in unbind, which may run only once.
 */
package com.weltevik.writing.ui.bar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltevik.writing.R;
import com.weltevik.writing.widgets.CommonRefreshLayout;
import com.weltevik.writing.widgets.EmptyRecyclerView;
import com.weltevik.writing.widgets.EmptyView;

public class BarListActivity_ViewBinding implements Unbinder {
  private BarListActivity target;

  @UiThread
  public BarListActivity_ViewBinding(BarListActivity target, View source) {
    this.target = target;

    // A missing id or a view of another class fails here with an exception naming the field.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.common_crl, "field 'mRefreshLayout'", CommonRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.common_rv, "field 'mRecyclerView'", EmptyRecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BarListActivity target = this.target;
    // target is nulled before the fields, so a second unbind throws rather than repeating the
    // work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.emptyView = null;
  }
}
