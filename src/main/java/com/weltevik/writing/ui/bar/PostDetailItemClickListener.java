/*
 * Turns the generic item-click callback into a typed reply click on PostDetailActivity. create
 * binds the listener to one activity, and onItemClick passes the view and position on unchanged.
 * Only the item's type is narrowed before it is forwarded.
 */
package com.weltevik.writing.ui.bar;

import android.view.View;

import com.weltevik.writing.bean.resp.SimpleReplyData;
import com.weltevik.writing.support.OnItemClickListener;

final class PostDetailItemClickListener implements OnItemClickListener {
  private final PostDetailActivity activity;

  private PostDetailItemClickListener(PostDetailActivity activity) {
    this.activity = activity;
  }

  public static OnItemClickListener create(PostDetailActivity activity) {
    return new PostDetailItemClickListener(activity);
  }

  @Override
  public void onItemClick(View view, int position, Object item) {
    // The item must be a SimpleReplyData, or the cast throws before onCommentItemClick
    // is reached.
    activity.onCommentItemClick(view, position, (SimpleReplyData) item);
  }
}
