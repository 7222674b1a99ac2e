/*
 * A Runnable that closes the related-book dialog through the adapter's dismissDialog; selectItem
 * posts one 250 ms after a tap.
 */
package com.weltevik.writing.widgets.dialog;

final class RelatedBookDismissTask implements Runnable {
    private final RelatedBookDialog.RelatedBookAdapter adapter;

    private RelatedBookDismissTask(RelatedBookDialog.RelatedBookAdapter adapter) {
        this.adapter = adapter;
    }

    public static Runnable create(RelatedBookDialog.RelatedBookAdapter adapter) {
        return new RelatedBookDismissTask(adapter);
    }

    @Override
    public void run() {
        adapter.dismissDialog();
    }
}
