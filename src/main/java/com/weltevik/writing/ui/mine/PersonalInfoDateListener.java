/*
 * Relays the date chosen in the date picker dialog to the personal info activity's updateBirthday.
 * The year, month and day are passed exactly as received, with no conversion.
 */
package com.weltevik.writing.ui.mine;

import com.weltevik.writing.widgets.dialog.DatePickerDialog;

final class PersonalInfoDateListener implements DatePickerDialog.DateSelectListener {
  private final PersonalInfoActivity activity;

  private PersonalInfoDateListener(PersonalInfoActivity activity) {
    this.activity = activity;
  }

  public static DatePickerDialog.DateSelectListener of(PersonalInfoActivity activity) {
    return new PersonalInfoDateListener(activity);
  }

  @Override
  public void onDateSelected(int year, int month, int dayOfMonth) {
    activity.updateBirthday(year, month, dayOfMonth);
  }
}
