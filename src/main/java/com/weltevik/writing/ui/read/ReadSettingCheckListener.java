/*
 * Stateless singleton that forwards each checked-state change to
 * ReadSettingActivity.setVolumePage, which stores the new state in SettingsPrefs.
 */
package com.weltevik.writing.ui.read;

import android.widget.CompoundButton;

final class ReadSettingCheckListener implements CompoundButton.OnCheckedChangeListener {
  private static final ReadSettingCheckListener INSTANCE = new ReadSettingCheckListener();

  private ReadSettingCheckListener() {
  }

  public static CompoundButton.OnCheckedChangeListener getInstance() {
    return INSTANCE;
  }

  @Override
  public void onCheckedChanged(CompoundButton view, boolean checked) {
    ReadSettingActivity.setVolumePage(view, checked);
  }
}
