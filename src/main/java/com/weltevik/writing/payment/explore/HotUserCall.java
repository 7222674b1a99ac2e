package com.weltevik.writing.payment.explore;

import com.weltevik.writing.bean.HttpResult;
import com.weltevik.writing.bean.resp.HotUserData;
import com.weltevik.writing.local.UserPrefs;
import com.weltevik.writing.payment.ApiCall;

import rx.Observable;

/**
 * Loads the hot users strip of the home tab.
 */
public class HotUserCall extends ApiCall<HttpResult<HotUserData>> {

    private String token;

    public HotUserCall() {
        // The token is read when the call is built, for the users' follow state.
        this.token = UserPrefs.getUserToken();
    }

    @Override
    protected Observable<HttpResult<HotUserData>> call() {
        return createService(ExploreApi.class).getHotUsers(token);
    }
}
