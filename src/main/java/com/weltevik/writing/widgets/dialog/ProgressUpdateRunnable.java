/*
 * Holds a dialog with one progress snapshot and, when run, passes both values to
 * DownloadApkDialog.dispatchUpdateProgress. The values are fixed at creation, so each posted
 * instance reports the progress it was built with, whichever thread later runs it.
 */
package com.weltevik.writing.widgets.dialog;

final class ProgressUpdateRunnable implements Runnable {
  private final DownloadApkDialog dialog;
  private final long progressCurrent;
  private final long progressTotal;

  private ProgressUpdateRunnable(DownloadApkDialog dialog, long progressCurrent,
      long progressTotal) {
    this.dialog = dialog;
    this.progressCurrent = progressCurrent;
    this.progressTotal = progressTotal;
  }

  public static Runnable create(DownloadApkDialog dialog, long progressCurrent,
      long progressTotal) {
    return new ProgressUpdateRunnable(dialog, progressCurrent, progressTotal);
  }

  @Override public void run() {
    DownloadApkDialog.dispatchUpdateProgress(dialog, progressCurrent, progressTotal);
  }
}
