/*
 * Wraps a PostDetailActivity as a Runnable whose run only calls resetCommentBar, so that reset can
 * be handed to anything that takes a Runnable.
 */
package com.weltevik.writing.ui.bar;

final class PostDetailLoadMoreTask implements Runnable {

  private final PostDetailActivity activity;

  private PostDetailLoadMoreTask(PostDetailActivity activity) {
    this.activity = activity;
  }

  public static Runnable of(PostDetailActivity activity) {
    return new PostDetailLoadMoreTask(activity);
  }

  @Override
  public void run() {
    activity.resetCommentBar();
  }
}
