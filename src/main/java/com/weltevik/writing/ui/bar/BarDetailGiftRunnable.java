/*
 * Wraps a GiftDialog so that running the returned Runnable shows that dialog; create is the only
 * way to build one, since the constructor is private.
 */
package com.weltevik.writing.ui.bar;

import com.weltevik.writing.widgets.gift.GiftDialog;

final class BarDetailGiftRunnable implements Runnable {
  private final GiftDialog gift;

  private BarDetailGiftRunnable(GiftDialog gift) {
    this.gift = gift;
  }

  public static Runnable create(GiftDialog gift) {
    return new BarDetailGiftRunnable(gift);
  }

  @Override
  public void run() {
    gift.show();
  }
}
