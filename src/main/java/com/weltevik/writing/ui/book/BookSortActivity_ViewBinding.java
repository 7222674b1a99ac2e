/*
 * Binds the scroll indicator and the view pager of the ranking screen to BookSortActivity's
 * fields. Each lookup throws IllegalStateException if the id is missing or the view has the wrong
 * class. unbind nulls both fields and throws if called a second time.
 */
package com.weltevik.writing.ui.book;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltevik.writing.R;
import com.weltevik.writing.widgets.viewpager.SViewPager;
import com.weltevik.writing.widgets.viewpager.indicator.ScrollIndicatorView;

public class BookSortActivity_ViewBinding implements Unbinder {
  private BookSortActivity target;

  @UiThread
  public BookSortActivity_ViewBinding(BookSortActivity target, View source) {
    this.target = target;

    target.mSivSort = Utils.findRequiredViewAsType(source, R.id.siv_sort_book, "field 'mSivSort'", ScrollIndicatorView.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.vp_sort_book, "field 'mViewpager'", SViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookSortActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSivSort = null;
    target.mViewpager = null;
  }
}
