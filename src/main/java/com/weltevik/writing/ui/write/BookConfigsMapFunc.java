/*
 * Fits ensureDefaultConfigs into the flatMap step of the settings load and carries the book
 * number, which the upstream list does not include.
 */
package com.weltevik.writing.ui.write;

import com.weltevik.writing.dao.bean.BookConfig;

import java.util.List;

import rx.functions.Func1;

final class BookConfigsMapFunc implements Func1 {
    private final String bookNum;

    private BookConfigsMapFunc(String bookNum) {
        this.bookNum = bookNum;
    }

    public static Func1 create(String bookNum) {
        return new BookConfigsMapFunc(bookNum);
    }

    @Override
    public Object call(Object settingList) {
        return BookConfigPresenter.ensureDefaultConfigs(bookNum, (List<BookConfig>) settingList);
    }
}
