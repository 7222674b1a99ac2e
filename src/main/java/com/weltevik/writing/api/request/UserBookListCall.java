package com.weltevik.writing.api.request;

import com.weltevik.writing.payment.ApiCall;
import com.weltevik.writing.bean.HttpResult;
import com.weltevik.writing.bean.req.UserBookListReq;
import com.weltevik.writing.bean.resp.UserBookListData;

import rx.Observable;

/**
 * Fetches one page of a user's books, reading the token, uid, offset and limit from the stored
 * request object.
 */
public class UserBookListCall extends ApiCall<HttpResult<UserBookListData>> {

    private UserBookListReq request;

    public UserBookListCall(UserBookListReq request) {
        // Only the reference is kept, so fields changed on the request before call() runs are the
        // ones sent.
        this.request = request;
    }

    @Override
    protected Observable<HttpResult<UserBookListData>> call() {
        return createService(BookService.class).getUserBooks(request.token, request.uid
                , request.offset, request.limit);
    }
}
