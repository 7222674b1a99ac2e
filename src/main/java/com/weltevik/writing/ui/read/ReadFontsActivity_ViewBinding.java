/*
 * ButterKnife binder for ReadFontsActivity: the constructor finds the required rv_fonts
 * RecyclerView in the source view and assigns it to mRvFonts, and unbind clears both that field
 * and the held target.
 */
package com.weltevik.writing.ui.read;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltevik.writing.R;

public class ReadFontsActivity_ViewBinding implements Unbinder {
  private ReadFontsActivity target;

  @UiThread
  public ReadFontsActivity_ViewBinding(ReadFontsActivity target, View source) {
    this.target = target;

    target.mRvFonts = Utils.findRequiredViewAsType(source, R.id.rv_fonts, "field 'mRvFonts'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadFontsActivity target = this.target;
    // A second unbind call fails here, because the first call already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvFonts = null;
  }
}
