/*
 * Binds the three text views of the review screen to BookReviewActivity's fields by id. Each
 * lookup throws IllegalStateException if the id is absent or the view is not a TextView. unbind
 * nulls its own target before clearing the three fields, so a second call throws instead of
 * clearing again.
 */
package com.weltevik.writing.ui.book;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltevik.writing.R;

public class BookReviewActivity_ViewBinding implements Unbinder {
  private BookReviewActivity target;

  @UiThread
  public BookReviewActivity_ViewBinding(BookReviewActivity target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_review_title, "field 'mTvTitle'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_review_time, "field 'mTvTime'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_review_content, "field 'mTvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookReviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvTime = null;
    target.mTvContent = null;
  }
}
