/*
 * Holds no state, so one shared instance serves every subscription; each subscription calls
 * RecycleBinActivity.fetchDeletedChapters with its subscriber.
 */
package com.weltevik.writing.ui.write;

import rx.Observable;
import rx.Subscriber;

final class RecycleBinLoadOnSubscribe implements Observable.OnSubscribe {
    private static final RecycleBinLoadOnSubscribe INSTANCE = new RecycleBinLoadOnSubscribe();

    private RecycleBinLoadOnSubscribe() {
    }

    public static Observable.OnSubscribe getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object subscriber) {
        RecycleBinActivity.fetchDeletedChapters((Subscriber) subscriber);
    }
}
