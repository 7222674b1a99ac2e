/*
 * Fetches one page of settled authors through getSettledAuthors. It sends the token captured at
 * construction, so the answer can mark the authors the user follows.
 */
package com.weltevik.writing.payment.explore;

import com.weltevik.writing.bean.HttpResult;
import com.weltevik.writing.bean.resp.SimpleUserListData;
import com.weltevik.writing.local.UserPrefs;
import com.weltevik.writing.payment.ApiCall;

import rx.Observable;

/**
 * Loads one page of settled authors, limit users from offset, with their follow state.
 */
public class InterviewAuthorCall extends ApiCall<HttpResult<SimpleUserListData>> {

    private int offset;
    private int limit;
    private String token;

    public InterviewAuthorCall(int offset, int limit) {
        this.offset = offset;
        this.limit = limit;
        this.token = UserPrefs.getUserToken();
    }

    @Override
    protected Observable<HttpResult<SimpleUserListData>> call() {
        // The arguments go in the interface's order, token first; swapping offset and limit would
        // not fail to compile, since both are ints.
        return createService(ExploreApi.class).getSettledAuthors(token, offset, limit);
    }
}
