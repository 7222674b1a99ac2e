/*
 * Fetches the recharge amount options by calling PayApi.getRechargeAmount with no parameters and
 * no token; the result arrives as HttpResult<RechargeAmountData>.
 */
package com.weltevik.writing.pay;

import com.weltevik.writing.bean.HttpResult;
import com.weltevik.writing.bean.resp.RechargeAmountData;
import com.weltevik.writing.payment.ApiCall;

import rx.Observable;

/**
 * 获取充值金额选项
 */
public class RechargeAmountTask extends ApiCall<HttpResult<RechargeAmountData>> {
    @Override
    protected Observable<HttpResult<RechargeAmountData>> call() {
        return createService(PayApi.class).getRechargeAmount();
    }
}
