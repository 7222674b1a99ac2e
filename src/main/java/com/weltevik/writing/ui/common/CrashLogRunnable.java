/*
 * A single shared Runnable whose only work is CrashActivity.clearSession(). CrashActivity runs it
 * on a new thread.
 */
package com.weltevik.writing.ui.common;

final class CrashLogRunnable implements Runnable {
  private static final CrashLogRunnable instance = new CrashLogRunnable();

  private CrashLogRunnable() {
  }

  @Override
  public void run() {
    CrashActivity.clearSession();
  }

  public static Runnable getInstance() {
    return instance;
  }
}
