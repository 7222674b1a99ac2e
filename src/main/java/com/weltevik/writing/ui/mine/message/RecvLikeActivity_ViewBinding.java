/*
 * Binding runs once, in the constructor, after the activity's layout is inflated into source: each
 * view is looked up by id, cast to its widget type and written straight into the activity's
 * fields. unbind must then be called at most once.
 */
package com.weltevik.writing.ui.mine.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltevik.writing.R;
import com.weltevik.writing.widgets.CommonRefreshLayout;
import com.weltevik.writing.widgets.EmptyRecyclerView;
import com.weltevik.writing.widgets.EmptyView;

/**
 * Binds the three views of RecvLikeActivity from the inflated layout and clears them again on unbind.
 */
public class RecvLikeActivity_ViewBinding implements Unbinder {
  private RecvLikeActivity target;

  @UiThread
  public RecvLikeActivity_ViewBinding(RecvLikeActivity target, View source) {
    this.target = target;

    // The string names the field in the error Butter Knife raises when the id is missing from the
    // layout or the view has another type.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.common_crl, "field 'mRefreshLayout'", CommonRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.common_rv, "field 'mRecyclerView'", EmptyRecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecvLikeActivity target = this.target;
    // Clearing target on the first unbind makes a second call throw instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.emptyView = null;
  }
}
