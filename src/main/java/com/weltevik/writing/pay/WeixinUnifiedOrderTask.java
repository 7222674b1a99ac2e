package com.weltevik.writing.pay;

import com.weltevik.writing.payment.ApiCall;
import com.weltevik.writing.payment.PaymentUtils;

import rx.Observable;

/**
 * 调用w微信支付接口统一下单
 */
public class WeixinUnifiedOrderTask extends ApiCall<String> {
    private String body;
    private int tradeType;

    public WeixinUnifiedOrderTask(String body, int tradeType) {
        this.body = body;
        this.tradeType = tradeType;
    }

    /**
     * The XML is rebuilt on every fetch from body and tradeType, then posted to pay/unifiedorder
     * under ApiCall.baseUrl(), the one server setting.
     */
    @Override
    protected Observable<String> call() {
        String xml = PaymentUtils.buildWxPayXml(body, tradeType);
        return createService(PayApi.class).postToUrl("pay/unifiedorder", toRequestBody(xml));
    }
}
