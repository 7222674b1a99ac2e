/*
 * Sends a bookshelf request for a book, along with the user token and an integer type, and expects
 * an untyped payload.
 */
package com.weltevik.writing.api.request;

import com.weltevik.writing.payment.ApiCall;
import com.weltevik.writing.bean.HttpResult;
import com.weltevik.writing.local.UserPrefs;

import rx.Observable;

public class JoinBookshelfCall extends ApiCall<HttpResult<Object>> {

    private String token;
    private String bookNum;
    private int type;

    public JoinBookshelfCall(String bookNum, int type) {
        this.bookNum = bookNum;
        this.type = type;
        // The token is captured at construction, after the other fields, and is not refreshed
        // before call().
        token = UserPrefs.getUserToken();
    }

    @Override
    protected Observable<HttpResult<Object>> call() {
        return createService(BookService.class).joinBookshelf(token, bookNum, type);
    }
}
