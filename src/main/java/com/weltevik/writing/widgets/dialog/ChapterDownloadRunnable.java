/*
 * Wraps a ChapterDownloadDialog in a Runnable whose run dismisses it, so the close can be posted
 * to a handler or view.
 */
package com.weltevik.writing.widgets.dialog;

final class ChapterDownloadRunnable implements Runnable {
  private final ChapterDownloadDialog dialog;

  private ChapterDownloadRunnable(ChapterDownloadDialog dialog) {
    this.dialog = dialog;
  }

  public static Runnable create(ChapterDownloadDialog dialog) {
    return new ChapterDownloadRunnable(dialog);
  }

  @Override public void run() {
    dialog.dismiss();
  }
}
