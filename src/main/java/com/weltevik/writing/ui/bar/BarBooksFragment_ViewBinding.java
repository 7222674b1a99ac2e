/*
 * Binds the fragment's view fields by id and wires a tap on the cover image to bookDetail, then
 * undoes both on unbind. The cover view is also held in its own field so its listener can be
 * removed later. unbind works once, because it nulls the target and a second call throws.
 */
package com.weltevik.writing.ui.bar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltevik.writing.R;

public class BarBooksFragment_ViewBinding implements Unbinder {
  private BarBooksFragment target;

  private View clickView;

  @UiThread
  public BarBooksFragment_ViewBinding(final BarBooksFragment target, View source) {
    this.target = target;

    // One lookup serves both the image field and the click handler, because the same id carries
    // both.
    View clickView = Utils.findRequiredView(source, R.id.iv_bar_book_cover, "field 'mIvCover' and method 'bookDetail'");
    target.mIvCover = Utils.castView(clickView, R.id.iv_bar_book_cover, "field 'mIvCover'", ImageView.class);
    this.clickView = clickView;
    // DebouncingOnClickListener passes clicks to doClick, which calls the fragment's handler.
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bookDetail();
      }
    });
    target.mTvChapter1 = Utils.findRequiredViewAsType(source, R.id.tv_bar_books_chapter_1, "field 'mTvChapter1'", TextView.class);
    target.mTvNew1 = Utils.findRequiredViewAsType(source, R.id.tv_bar_books_new_1, "field 'mTvNew1'", TextView.class);
    target.mTvChapter2 = Utils.findRequiredViewAsType(source, R.id.tv_bar_books_chapter_2, "field 'mTvChapter2'", TextView.class);
    target.mTvNew2 = Utils.findRequiredViewAsType(source, R.id.tv_bar_books_new_2, "field 'mTvNew2'", TextView.class);
    target.mTvLatelyRead = Utils.findRequiredViewAsType(source, R.id.tv_bar_books_lately_read, "field 'mTvLatelyRead'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BarBooksFragment target = this.target;
    // Throws if these bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvCover = null;
    target.mTvChapter1 = null;
    target.mTvNew1 = null;
    target.mTvChapter2 = null;
    target.mTvNew2 = null;
    target.mTvLatelyRead = null;

    // Removing the listener drops the fragment reference that the anonymous listener holds.
    clickView.setOnClickListener(null);
    clickView = null;
  }
}
