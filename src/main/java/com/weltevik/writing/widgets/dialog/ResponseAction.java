/*
 * RxJava Action1 that casts each emitted item to an okhttp3 ResponseBody and passes it, with the
 * held dialog, to DownloadApkDialog.dispatchResponse.
 */
package com.weltevik.writing.widgets.dialog;

import rx.functions.Action1;

final class ResponseAction implements Action1 {
  private final DownloadApkDialog dialog;

  private ResponseAction(DownloadApkDialog dialog) {
    this.dialog = dialog;
  }

  public static Action1 create(DownloadApkDialog dialog) {
    return new ResponseAction(dialog);
  }

  @Override public void call(Object o) {
    DownloadApkDialog.dispatchResponse(dialog, (okhttp3.ResponseBody) o);
  }
}
