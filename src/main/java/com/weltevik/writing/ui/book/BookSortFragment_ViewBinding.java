/*
 * Binds the fragment's RecyclerView by id and clears it in unbind. A missing id or wrong view
 * class throws IllegalStateException, and so does a second unbind call.
 */
package com.weltevik.writing.ui.book;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltevik.writing.R;

public class BookSortFragment_ViewBinding implements Unbinder {
  private BookSortFragment target;

  @UiThread
  public BookSortFragment_ViewBinding(BookSortFragment target, View source) {
    this.target = target;

    target.mRvSortList = Utils.findRequiredViewAsType(source, R.id.rv_book_sort_list, "field 'mRvSortList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookSortFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvSortList = null;
  }
}
