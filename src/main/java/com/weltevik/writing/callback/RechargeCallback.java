package com.weltevik.writing.callback;

import com.weltevik.writing.bean.resp.RechargeAmountData;
import com.weltevik.writing.bean.support.UnifiedOrderResult;

public interface RechargeCallback {

    interface Callback {

        void onError(String msg);

        void onAmounts(RechargeAmountData rechargeAmountData);

        /**
         * Receives the unified order result; onPayResult reports the payment outcome as text.
         */
        void onOrder(UnifiedOrderResult orderResult);

        void onPayResult(String msg);

    }

}
