/*
 * Withdrawal screen with two payout rows that exclude each other: each click handler marks its own
 * row selected and clears the other. initViews selects the first row, so one row is always
 * selected.
 */
package com.weltevik.writing.ui.mine.wallet;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.weltevik.writing.R;
import com.weltevik.writing.base.BaseSwipeBackActivity;

public class CashActivity extends BaseSwipeBackActivity {

    @BindView(R.id.rl_cash_alipay)
    RelativeLayout mRlAlipay;
    @BindView(R.id.rl_cash_wechat)
    RelativeLayout mRlWechat;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_wallet_cash;
    }

    @Override
    protected String getTitleText() {
        return this.getString(R.string.mine_cash);
    }

    @Override
    protected void initViews() {
        // Calls the click handler directly so the screen opens with the Alipay row selected; the
        // handler ignores its View argument.
        alipay(mRlAlipay);
    }

    @OnClick(R.id.rl_cash_alipay)
    public void alipay(View v) {
        mRlAlipay.setSelected(true);
        mRlWechat.setSelected(false);
    }

    @OnClick(R.id.rl_cash_wechat)
    public void wechat(View v) {
        mRlAlipay.setSelected(false);
        mRlWechat.setSelected(true);
    }

    @OnClick(R.id.tv_cash_confirm)
    public void confirm(View v) {

    }
}
