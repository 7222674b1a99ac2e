package com.weltevik.writing.payment.explore;

import com.weltevik.writing.bean.HttpResult;
import com.weltevik.writing.bean.resp.SimpleBarListData;
import com.weltevik.writing.local.UserPrefs;
import com.weltevik.writing.payment.ApiCall;

import rx.Observable;

/**
 * Loads the newest bars of the home tab.
 */
public class NewestBarCall extends ApiCall<HttpResult<SimpleBarListData>> {

    private String token;

    public NewestBarCall() {
        // The token is read when the call is built, for the bars' join state.
        this.token = UserPrefs.getUserToken();
    }

    @Override
    protected Observable<HttpResult<SimpleBarListData>> call() {
        return createService(ExploreApi.class).getNewestBars(token);
    }
}
