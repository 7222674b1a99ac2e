/*
 * Requests the chapter list for a book number from the chapter-list endpoint. No token is sent.
 */
package com.weltevik.writing.api.request;

import com.weltevik.writing.payment.ApiCall;
import com.weltevik.writing.bean.HttpResult;
import com.weltevik.writing.bean.resp.ChapterListData;

import rx.Observable;

/**
 * The book number is stored at construction and used unchanged on every call().
 */
public class ChapterListCall extends ApiCall<HttpResult<ChapterListData>> {

    private String bookNum;

    public ChapterListCall(String bookNum) {
        this.bookNum = bookNum;
    }

    @Override
    protected Observable<HttpResult<ChapterListData>> call() {
        return createService(BookService.class).getChapterList(bookNum);
    }
}
