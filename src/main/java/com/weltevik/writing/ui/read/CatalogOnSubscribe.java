/*
 * Adapts the local chapter-list query to an RxJava source: each subscription runs
 * ReadPresenter.queryChapterList for the stored book id on the subscribing thread.
 */
package com.weltevik.writing.ui.read;

import rx.Observable;
import rx.Subscriber;

final class CatalogOnSubscribe implements Observable.OnSubscribe {
  private final String bookId;

  private CatalogOnSubscribe(String bookId) {
    this.bookId = bookId;
  }

  public static Observable.OnSubscribe create(String bookId) {
    return new CatalogOnSubscribe(bookId);
  }

  @Override
  public void call(Object subscriber) {
    ReadPresenter.queryChapterList(bookId, (Subscriber) subscriber);
  }
}
