package com.weltevik.writing.payment.gift;

import com.weltevik.writing.bean.HttpResult;
import com.weltevik.writing.bean.req.GivingGiftsReq;
import com.weltevik.writing.payment.ApiCall;
import com.weltevik.writing.payment.PaymentUtils;

import rx.Observable;

/**
 * Sends a gift. The body is built in the constructor, so later changes to req are not sent.
 */
public class GiveGiftCall extends ApiCall<HttpResult<Object>> {

    private String body;

    public GiveGiftCall(GivingGiftsReq req) {
        body = PaymentUtils.buildRequestString(req, 1);
    }

    @Override
    protected Observable<HttpResult<Object>> call() {
        return createService(GiftApi.class).giveGift(toRequestBody(body));
    }
}
