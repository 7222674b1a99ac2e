/*
 * Fills HotTopicFragment's refresh layout, list and empty-view fields from its inflated layout,
 * and unbind clears them again. The list is looked up as the custom EmptyRecyclerView type, while
 * the empty view is kept as a plain View.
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

public class HotTopicFragment_ViewBinding implements Unbinder {
  private HotTopicFragment target;

  @UiThread
  public HotTopicFragment_ViewBinding(HotTopicFragment target, View source) {
    this.target = target;

    target.mCflHotTopic = Utils.findRequiredViewAsType(source, R.id.cfl_hot_topic, "field 'mCflHotTopic'", CommonRefreshLayout.class);
    target.mRvHotTopic = Utils.findRequiredViewAsType(source, R.id.rv_bar_hot_topic, "field 'mRvHotTopic'", EmptyRecyclerView.class);
    // Uses findRequiredView without a type check because the field is a plain View, so any view
    // with this id is accepted. A missing id still throws.
    target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HotTopicFragment target = this.target;
    // Throws when unbind runs twice on the same binding, because the first call has already set
    // target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views go once the fragment's view is destroyed, while the
    // fragment itself may live on.
    target.mCflHotTopic = null;
    target.mRvHotTopic = null;
    target.emptyView = null;
  }
}
