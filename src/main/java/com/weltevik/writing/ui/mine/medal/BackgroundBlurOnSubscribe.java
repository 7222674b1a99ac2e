/*
 * Supplies the body of the Observable built in MedalWallActivity.showMedalDetail. On each
 * subscription it passes the subscriber to captureBackground, which emits the blurred window
 * bitmap and then completes.
 */
package com.weltevik.writing.ui.mine.medal;

import rx.Observable;
import rx.Subscriber;

final class BackgroundBlurOnSubscribe implements Observable.OnSubscribe {
    private final MedalWallActivity activity;

    private BackgroundBlurOnSubscribe(MedalWallActivity activity) {
        this.activity = activity;
    }

    public static Observable.OnSubscribe create(MedalWallActivity activity) {
        return new BackgroundBlurOnSubscribe(activity);
    }

    @Override
    public void call(Object o) {
        // The subscriber arrives untyped through the raw interface and receives Bitmap values.
        activity.captureBackground((Subscriber)o);
    }
}
