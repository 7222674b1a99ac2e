/*
 * Runnable that calls hideBackTips on the ReadActivity it holds each time it runs, keeping that
 * activity referenced while it lives.
 */
package com.weltevik.writing.ui.read;

final class ReadActivityTask implements Runnable {
  private final ReadActivity activity;

  private ReadActivityTask(ReadActivity activity) {
    this.activity = activity;
  }

  public static Runnable create(ReadActivity activity) {
    return new ReadActivityTask(activity);
  }

  @Override
  public void run() {
    activity.hideBackTips();
  }
}
