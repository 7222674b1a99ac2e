/*
 * Fetches one page of the current user's bookshelf. The token is taken when the call is
 * constructed, and the offset and limit are passed through to the bookshelf endpoint.
 */
package com.weltevik.writing.api.request;

import com.weltevik.writing.payment.ApiCall;
import com.weltevik.writing.bean.HttpResult;
import com.weltevik.writing.bean.resp.SimpleBookListData;
import com.weltevik.writing.local.UserPrefs;

import rx.Observable;

public class MyBookshelfCall extends ApiCall<HttpResult<SimpleBookListData>> {

    private String token;
    private int offset;
    private int limit;

    /**
     * With offset 20 and limit 10, the query carries offset=20&limit=10. Any paging arithmetic is
     * left to the caller.
     */
    public MyBookshelfCall(int offset, int limit) {
        this.token = UserPrefs.getUserToken();
        this.offset = offset;
        this.limit = limit;
    }

    @Override
    protected Observable<HttpResult<SimpleBookListData>> call() {
        return createService(BookService.class).getMyBookshelf(token, offset, limit);
    }

}
