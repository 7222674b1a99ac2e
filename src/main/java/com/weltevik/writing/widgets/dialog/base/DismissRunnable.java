/*
 * Deferred dismiss task posted by BaseDialog.dismissDelayed; it reads the package-visible dialog
 * field and dismisses only if the dialog is still showing.
 */
package com.weltevik.writing.widgets.dialog.base;

final class DismissRunnable implements Runnable {
    private final BaseDialog dialog;
    
    private DismissRunnable(BaseDialog dialog){
        this.dialog = dialog;
    }

    public static Runnable create(BaseDialog dialog) {
        return new DismissRunnable(dialog);
    }

    @Override
    public void run() {
        if (dialog.dialog != null && dialog.dialog.isShowing()) {
            dialog.dialog.dismiss();
        }
    }
}
