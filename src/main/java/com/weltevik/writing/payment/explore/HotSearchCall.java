package com.weltevik.writing.payment.explore;

import com.weltevik.writing.bean.HttpResult;
import com.weltevik.writing.bean.resp.HotSearchData;
import com.weltevik.writing.payment.ApiCall;

import rx.Observable;

/**
 * Loads the hot search terms for books, bars and users. It sends no token.
 */
public class HotSearchCall extends ApiCall<HttpResult<HotSearchData>> {

    @Override
    protected Observable<HttpResult<HotSearchData>> call() {
        return createService(ExploreApi.class).getHotSearch();
    }
}
