/*
 * Forwards every app bar offset change to MedalWallActivity.onAppBarOffsetChanged. That method
 * marks the cached blurred background as stale, because collapsing or expanding the bar moves what
 * is on screen.
 */
package com.weltevik.writing.ui.mine.medal;

import android.support.design.widget.AppBarLayout;

final class MedalOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    private final MedalWallActivity activity;

    private MedalOffsetListener(MedalWallActivity activity) {
        this.activity = activity;
    }

    public static AppBarLayout.OnOffsetChangedListener create(MedalWallActivity activity) {
        return new MedalOffsetListener(activity);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        activity.onAppBarOffsetChanged(appBarLayout, verticalOffset);
    }
}
