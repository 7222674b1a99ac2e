/*
 * Adapts a PostDetailActivity to CommentBar.OnSubmitListener. Each submit passes the target uid
 * and the text straight to the activity's submitComment, with no checks and no state of its own.
 */
package com.weltevik.writing.ui.bar;

import com.weltevik.writing.widgets.comment.CommentBar;

final class PostDetailCommentSubmitter implements CommentBar.OnSubmitListener {

  private final PostDetailActivity activity;

  private PostDetailCommentSubmitter(PostDetailActivity activity) {
    this.activity = activity;
  }

  public static CommentBar.OnSubmitListener of(PostDetailActivity activity) {
    return new PostDetailCommentSubmitter(activity);
  }

  @Override
  public void onSubmit(long targetUid, String content) {
    activity.submitComment(targetUid, content);
  }
}
