/*
 * Runs BookCatalogPresenter.fetchCatalog for the captured book number each time the observable is
 * subscribed, on whichever thread subscribeOn selects.
 */
package com.weltevik.writing.ui.write;

import rx.Observable;
import rx.Subscriber;

final class CatalogLoadOnSubscribe implements Observable.OnSubscribe {
    private final String bookNum;

    private CatalogLoadOnSubscribe(String bookNum) {
        this.bookNum = bookNum;
    }

    public static Observable.OnSubscribe create(String bookNum) {
        return new CatalogLoadOnSubscribe(bookNum);
    }

    @Override
    public void call(Object subscriber) {
        BookCatalogPresenter.fetchCatalog(bookNum, (Subscriber) subscriber);
    }
}
