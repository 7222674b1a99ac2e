/*
 * Starts the publish pipeline by running buildUploadFile for the captured book on subscription;
 * that emits the upload file path, or null when the book has no chapters.
 */
package com.weltevik.writing.ui.write;

import com.weltevik.writing.dao.bean.Book;

import rx.Observable;
import rx.Subscriber;

final class PublishBookOnSubscribe implements Observable.OnSubscribe {
    private final Book book;

    private PublishBookOnSubscribe(Book book) {
        this.book = book;
    }

    public static Observable.OnSubscribe create(Book book) {
        return new PublishBookOnSubscribe(book);
    }

    @Override
    public void call(Object subscriber) {
        BookCatalogPresenter.buildUploadFile(book, (Subscriber) subscriber);
    }
}
