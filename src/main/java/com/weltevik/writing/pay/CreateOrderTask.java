/*
 * Turns a CreateOrderReq into a string once, in the constructor, and posts that string as the body
 * of pay/createOrder whenever call() runs, yielding the server's HttpResult.
 */
package com.weltevik.writing.pay;

import com.weltevik.writing.bean.HttpResult;
import com.weltevik.writing.bean.req.CreateOrderReq;
import com.weltevik.writing.payment.ApiCall;
import com.weltevik.writing.payment.PaymentUtils;

import rx.Observable;

/**
 * 创建订单
 */
public class CreateOrderTask extends ApiCall<HttpResult<Object>> {
    private String orderBody;

    public CreateOrderTask(CreateOrderReq body) {
        this.orderBody = PaymentUtils.buildRequestString(body, 1);
    }

    @Override
    protected Observable<HttpResult<Object>> call() {
        return createService(PayApi.class).createOrder(toRequestBody(orderBody));
    }
}
