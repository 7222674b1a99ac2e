/*
 * Relays the date chosen in the date picker dialog to the register info activity's updateBirthday.
 * That method treats the month as one-based and subtracts one before building the Date.
 */
package com.weltevik.writing.ui.mine;

import com.weltevik.writing.widgets.dialog.DatePickerDialog;

final class RegisterInfoDateListener implements DatePickerDialog.DateSelectListener {
  private final RegisterInfoActivity activity;

  private RegisterInfoDateListener(RegisterInfoActivity activity) {
    this.activity = activity;
  }

  public static DatePickerDialog.DateSelectListener of(RegisterInfoActivity activity) {
    return new RegisterInfoDateListener(activity);
  }

  @Override
  public void onDateSelected(int year, int month, int dayOfMonth) {
    activity.updateBirthday(year, month, dayOfMonth);
  }
}
