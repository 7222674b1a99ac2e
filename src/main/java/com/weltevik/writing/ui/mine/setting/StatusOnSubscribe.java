/*
 * Stateless OnSubscribe that passes each subscriber to SettingActivity.computeCacheSize, which
 * then drives that subscriber's emissions; one shared instance serves every caller.
 */
package com.weltevik.writing.ui.mine.setting;

import rx.Observable;
import rx.Subscriber;

final class StatusOnSubscribe implements Observable.OnSubscribe {
    private static final StatusOnSubscribe instance = new StatusOnSubscribe();

    private StatusOnSubscribe() {
    }

    public static Observable.OnSubscribe getInstance() {
        return instance;
    }

    @Override
    public void call(Object subscriber) {
        SettingActivity.computeCacheSize((Subscriber) subscriber);
    }
}
