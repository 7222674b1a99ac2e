package com.weltevik.writing.payment.explore;

import com.weltevik.writing.bean.HttpResult;
import com.weltevik.writing.bean.resp.NoticeListData;
import com.weltevik.writing.payment.ApiCall;

import rx.Observable;

/**
 * Loads the notice lines of the home tab ticker. It sends no token.
 */
public class NoticeCall extends ApiCall<HttpResult<NoticeListData>> {

    @Override
    protected Observable<HttpResult<NoticeListData>> call() {
        return createService(ExploreApi.class).getNotices();
    }
}
