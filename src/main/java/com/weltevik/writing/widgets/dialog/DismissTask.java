/*
 * Runnable that dismisses its SyncDialog when run; SyncDialog posts it with a delay so the final
 * status stays visible.
 */
package com.weltevik.writing.widgets.dialog;

final class DismissTask implements Runnable {
    private final SyncDialog dialog;

    private DismissTask(SyncDialog dialog) {
        this.dialog = dialog;
    }

    public static Runnable create(SyncDialog dialog) {
        return new DismissTask(dialog);
    }

    public void run() {
        dialog.dismissDialog();
    }
}
