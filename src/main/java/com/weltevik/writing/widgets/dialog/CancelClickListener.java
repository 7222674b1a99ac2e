/*
 * Adapts DatePickerDialog's cancel handling to View.OnClickListener: create wraps the owning
 * dialog, and each click is forwarded to its onCancelClick.
 */
package com.weltevik.writing.widgets.dialog;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {

    private final DatePickerDialog owner;

    private CancelClickListener(DatePickerDialog owner) {
        this.owner = owner;
    }

    public static View.OnClickListener create(DatePickerDialog owner) {
        return new CancelClickListener(owner);
    }

    @Override
    public void onClick(View v) {
        owner.onCancelClick(v);
    }
}
