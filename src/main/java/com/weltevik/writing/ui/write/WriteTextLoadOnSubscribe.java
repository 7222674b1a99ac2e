/*
 * Defers WriteTextActivity.limitContent for the captured book number until subscription and passes
 * it the subscriber, so the activity emits the loaded content itself; each new subscription runs
 * it again.
 */
package com.weltevik.writing.ui.write;

import rx.Observable;
import rx.Subscriber;

final class WriteTextLoadOnSubscribe implements Observable.OnSubscribe {
    private final WriteTextActivity activity;
    private final String bookNum;

    private WriteTextLoadOnSubscribe(WriteTextActivity activity, String bookNum) {
        this.activity = activity;
        this.bookNum = bookNum;
    }

    public static Observable.OnSubscribe create(WriteTextActivity activity, String bookNum) {
        return new WriteTextLoadOnSubscribe(activity, bookNum);
    }

    @Override
    public void call(Object subscriber) {
        activity.limitContent(bookNum, (Subscriber) subscriber);
    }
}
