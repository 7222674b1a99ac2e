/*
 * Binds FaceFragment's grid RecyclerView by id against the root view passed to ButterKnife.bind,
 * and clears it on unbind.
 */
package com.weltevik.writing.widgets.comment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltevik.writing.R;

public class FaceFragment_ViewBinding implements Unbinder {
  private FaceFragment target;

  @UiThread
  public FaceFragment_ViewBinding(FaceFragment target, View source) {
    this.target = target;

    target.mRvFace = Utils.findRequiredViewAsType(source, R.id.rv_comment_faces, "field 'mRvFace'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws because target is cleared first. onDestroyView calls it once for each
    // view created.
    FaceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvFace = null;
  }
}
