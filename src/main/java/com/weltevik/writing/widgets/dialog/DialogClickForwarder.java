/*
 * Forwards a view click to NamingDialog.onConfirmClick, passing the clicked view; instances come
 * only from create, which wraps the given dialog.
 */
package com.weltevik.writing.widgets.dialog;

import android.view.View;

final class DialogClickForwarder implements View.OnClickListener {
    private final NamingDialog target;

    private DialogClickForwarder(NamingDialog target) {
        this.target = target;
    }

    public static View.OnClickListener create(NamingDialog target) {
        return new DialogClickForwarder(target);
    }

    @Override
    public void onClick(View v) {
        target.onConfirmClick(v);
    }
}
