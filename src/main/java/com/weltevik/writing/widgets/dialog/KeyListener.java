/*
 * Routes dialog key events to DownloadApkDialog.dispatchKey and returns its result, so that method
 * decides whether the key is consumed. The constructor is private and create builds each instance.
 */
package com.weltevik.writing.widgets.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class KeyListener implements DialogInterface.OnKeyListener {
  private final DownloadApkDialog dialog;

  private KeyListener(DownloadApkDialog dialog) {
    this.dialog = dialog;
  }

  public static DialogInterface.OnKeyListener create(DownloadApkDialog dialog) {
    return new KeyListener(dialog);
  }

  @Override public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
    return DownloadApkDialog.dispatchKey(dialog, dialogInterface, keyCode, event);
  }
}
