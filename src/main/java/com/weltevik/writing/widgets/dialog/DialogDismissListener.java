/*
 * Forwards a dialog's dismiss callback to the ReplaceDialog it was created for, passing the same
 * DialogInterface along; instances come only from the static create factory.
 */
package com.weltevik.writing.widgets.dialog;

import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnDismissListener {
    private final ReplaceDialog owner;

    private DialogDismissListener(ReplaceDialog owner) {
        this.owner = owner;
    }

    public static DialogInterface.OnDismissListener create(ReplaceDialog owner) {
        return new DialogDismissListener(owner);
    }

    public void onDismiss(DialogInterface di) {
        owner.onDismissed(di);
    }
}
