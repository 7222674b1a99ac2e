/*
 * Fetches one page of posts for a book number, with no token, sending offset and limit unchanged
 * as query parameters.
 */
package com.weltevik.writing.api.request;

import com.weltevik.writing.payment.ApiCall;
import com.weltevik.writing.bean.HttpResult;
import com.weltevik.writing.bean.resp.SimplePostListData;

import rx.Observable;

public class PostListCall extends ApiCall<HttpResult<SimplePostListData>> {

    private String bookNum;
    private int offset;
    private int limit;

    /**
     * All three values are fixed at construction, so reading the next page needs a new instance
     * with a larger offset.
     */
    public PostListCall(String bookNum, int offset, int limit) {
        this.bookNum = bookNum;
        this.offset = offset;
        this.limit = limit;
    }

    @Override
    protected Observable<HttpResult<SimplePostListData>> call() {
        return createService(BookService.class).getPostList(bookNum, offset, limit);
    }
}
