/*
 * Runs the network side of recharging for a RechargeCallback.Callback: it loads the amount list,
 * and for each payment it sends a create-order request followed by a provider step. Both payment
 * paths create one trade number and send it with the amount id and an order type, 1 for Alipay and
 * 2 for WeChat. They then flatMap the create-order HttpResult through a small Func1 into
 * buildSignedOrder or buildPrepayOrder. Results and failures reach the caller only through the
 * callback held in value.
 */
package com.weltevik.writing.ui.mine.wallet;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.weltevik.writing.base.LifecycleHolder;
import com.weltevik.writing.bean.HttpResult;
import com.weltevik.writing.bean.req.CreateOrderReq;
import com.weltevik.writing.bean.resp.RechargeAmountData;
import com.weltevik.writing.bean.support.BizContent;
import com.weltevik.writing.bean.support.UnifiedOrderResult;
import com.weltevik.writing.callback.RechargeCallback;
import com.weltevik.writing.payment.ApiSubscriber;
import com.weltevik.writing.payment.PaymentUtils;
import com.weltevik.writing.pay.CreateOrderTask;
import com.weltevik.writing.pay.RechargeAmountTask;
import com.weltevik.writing.pay.RsaSignTask;
import com.weltevik.writing.pay.WeixinUnifiedOrderTask;
import com.weltevik.writing.util.HashUtil;
import com.weltevik.writing.util.Logger;
import com.weltevik.writing.util.NumberUtils;

import rx.Observable;
import rx.Subscriber;

public class RechargePresenter extends LifecycleHolder<RechargeCallback.Callback> {

    public RechargePresenter(RechargeCallback.Callback callback, RxAppCompatActivity activity) {
        super(callback, activity);
    }

    public void loadAmounts() {
        // The list is fetched through requestCached under the key "recharge_amount". On failure,
        // the message is a fixed prefix followed by the throwable's message.
        new RechargeAmountTask().bind(activity).requestCached("recharge_amount").subscribe(new ApiSubscriber<RechargeAmountData>() {
            @Override
            public void onSuccess(RechargeAmountData amountData) {
                value.onAmountsLoaded(amountData);
            }

            @Override
            public void onFailure(Throwable t) {
                value.onError("\u83b7\u53d6\u5145\u503c\u9879\u76ee\u5217\u8868\u5931\u8d25\uff1a" + t.getMessage());
            }
        });
    }

    // Order type 1: signed order string handed to the Alipay flow
    public void payWithSignedOrder(RechargeAmountData.Amount amount) {
        // The create-order request and the signed Alipay content both use this one trade number,
        // which ties the two together.
        final String outTradeNo = HashUtil.nonce();
        new CreateOrderTask(new CreateOrderReq(
                outTradeNo,
                amount.id,
                1
        )).bind(activity).request()
                .flatMap(WxPrepayOrderFunc.create(this, amount, outTradeNo))
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        value.onError("\u8ba2\u5355\u4fe1\u606f\u5f02\u5e38\uff1a" + e.getMessage());
                    }

                    @Override
                    public void onNext(Object o) {
                        // The emitted item is taken as the signed order string and handed to
                        // onAlipayOrder.
                        deliverOrder((String) o);
                    }

                    public void deliverOrder(String sign) {
                        value.onAlipayOrder(sign);
                    }
                });
    }

    Observable buildSignedOrder(RechargeAmountData.Amount amount, String outTradeNo, HttpResult result) {
        Observable obs = null;
        // A code of 1 counts as a successful create-order. Any other code, or a null result,
        // reports the server message (or an empty one) and returns null.
        if (result != null && result.code == 1) {
            BizContent content = new BizContent();
            content.body = amount.toString();
            content.subject = "\u8a00\u58eb\u5e01\u5145\u503c";
            // total_amount is NumberUtils.format of the decimal amount with 2 as its second
            // argument, and body is the amount's toString.
            content.total_amount = NumberUtils.format(amount.amount, 2);
            content.out_trade_no = outTradeNo;

            // The parameters built from content are sorted into one query string, which
            // RsaSignTask then signs.
            String orderString = PaymentUtils.buildSortedQuery(PaymentUtils.buildAlipayParams(content));
            Logger.log(orderString);
            obs = new RsaSignTask(orderString).bind(activity).request();
        } else {
            value.onError("\u4e0b\u5355\u5931\u8d25\uff1a" + (result != null ? result.msg : ""));
        }
        return obs;
    }

    // Order type 2: WeChat unified order
    public void payWithPrepay(RechargeAmountData.Amount amount) {
        // As on the Alipay path, the create-order request and the WeChat unified order share one
        // trade number.
        final String outTradeNo = HashUtil.nonce();
        new CreateOrderTask(new CreateOrderReq(
                outTradeNo,
                amount.id,
                2
        )).bind(activity).request()
                .flatMap(PrepayOrderFunc.create(this, outTradeNo, amount))
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        value.onError("\u4e0b\u5355\u5931\u8d25\uff1a" + e.getMessage());
                    }

                    @Override
                    public void onNext(Object o) {
                        // The emitted string is the unified-order response body, and its bytes are
                        // parsed into a UnifiedOrderResult.
                        deliverOrder((String) o);
                    }

                    public void deliverOrder(String value1) {
                        try {
                            UnifiedOrderResult result = PaymentUtils.parseOrderResult(value1.getBytes());
                            value.onWechatOrder(result);
                        } catch (Exception e) {
                            e.printStackTrace();
                            value.onError("\u4e0b\u5355\u5931\u8d25");
                        }
                    }
                });
    }

    Observable buildPrepayOrder(String outTradeNo, RechargeAmountData.Amount amount, HttpResult result) {
        Observable obs = null;
        // Only a code of 1 continues. The amount is scaled by 100 and rounded, not truncated: 1.15
        // * 100.0 is 114.99999999999999, which rounds to 115 but would truncate to 114.
        if (result != null && result.code == 1) {
            // amount in cents
            obs = new WeixinUnifiedOrderTask(
                    outTradeNo, (int) Math.round(amount.amount * 100.0)).request();
        } else {
            // Failure is handled as in buildSignedOrder: the callback gets the server message (or
            // an empty one), and null is returned.
            value.onError("\u4e0b\u5355\u5931\u8d25\uff1a" + (result != null ? result.msg : ""));
        }
        return obs;
    }
}
