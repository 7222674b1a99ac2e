/*
 * Forwards the day wheel's item selection to DatePickerDialog.onDayChanged. The owner then records
 * the position that is read back when the dialog is confirmed.
 */
package com.weltevik.writing.widgets.dialog;

import com.weltevik.writing.widgets.loopview.OnItemSelectedListener;

final class DayChangeListener implements OnItemSelectedListener {

    private final DatePickerDialog owner;

    private DayChangeListener(DatePickerDialog owner) {
        this.owner = owner;
    }

    public static OnItemSelectedListener create(DatePickerDialog owner) {
        return new DayChangeListener(owner);
    }

    @Override
    public void onItemSelected(int index) {
        owner.onDayChanged(index);
    }
}
