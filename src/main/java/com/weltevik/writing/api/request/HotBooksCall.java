/*
 * Requests the hot book list, with no parameters and no token, through the service from
 * createService.
 */
package com.weltevik.writing.api.request;

import com.weltevik.writing.payment.ApiCall;
import com.weltevik.writing.bean.HttpResult;
import com.weltevik.writing.bean.resp.SimpleBookListData;

import rx.Observable;

public class HotBooksCall extends ApiCall<HttpResult<SimpleBookListData>> {

    @Override
    protected Observable<HttpResult<SimpleBookListData>> call() {
        return createService(BookService.class).getHotBooks();
    }
}
