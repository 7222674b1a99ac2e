/*
 * Fetches one book's details: the constructor records the user token and book number, and call()
 * passes both as query parameters to the book-details endpoint.
 */
package com.weltevik.writing.api.request;

import com.weltevik.writing.payment.ApiCall;
import com.weltevik.writing.bean.HttpResult;
import com.weltevik.writing.bean.resp.BookDetailData;
import com.weltevik.writing.local.UserPrefs;

import rx.Observable;

public class BookDetailCall extends ApiCall<HttpResult<BookDetailData>>{

    private String token;
    private String bookNum;

    public BookDetailCall(String bookNum) {
        // The token is read once here, so a token stored after construction is not sent by this
        // instance.
        token = UserPrefs.getUserToken();
        this.bookNum = bookNum;
    }

    @Override
    protected Observable<HttpResult<BookDetailData>> call() {
        return createService(BookService.class).getBookDetails(token, bookNum);
    }
}
