package com.weltevik.writing.payment.gift;

import com.weltevik.writing.bean.HttpResult;
import com.weltevik.writing.bean.resp.GiftHistoryData;
import com.weltevik.writing.payment.ApiCall;

import rx.Observable;

/**
 * Loads the latest limit gift records, newest first, for the gift dialog's notice ticker.
 */
public class GiftHistoryCall extends ApiCall<HttpResult<GiftHistoryData>> {

    private int limit;

    public GiftHistoryCall(int limit) {
        this.limit = limit;
    }

    @Override
    protected Observable<HttpResult<GiftHistoryData>> call() {
        return createService(GiftApi.class).getGiftHistory(limit);
    }
}
