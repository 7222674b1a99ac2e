/*
 * Adds Alipay and WeChat payment to the swipe-back base activity. An Alipay payment runs on a new
 * thread, which posts a PayResult to the default EventBus. This activity registers on the bus in
 * onCreate and unregisters in onDestroy; it receives the result on the main thread and routes it
 * to one of three abstract callbacks by status code. WeChat payment builds a signed PayReq and
 * sends it through the WeChat API, and this class has no result path for it.
 */
package com.weltevik.writing.base;

import android.os.Bundle;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.weltevik.writing.App;
import com.weltevik.writing.pay.PayConfig;
import com.weltevik.writing.payment.PaymentUtils;
import com.weltevik.writing.util.HashUtil;
import com.weltevik.writing.util.Logger;
import com.weltevik.writing.util.share.PayResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BasePayActivity extends BaseSwipeBackActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }


    protected void startAlipayPay(String orderInfo) {
        final Runnable payRunnable = PayRunnable.create(this, orderInfo);
        // 必须异步调用

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * payV2 blocks until the payment flow returns, so this runs on the thread started by
     * startAlipayPay, not on the main thread.
     */
    void payAlipay(String orderInfo) {
        // 构造PayTask 对象
        PayTask alipay = new PayTask(this);
        // 调用支付接口，获取支付结果
        Map<String, String> result = alipay.payV2(orderInfo, true);
        PayResult payResult = new PayResult(result);  // 新建支付结果基本信息

        // Posting to the default bus reaches every registered PayResult subscriber, not only the
        // activity that started the payment.
        EventBus.getDefault().post(payResult);
    }

    // 接收支付结果
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAlipayResult(PayResult payResult) {
        Logger.debug(payResult.getResult() + "\n" + payResult.getResultStatus() + "\n" + payResult.toString());
        String resultStatus = payResult.getResultStatus();
        // Codes are compared as strings: "9000" goes to success, "8000" to pending, and anything
        // else, including null, to failed.
        if (TextUtils.equals(resultStatus, "9000")) { // 支付宝处理成功
            onAlipaySuccess(payResult);  // 成功的处理
        } else if (TextUtils.equals(resultStatus, "8000")) {
            onAlipayPending(payResult); // 订单支付结果待处理
        } else {
            onAlipayFailed(payResult); // 支付失败结果
        }
    }

    protected abstract void onAlipaySuccess(PayResult payResult);

    protected abstract void onAlipayPending(PayResult payResult);

    protected abstract void onAlipayFailed(PayResult payResult);


    protected void payWechat(String partnerId, String prepayId, String nonceStr, String timestamp, String packageVal) {
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(App.getContext(), PayConfig.WX_APP_ID); // 微信开放平台申请的appid
        iwxapi.registerApp(PayConfig.WX_APP_ID);

        PayReq req = new PayReq();
        req.appId = PayConfig.WX_APP_ID;
        req.partnerId = partnerId;
        req.prepayId = prepayId;
        req.nonceStr = nonceStr;
        req.timeStamp = timestamp;
        req.packageValue = packageVal;

        List<PaymentUtils.Pair<String, String>> params = new ArrayList<>();
        // The six signed pairs carry the same values as the PayReq fields set above, so the
        // signature covers exactly what is sent.
        params.add(new PaymentUtils.Pair("appid", PayConfig.WX_APP_ID));
        params.add(new PaymentUtils.Pair("partnerid", partnerId));
        params.add(new PaymentUtils.Pair("prepayid", prepayId));
        params.add(new PaymentUtils.Pair("noncestr", nonceStr));
        params.add(new PaymentUtils.Pair("timestamp", timestamp));
        params.add(new PaymentUtils.Pair("package", packageVal));


        String paramsStr = PaymentUtils.joinSortedParams(params);
        Logger.debug(paramsStr);
        // 生成签名
        req.sign = HashUtil.md5(paramsStr + "&key=" + PayConfig.WX_API_KEY).toUpperCase();
        iwxapi.sendReq(req);    //调起微信支付
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
