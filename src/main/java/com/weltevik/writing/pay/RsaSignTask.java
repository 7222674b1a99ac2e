/*
 * Stores a payload string and, on each call(), posts it to pay/rsaSign. The response body is
 * emitted as a plain String rather than an HttpResult.
 */
package com.weltevik.writing.pay;

import com.weltevik.writing.payment.ApiCall;

import rx.Observable;

/**
 * RSA签名
 */
public class RsaSignTask extends ApiCall<String> {
    private String payload;

    public RsaSignTask(String payload) {
        this.payload = payload;
    }

    @Override
    protected Observable<String> call() {
        return createService(PayApi.class).rsaSign(toRequestBody(payload));
    }
}
