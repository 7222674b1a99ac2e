/*
 * Stateless OnSubscribe that passes each subscriber to SettingActivity.clearCacheFiles, which then
 * drives that subscriber's emissions; one shared instance serves every caller.
 */
package com.weltevik.writing.ui.mine.setting;

import rx.Observable;
import rx.Subscriber;

final class DataOnSubscribe implements Observable.OnSubscribe {
    private static final DataOnSubscribe instance = new DataOnSubscribe();

    private DataOnSubscribe() {
    }

    public static Observable.OnSubscribe getInstance() {
        return instance;
    }

    @Override
    public void call(Object subscriber) {
        SettingActivity.clearCacheFiles((Subscriber) subscriber);
    }
}
