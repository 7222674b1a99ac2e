/*
 * Rx Func1 used in the flatMap of RechargePresenter.payWithPrepay. It carries the trade number and
 * amount fixed before the create-order request and passes them, with that request's result, to
 * buildPrepayOrder.
 */
package com.weltevik.writing.ui.mine.wallet;

import com.weltevik.writing.bean.HttpResult;
import com.weltevik.writing.bean.resp.RechargeAmountData;

import rx.functions.Func1;

final class PrepayOrderFunc implements Func1 {
    private final RechargePresenter presenter;
    private final String outTradeNo;
    private final RechargeAmountData.Amount amount;

    private PrepayOrderFunc(RechargePresenter presenter, String outTradeNo, RechargeAmountData.Amount amount) {
        this.presenter = presenter;
        this.outTradeNo = outTradeNo;
        this.amount = amount;
    }

    public static Func1 create(RechargePresenter presenter, String outTradeNo, RechargeAmountData.Amount amount) {
        return new PrepayOrderFunc(presenter, outTradeNo, amount);
    }

    @Override
    public Object call(Object o) {
        // The input must be the HttpResult emitted by the create-order request, and the returned
        // Observable takes its place in the chain.
        return presenter.buildPrepayOrder(outTradeNo, amount, (HttpResult) o);
    }
}
