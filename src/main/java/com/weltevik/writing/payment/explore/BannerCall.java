package com.weltevik.writing.payment.explore;

import com.weltevik.writing.bean.HttpResult;
import com.weltevik.writing.bean.resp.BannerData;
import com.weltevik.writing.payment.ApiCall;

import rx.Observable;

/**
 * Loads the banner pages of one screen: type 1 home, 2 bars, 3 authors.
 */
public class BannerCall extends ApiCall<HttpResult<BannerData>> {

    private int type;

    public BannerCall(int type) {
        this.type = type;
    }

    @Override
    protected Observable<HttpResult<BannerData>> call() {
        return createService(ExploreApi.class).getBanner(type);
    }
}
