/*
 * Finds BookInfoActivity's indicator and view pager under the given root and stores them in its
 * annotated fields; unbind sets both back to null and throws IllegalStateException on a second
 * call.
 */
package com.weltevik.writing.ui.write;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltevik.writing.R;
import com.weltevik.writing.widgets.viewpager.SViewPager;
import com.weltevik.writing.widgets.viewpager.indicator.ScrollIndicatorView;

public class BookInfoActivity_ViewBinding implements Unbinder {
  private BookInfoActivity target;

  @UiThread
  public BookInfoActivity_ViewBinding(BookInfoActivity target, View source) {
    this.target = target;

      // Both views are required; a missing id or a wrong view type makes ButterKnife throw here.
      target.mSIvManager = Utils.findRequiredViewAsType(source, R.id.siv_book_manager, "field 'mSIvManager'", ScrollIndicatorView.class);
      target.mVpManager = Utils.findRequiredViewAsType(source, R.id.vp_book_manager, "field 'mVpManager'", SViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookInfoActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

      target.mSIvManager = null;
      target.mVpManager = null;
  }
}
