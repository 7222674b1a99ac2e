/*
 * Fetches one page of author interviews through getInterviewList, sending the user token read once
 * when the call object is built.
 */
package com.weltevik.writing.payment.explore;

import com.weltevik.writing.bean.HttpResult;
import com.weltevik.writing.bean.resp.AuthorInterviewListData;
import com.weltevik.writing.local.UserPrefs;
import com.weltevik.writing.payment.ApiCall;

import rx.Observable;

/**
 * Loads one page of author interviews, limit from offset.
 */
public class AuthorInterviewListCall extends ApiCall<HttpResult<AuthorInterviewListData>> {

    private int offset;
    private int limit;
    private String token;

    public AuthorInterviewListCall(int offset, int limit) {
        this.offset = offset;
        this.limit = limit;
        // The token is taken at construction, so a login after this point is not seen by this
        // instance. A null token is left out of the query.
        this.token = UserPrefs.getUserToken();
    }

    @Override
    protected Observable<HttpResult<AuthorInterviewListData>> call() {
        return createService(ExploreApi.class).getInterviewList(token, offset, limit);
    }
}
