/*
 * Holds its CommentBar and forwards every click to handleClick, which dispatches by view id.
 */
package com.weltevik.writing.widgets.comment;

import android.view.View;

final class CommentBarClickListener implements View.OnClickListener {
  private final CommentBar bar;

  private CommentBarClickListener(CommentBar bar) {
    this.bar = bar;
  }

  @Override
  public void onClick(View view) {
    bar.handleClick(view);
  }

  /**
   * Each call creates a new listener.
   */
  public static View.OnClickListener wrap(CommentBar bar) {
    return (new CommentBarClickListener(bar));
  }
}
