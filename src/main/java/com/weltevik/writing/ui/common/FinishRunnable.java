/*
 * A Runnable that finishes the given CommonEditActivity when it runs. CommonEditActivity posts one
 * to delay closing after its exit dialog.
 */
package com.weltevik.writing.ui.common;

final class FinishRunnable implements Runnable {
  private final CommonEditActivity activity;

  private FinishRunnable(CommonEditActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.finish();
  }

  public static Runnable create(CommonEditActivity activity) {
    return new FinishRunnable(activity);
  }
}
