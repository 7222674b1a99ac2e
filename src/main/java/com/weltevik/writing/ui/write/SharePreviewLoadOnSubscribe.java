/*
 * Defers SharePreviewActivity.captureToFile until subscription and passes it the subscriber, so
 * the activity emits the results itself; the captured activity stays referenced for as long as
 * this object lives.
 */
package com.weltevik.writing.ui.write;

import rx.Observable;
import rx.Subscriber;

final class SharePreviewLoadOnSubscribe implements Observable.OnSubscribe {
    private final SharePreviewActivity activity;

    private SharePreviewLoadOnSubscribe(SharePreviewActivity activity) {
        this.activity = activity;
    }

    public static Observable.OnSubscribe create(SharePreviewActivity activity) {
        return new SharePreviewLoadOnSubscribe(activity);
    }

    @Override
    public void call(Object subscriber) {
        activity.captureToFile((Subscriber) subscriber);
    }
}
