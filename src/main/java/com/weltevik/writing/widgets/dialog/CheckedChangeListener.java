/*
 * Turns CompoundButton check changes into calls to DownloadApkDialog.dispatchIgnoreChecked,
 * passing the held dialog, the button and its new state. The constructor is private, so instances
 * come only from create.
 */
package com.weltevik.writing.widgets.dialog;

import android.widget.CompoundButton;

final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
  private final DownloadApkDialog dialog;

  private CheckedChangeListener(DownloadApkDialog dialog) {
    this.dialog = dialog;
  }

  public static CompoundButton.OnCheckedChangeListener create(DownloadApkDialog dialog) {
    return new CheckedChangeListener(dialog);
  }

  @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    DownloadApkDialog.dispatchIgnoreChecked(dialog, buttonView, isChecked);
  }
}
