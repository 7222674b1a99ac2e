/*
 * Wraps a MenuHolder so that running the returned Runnable calls its refreshMenu; create is the
 * only way to build one, since the constructor is private.
 */
package com.weltevik.writing.ui.bar;

final class BarDetailMenuRunnable implements Runnable {
  private final BarDetailActivity.MenuHolder holder;

  private BarDetailMenuRunnable(BarDetailActivity.MenuHolder holder) {
    this.holder = holder;
  }

  public static Runnable create(BarDetailActivity.MenuHolder holder) {
    return new BarDetailMenuRunnable(holder);
  }

  @Override
  public void run() {
    this.holder.refreshMenu();
  }
}
