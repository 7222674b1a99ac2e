/*
 * Assigns SettledAuthorsActivity's three view fields from a root view by id. Each lookup is
 * required and type-checked. unbind clears the fields and throws if it is called a second time. No
 * click listeners are attached here.
 */
package com.weltevik.writing.ui.home.author;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltevik.writing.R;
import com.weltevik.writing.widgets.CommonRefreshLayout;
import com.weltevik.writing.widgets.EmptyRecyclerView;
import com.weltevik.writing.widgets.EmptyView;

public class SettledAuthorsActivity_ViewBinding implements Unbinder {
  private SettledAuthorsActivity target;

  @UiThread
  public SettledAuthorsActivity_ViewBinding(SettledAuthorsActivity target, View source) {
    this.target = target;

    // The description string names the field in the error raised if the id is missing or the view
    // has a different type.
    target.mCrlAuthors = Utils.findRequiredViewAsType(source, R.id.crl_authors, "field 'mCrlAuthors'", CommonRefreshLayout.class);
    target.mRvAuthors = Utils.findRequiredViewAsType(source, R.id.rv_authors, "field 'mRvAuthors'", EmptyRecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettledAuthorsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCrlAuthors = null;
    target.mRvAuthors = null;
    target.emptyView = null;
  }
}
