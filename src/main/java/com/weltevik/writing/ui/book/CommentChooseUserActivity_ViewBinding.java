/*
 * ButterKnife view binding for CommentChooseUserActivity: the constructor looks up the user list
 * and the search field in the given view and assigns them to the activity's fields, and unbind
 * clears them again.
 */
package com.weltevik.writing.ui.book;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltevik.writing.R;

public class CommentChooseUserActivity_ViewBinding implements Unbinder {
  private CommentChooseUserActivity target;

  @UiThread
  public CommentChooseUserActivity_ViewBinding(CommentChooseUserActivity target, View source) {
    this.target = target;

    target.mRvAtUser = Utils.findRequiredViewAsType(source, R.id.rv_at_user, "field 'mRvAtUser'", RecyclerView.class);
    target.mEtAtUser = Utils.findRequiredViewAsType(source, R.id.et_at_user, "field 'mEtAtUser'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentChooseUserActivity target = this.target;
    // A second unbind call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvAtUser = null;
    target.mEtAtUser = null;
  }
}
