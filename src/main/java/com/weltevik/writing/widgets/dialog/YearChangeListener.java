/*
 * Forwards the year wheel's item selection to DatePickerDialog.onYearChanged. The owner then swaps
 * in that year's month and day lists, clamping the month position where needed.
 */
package com.weltevik.writing.widgets.dialog;

import com.weltevik.writing.widgets.loopview.OnItemSelectedListener;

final class YearChangeListener implements OnItemSelectedListener {

    private final DatePickerDialog owner;

    private YearChangeListener(DatePickerDialog owner) {
        this.owner = owner;
    }

    public static OnItemSelectedListener create(DatePickerDialog owner) {
        return new YearChangeListener(owner);
    }

    @Override
    public void onItemSelected(int index) {
        owner.onYearChanged(index);
    }
}
