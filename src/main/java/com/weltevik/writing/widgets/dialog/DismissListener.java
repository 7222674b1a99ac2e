/*
 * Forwards a dismissal to DownloadApkDialog.dispatchDismiss, passing both the held
 * DownloadApkDialog and the DialogInterface that was dismissed. The constructor is private, so
 * create builds every instance.
 */
package com.weltevik.writing.widgets.dialog;

import android.content.DialogInterface;

final class DismissListener implements DialogInterface.OnDismissListener {
  private final DownloadApkDialog dialog;

  private DismissListener(DownloadApkDialog dialog) {
    this.dialog = dialog;
  }

  public static DialogInterface.OnDismissListener create(DownloadApkDialog dialog) {
    return new DismissListener(dialog);
  }

  @Override public void onDismiss(DialogInterface dialog) {
    DownloadApkDialog.dispatchDismiss(this.dialog, dialog);
  }
}
