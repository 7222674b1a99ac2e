/*
 * Posted in a delayed series by CountsPopup.showPopup. Each run moves one more pending count
 * option into the visible list.
 */
package com.weltevik.writing.widgets.gift;

/*default*/ final class RevealNextRunnable implements Runnable {
    private final GiftDialog.CountsPopup popup;

    private RevealNextRunnable(GiftDialog.CountsPopup popup) {
        this.popup = popup;
    }

    public static Runnable create(GiftDialog.CountsPopup popup) {
        return new RevealNextRunnable(popup);
    }

    @Override
    public void run() {
        popup.revealNextOption();
    }
}
