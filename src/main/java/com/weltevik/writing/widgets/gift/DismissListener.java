/*
 * Passes the dialog's dismiss event to GiftDialog.onDialogDismiss, which settles used free
 * flowers, clears lane animations and plays the closing content animation.
 */
package com.weltevik.writing.widgets.gift;

import android.content.DialogInterface;

/*default*/ final class DismissListener implements DialogInterface.OnDismissListener {
    private final GiftDialog dialog;

    private DismissListener(GiftDialog dialog) {
        this.dialog = dialog;
    }

    public static DialogInterface.OnDismissListener create(GiftDialog dialog) {
        return new DismissListener(dialog);
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        dialog.onDialogDismiss(dialogInterface);
    }
}
