/*
 * Click listener built for one recharge row. It keeps the adapter, the row position and the
 * package captured at bind time, and forwards them with the clicked view to
 * RechargeAmountAdapter.onAmountClicked, which is in the same package.
 */
package com.weltevik.writing.ui.adapter;

import android.view.View;

import com.weltevik.writing.bean.resp.RechargeAmountData;

final class RechargeAmountClickListener implements View.OnClickListener {

    private final RechargeAmountAdapter adapter;
    private final int position;
    private final RechargeAmountData.Amount amount;

    private RechargeAmountClickListener(RechargeAmountAdapter adapter, int position, RechargeAmountData.Amount amount) {
        this.adapter = adapter;
        this.position = position;
        this.amount = amount;
    }

    public static View.OnClickListener create(RechargeAmountAdapter adapter, int position, RechargeAmountData.Amount amount) {
        return new RechargeAmountClickListener(adapter, position, amount);
    }

    @Override
    public void onClick(View v) {
        adapter.onAmountClicked(position, amount, v);
    }
}
