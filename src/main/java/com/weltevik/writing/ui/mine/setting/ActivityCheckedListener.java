/*
 * Forwards each checked-state change of a compound button, with the button and its new state, to
 * SettingActivity.onLockSwitchChanged; the private constructor leaves create as the only way to
 * get one.
 */
package com.weltevik.writing.ui.mine.setting;

import android.widget.CompoundButton;

final class ActivityCheckedListener implements CompoundButton.OnCheckedChangeListener {
    private final SettingActivity activity;

    private ActivityCheckedListener(SettingActivity activity) {
        this.activity = activity;
    }

    public static CompoundButton.OnCheckedChangeListener create(SettingActivity activity) {
        return new ActivityCheckedListener(activity);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.onLockSwitchChanged(buttonView, isChecked);
    }
}
