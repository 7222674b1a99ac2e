/*
 * Wraps a Discover1Fragment in a Runnable whose run only calls hideClassification, so the hiding
 * can be posted or scheduled for later.
 */
package com.weltevik.writing.ui.home.original;

final class Discover1LoadTask implements Runnable {
  private final Discover1Fragment fragment;

  private Discover1LoadTask(Discover1Fragment fragment) {
    this.fragment = fragment;
  }

  public static Runnable of(Discover1Fragment fragment) {
    return new Discover1LoadTask(fragment);
  }

  @Override
  public void run() {
    fragment.hideClassification();
  }
}
