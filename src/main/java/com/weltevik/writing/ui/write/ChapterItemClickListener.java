/*
 * Forwards a clicked catalogue item to its fragment, passing the view, the position and the item
 * data cast to a Chapter on to openChapter.
 */
package com.weltevik.writing.ui.write;

import android.view.View;

import com.weltevik.writing.dao.bean.Chapter;

/**
 * 点击事件
 */
final class ChapterItemClickListener implements com.weltevik.writing.support.OnItemClickListener {
  private final BookCatalogFragment fragment;

  private ChapterItemClickListener(BookCatalogFragment fragment) {
    this.fragment = fragment;
  }

  public static com.weltevik.writing.support.OnItemClickListener create(BookCatalogFragment fragment) {
    return new ChapterItemClickListener(fragment);
  }

  @Override
  public void onItemClick(View view, int position, Object data) {
    // The cast assumes every item delivered here carries a Chapter; data of any other type throws
    // ClassCastException.
    fragment.openChapter(view, position, (Chapter) data);
  }
}
