/*
 * Forwards the month wheel's item selection to DatePickerDialog.onMonthChanged. The owner then
 * loads that month's day labels into the day wheel.
 */
package com.weltevik.writing.widgets.dialog;

import com.weltevik.writing.widgets.loopview.OnItemSelectedListener;

final class MonthChangeListener implements OnItemSelectedListener {

    private final DatePickerDialog owner;

    private MonthChangeListener(DatePickerDialog owner) {
        this.owner = owner;
    }

    public static OnItemSelectedListener create(DatePickerDialog owner) {
        return new MonthChangeListener(owner);
    }

    @Override
    public void onItemSelected(int index) {
        owner.onMonthChanged(index);
    }
}
