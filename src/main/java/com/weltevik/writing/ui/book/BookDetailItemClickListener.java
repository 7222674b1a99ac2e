/*
 * Turns list item clicks into BookDetailActivity.openReviewPost, passing view and position through
 * unchanged and casting the item to SimplePostData; an item of another type throws
 * ClassCastException.
 */
package com.weltevik.writing.ui.book;

import android.view.View;

import com.weltevik.writing.bean.resp.SimplePostData;
import com.weltevik.writing.support.OnItemClickListener;

final class BookDetailItemClickListener implements OnItemClickListener {
  private final BookDetailActivity activity;

  private BookDetailItemClickListener(BookDetailActivity activity) {
    this.activity = activity;
  }

  public static OnItemClickListener of(BookDetailActivity activity) {
    return new BookDetailItemClickListener(activity);
  }

  @Override
  public void onItemClick(View view, int position, Object item) {
    activity.openReviewPost(view, position, (SimplePostData) item);
  }
}
