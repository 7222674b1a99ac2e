/*
 * Holds one piece of a successfully sent gift so GiftSendSubscriber can post it with a delay. When
 * the runnable runs, the piece's item and count go to animateGift and show up in the gift
 * animation lanes.
 */
package com.weltevik.writing.widgets.gift;

/*default*/ final class DelayedSendRunnable implements Runnable {
    private final GiftSendSubscriber subscriber;
    private final GiftDialog.GiftItem item;
    private final int count;

    private DelayedSendRunnable(GiftSendSubscriber subscriber, GiftDialog.GiftItem item, int count) {
        this.subscriber = subscriber;
        this.item = item;
        this.count = count;
    }

    public static Runnable create(GiftSendSubscriber subscriber, GiftDialog.GiftItem item, int count) {
        return new DelayedSendRunnable(subscriber, item, count);
    }

    @Override
    public void run() {
        subscriber.animateGift(item, count);
    }
}
