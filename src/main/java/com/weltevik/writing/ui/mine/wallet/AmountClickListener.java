/*
 * Forwards item clicks from the recharge amount grid to RechargeActivity.onAmountClicked, holding
 * the activity it was created for.
 */
package com.weltevik.writing.ui.mine.wallet;

import android.view.View;

import com.weltevik.writing.bean.resp.RechargeAmountData;
import com.weltevik.writing.support.OnItemClickListener;

final class AmountClickListener implements OnItemClickListener {
    private final RechargeActivity activity;

    private AmountClickListener(RechargeActivity activity) {
        this.activity = activity;
    }

    public static OnItemClickListener create(RechargeActivity activity) {
        return new AmountClickListener(activity);
    }

    @Override
    public void onItemClick(View v, int pos, Object o) {
        // The item object is cast to Amount, so the adapter must pass amount entries here; any
        // other type throws ClassCastException.
        activity.onAmountClicked(v, pos, (RechargeAmountData.Amount) o);
    }
}
