/*
 * Adapts cover downloading to an RxJava source: on subscribe it hands the stored book and the
 * subscriber to ReadPresenter.downloadBookCover, which emits one cached file path.
 */
package com.weltevik.writing.ui.read;

import com.weltevik.writing.dao.bean.Book;

import rx.Observable;
import rx.Subscriber;

final class BookCoverOnSubscribe implements Observable.OnSubscribe {
  private final Book book;

  private BookCoverOnSubscribe(Book book) {
    this.book = book;
  }

  public static Observable.OnSubscribe create(Book book) {
    return new BookCoverOnSubscribe(book);
  }

  @Override
  public void call(Object s) {
    ReadPresenter.downloadBookCover(book, (Subscriber<? super String>) s);
  }
}
