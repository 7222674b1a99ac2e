/*
 * Turns the generic item-click callback into a typed post click on BarDetailActivity. create binds
 * the listener to one activity, and onItemClick passes the view and position on unchanged. Only
 * the item's type is narrowed before it is forwarded.
 */
package com.weltevik.writing.ui.bar;

import android.view.View;

import com.weltevik.writing.bean.resp.SimplePostData;
import com.weltevik.writing.support.OnItemClickListener;

final class BarDetailItemClickListener implements OnItemClickListener {
  private final BarDetailActivity activity;

  private BarDetailItemClickListener(BarDetailActivity activity) {
    this.activity = activity;
  }

  public static OnItemClickListener create(BarDetailActivity activity) {
    return new BarDetailItemClickListener(activity);
  }

  @Override
  public void onItemClick(View view, int position, Object item) {
    // The item must be a SimplePostData, or the cast throws before BarDetailActivity.onPostClick
    // is reached.
    activity.onPostClick(view, position, (SimplePostData) item);
  }
}
