/*
 * Runnable that CommentBar.postShowFaces posts with a delay; when it runs, it shows the face panel
 * through showFaces.
 */
package com.weltevik.writing.widgets.comment;

final class ShowFacesTask implements Runnable {
  private final CommentBar bar;

  private ShowFacesTask(CommentBar bar) {
    this.bar = bar;
  }

  @Override
  public void run() {
    bar.showFaces();
  }

  public static Runnable wrap(CommentBar bar) {
    return (new ShowFacesTask(bar));
  }
}
