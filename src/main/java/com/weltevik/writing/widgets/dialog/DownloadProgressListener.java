/*
 * Bridges the ProgressListener callback to DownloadApkDialog.dispatchReportProgress, passing the
 * held dialog together with the current value, the total and the done flag unchanged.
 */
package com.weltevik.writing.widgets.dialog;

final class DownloadProgressListener implements com.weltevik.writing.util.callback.ProgressListener {
  private final DownloadApkDialog dialog;

  private DownloadProgressListener(DownloadApkDialog dialog) {
    this.dialog = dialog;
  }

  public static com.weltevik.writing.util.callback.ProgressListener create(DownloadApkDialog dialog) {
    return new DownloadProgressListener(dialog);
  }

  @Override public void onProgress(long current, long total, boolean done) {
    DownloadApkDialog.dispatchReportProgress(dialog, current, total, done);
  }
}
