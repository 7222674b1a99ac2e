/*
 * Calls navigateToMain on the given login activity when run. It is built only through of() and
 * keeps the activity as a strong reference.
 */
package com.weltevik.writing.ui.mine;

final class LoginRunnable implements Runnable {
  private final LoginActivity activity;

  private LoginRunnable(LoginActivity activity) {
    this.activity = activity;
  }

  public static Runnable of(LoginActivity activity) {
    return new LoginRunnable(activity);
  }

  @Override
  public void run() {
    activity.navigateToMain();
  }
}
