/*
 * Connects CashActivity to its layout. It looks up the two payout rows, which are required and
 * must be RelativeLayouts, and the confirm view. Each of the three gets a debouncing click
 * listener that calls alipay, wechat or confirm on the activity. unbind undoes this once: it nulls
 * the activity's fields and detaches the listeners so the views no longer hold the activity.
 */
package com.weltevik.writing.ui.mine.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltevik.writing.R;

public class CashActivity_ViewBinding implements Unbinder {
    private CashActivity target;

    private View viewAlipay;
    private View viewWechat;
    private View viewConfirm;

    @UiThread
    public CashActivity_ViewBinding(final CashActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is not in the layout; the description string names
        // the field and method for that error.
        view = Utils.findRequiredView(source, R.id.rl_cash_alipay, "field 'mRlAlipay' and method 'alipay'");
        target.mRlAlipay = Utils.castView(view, R.id.rl_cash_alipay, "field 'mRlAlipay'", RelativeLayout.class);
        // The view is kept so unbind can remove its listener later; the local variable is reused
        // for the next lookup.
        viewAlipay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.alipay(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_cash_wechat, "field 'mRlWechat' and method 'wechat'");
        target.mRlWechat = Utils.castView(view, R.id.rl_cash_wechat, "field 'mRlWechat'", RelativeLayout.class);
        viewWechat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.wechat(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cash_confirm, "method 'confirm'");
        viewConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.confirm(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CashActivity target = this.target;
        // A second unbind fails fast, because target was cleared by the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRlAlipay = null;
        target.mRlWechat = null;

        // The anonymous listeners capture target, so they are cleared along with the activity's
        // fields.
        viewAlipay.setOnClickListener(null);
        viewAlipay = null;
        viewWechat.setOnClickListener(null);
        viewWechat = null;
        viewConfirm.setOnClickListener(null);
        viewConfirm = null;
    }
}
