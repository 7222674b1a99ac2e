/*
 * Looks up the EmptyRecyclerView with id rv_recycle_bin in the source view, stores it in
 * RecycleBinActivity's mRecyclerView, and sets that field back to null on unbind.
 */
package com.weltevik.writing.ui.write;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltevik.writing.R;
import com.weltevik.writing.widgets.EmptyRecyclerView;

public class RecycleBinActivity_ViewBinding implements Unbinder {
  private RecycleBinActivity target;

  @UiThread public RecycleBinActivity_ViewBinding(RecycleBinActivity target, View source) {
    this.target = target;

    target.mRecyclerView =
        Utils.findRequiredViewAsType(source, R.id.rv_recycle_bin, "field 'mRecyclerView'",
            EmptyRecyclerView.class);
  }

  @Override @CallSuper public void unbind() {
    RecycleBinActivity target = this.target;
    // Unbinding can happen only once; the target is cleared first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
