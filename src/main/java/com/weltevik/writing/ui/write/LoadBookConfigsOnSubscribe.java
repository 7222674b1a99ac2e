/*
 * Runs BookConfigPresenter.fetchBookConfigs for the captured book number on each subscription,
 * which emits the stored setting list and then completes.
 */
package com.weltevik.writing.ui.write;

import rx.Observable;
import rx.Subscriber;

final class LoadBookConfigsOnSubscribe implements Observable.OnSubscribe {
    private final String bookNum;

    private LoadBookConfigsOnSubscribe(String bookNum) {
        this.bookNum = bookNum;
    }

    public static Observable.OnSubscribe create(String bookNum) {
        return new LoadBookConfigsOnSubscribe(bookNum);
    }

    @Override
    public void call(Object subscriber) {
        BookConfigPresenter.fetchBookConfigs(bookNum, (Subscriber) subscriber);
    }
}
