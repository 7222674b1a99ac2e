/*
 * Adapts DatePickerDialog's confirm button to View.OnClickListener: create wraps the owning
 * dialog, and each click is forwarded to its onCompleteClick.
 */
package com.weltevik.writing.widgets.dialog;

import android.view.View;

final class CompleteClickListener implements View.OnClickListener {

    private final DatePickerDialog owner;

    private CompleteClickListener(DatePickerDialog owner) {
        this.owner = owner;
    }

    public static View.OnClickListener create(DatePickerDialog owner) {
        return new CompleteClickListener(owner);
    }

    @Override
    public void onClick(View v) {
        owner.onCompleteClick(v);
    }
}
