/*
 * Forwards the tab switcher's onSwitch to FansSortListActivity.switchPage with the same position
 * and tab text.
 */
package com.weltevik.writing.ui.sort;

import com.weltevik.writing.widgets.SwitchMultiButton;

final class SortTabSwitchListener implements SwitchMultiButton.OnSwitchListener {
    private final FansSortListActivity activity;

    private SortTabSwitchListener(FansSortListActivity activity) {
        this.activity = activity;
    }

    public static SwitchMultiButton.OnSwitchListener create(FansSortListActivity activity) {
        // The constructor is private, so create is the only way to obtain one, typed as the
        // switcher's listener interface.
        return new SortTabSwitchListener(activity);
    }

    @Override
    public void onSwitch(int position, String tabText) {
        activity.switchPage(position, tabText);
    }
}
