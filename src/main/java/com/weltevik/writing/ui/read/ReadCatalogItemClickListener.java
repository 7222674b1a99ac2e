/*
 * Forwards item clicks from a catalog list to ReadCatalogActivity.onChapterClicked, passing the
 * clicked view and position through and casting the item data to Chapter.
 */
package com.weltevik.writing.ui.read;

import android.view.View;

import com.weltevik.writing.dao.bean.Chapter;
import com.weltevik.writing.support.OnItemClickListener;

final class ReadCatalogItemClickListener implements OnItemClickListener {
  private final ReadCatalogActivity activity;

  private ReadCatalogItemClickListener(ReadCatalogActivity activity) {
    this.activity = activity;
  }

  public static OnItemClickListener create(ReadCatalogActivity activity) {
    return new ReadCatalogItemClickListener(activity);
  }

  @Override
  public void onItemClick(View view, int position, Object data) {
    // The data must be a Chapter or null; any other type throws ClassCastException.
    activity.onChapterClicked(view, position, (Chapter) data);
  }
}
