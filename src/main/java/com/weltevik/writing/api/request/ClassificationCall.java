/*
 * Fetches one page of books filtered by gender and type id, passing all four constructor values
 * straight through as query parameters.
 */
package com.weltevik.writing.api.request;

import com.weltevik.writing.payment.ApiCall;
import com.weltevik.writing.bean.HttpResult;
import com.weltevik.writing.bean.resp.SimpleBookListData;

import rx.Observable;

public class ClassificationCall extends ApiCall<HttpResult<SimpleBookListData>> {

    private int gender;
    private int typeId;
    private int offset;
    private int limit;

    /**
     * No range checks are made here, so zero, negative or oversized values reach the server as
     * given.
     */
    public ClassificationCall(int gender, int typeId, int offset, int limit) {
        this.gender = gender;
        this.typeId = typeId;
        this.offset = offset;
        this.limit = limit;
    }

    @Override
    protected Observable<HttpResult<SimpleBookListData>> call() {
        return createService(BookService.class).getClassifiedBooks(gender, typeId, offset, limit);
    }
}
