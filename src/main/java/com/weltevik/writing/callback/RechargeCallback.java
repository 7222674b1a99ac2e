package com.weltevik.writing.callback;

import com.weltevik.writing.bean.resp.RechargeAmountData;
import com.weltevik.writing.bean.support.UnifiedOrderResult;

public interface RechargeCallback {

    interface Callback {

        void onAmountsLoaded(RechargeAmountData amounts);

        /**
         * Receives the signed Alipay order string.
         */
        void onAlipayOrder(String sign);

        /**
         * Receives the WeChat unified order result.
         */
        void onWechatOrder(UnifiedOrderResult result);

        void onError(String message);

    }

}
