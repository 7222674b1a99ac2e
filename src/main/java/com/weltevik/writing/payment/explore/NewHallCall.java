/*
 * Fetches the author hall's newest entry through getNewHall, sending the token read once at
 * construction.
 */
package com.weltevik.writing.payment.explore;

import com.weltevik.writing.bean.HttpResult;
import com.weltevik.writing.bean.resp.AuthorInterviewData;
import com.weltevik.writing.local.UserPrefs;
import com.weltevik.writing.payment.ApiCall;

import rx.Observable;

/**
 * Loads the newest author of the author hall, with the follow state.
 */
public class NewHallCall extends ApiCall<HttpResult<AuthorInterviewData>> {

    private String token;

    public NewHallCall() {
        // A null token, as for a logged-out user, is omitted from the request rather than sent.
        this.token = UserPrefs.getUserToken();
    }

    @Override
    protected Observable<HttpResult<AuthorInterviewData>> call() {
        return createService(ExploreApi.class).getNewHall(token);
    }
}
