/*
 * Rx Func1 used in the flatMap of RechargePresenter.payWithSignedOrder. It holds the amount and
 * trade number fixed before the create-order request and passes them, with that request's
 * HttpResult, to buildSignedOrder.
 */
package com.weltevik.writing.ui.mine.wallet;

import com.weltevik.writing.bean.HttpResult;
import com.weltevik.writing.bean.resp.RechargeAmountData;

import rx.functions.Func1;

final class WxPrepayOrderFunc implements Func1 {
    private final RechargePresenter presenter;
    private final RechargeAmountData.Amount amount;
    private final String outTradeNo;

    private WxPrepayOrderFunc(RechargePresenter presenter, RechargeAmountData.Amount amount, String outTradeNo) {
        this.presenter = presenter;
        this.amount = amount;
        this.outTradeNo = outTradeNo;
    }

    public static Func1 create(RechargePresenter presenter, RechargeAmountData.Amount amount, String outTradeNo) {
        return new WxPrepayOrderFunc(presenter, amount, outTradeNo);
    }

    @Override
    public Object call(Object o) {
        // The returned Observable is the RSA signing request, or null when the create-order result
        // was not a success.
        return presenter.buildSignedOrder(amount, outTradeNo, ((HttpResult) o));
    }
}
