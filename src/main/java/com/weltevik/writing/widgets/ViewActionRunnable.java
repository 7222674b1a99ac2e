/*
 * Wraps a ViewActionTask as a Runnable, so it can be posted or scheduled wherever a Runnable is
 * expected, and run calls its runAction.
 */
package com.weltevik.writing.widgets;

final class ViewActionRunnable implements Runnable {

  private final ViewActionTask action;

  private ViewActionRunnable(final ViewActionTask action) {

    this.action = action;
  }

  public static Runnable create(final ViewActionTask action) {

    return new ViewActionRunnable(action);
  }

  @Override
  public void run() {

    action.runAction();
  }
}
