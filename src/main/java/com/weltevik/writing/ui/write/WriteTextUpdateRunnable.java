/*
 * Wraps WriteTextActivity.reloadContent in a Runnable so it can be posted; each run calls it once
 * on the captured activity.
 */
package com.weltevik.writing.ui.write;

final class WriteTextUpdateRunnable implements Runnable {
    private final WriteTextActivity activity;

    private WriteTextUpdateRunnable(WriteTextActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(WriteTextActivity activity) {
        return new WriteTextUpdateRunnable(activity);
    }

    @Override
    public void run() {
        activity.reloadContent();
    }
}
