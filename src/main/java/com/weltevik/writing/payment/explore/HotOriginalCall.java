/*
 * Fetches one page of hot original books from getHotOriginal. offset and limit are fixed when the
 * call is built, and no token is sent.
 */
package com.weltevik.writing.payment.explore;

import com.weltevik.writing.bean.HttpResult;
import com.weltevik.writing.bean.resp.SimpleBookListData;
import com.weltevik.writing.payment.ApiCall;

import rx.Observable;

/**
 * Loads one page of hot original books, limit books from offset.
 */
public class HotOriginalCall extends ApiCall<HttpResult<SimpleBookListData>> {

    private int offset;
    private int limit;

    public HotOriginalCall(int offset, int limit) {
        this.offset = offset;
        this.limit = limit;
    }

    /**
     * Each request() builds a new Observable from the same offset and limit, so loading the next
     * page needs a new instance.
     */
    @Override
    protected Observable<HttpResult<SimpleBookListData>> call() {
        return createService(ExploreApi.class).getHotOriginal(offset, limit);
    }
}
