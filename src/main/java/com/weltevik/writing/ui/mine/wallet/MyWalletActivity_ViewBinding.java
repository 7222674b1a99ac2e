/*
 * Connects MyWalletActivity to its layout. It looks up the two amount TextViews, which are
 * required and type-checked, and gives the recharge, cash and tips views debouncing click
 * listeners that call the matching no-argument methods. The three clickable views are kept so
 * unbind can detach their listeners. unbind nulls the activity's fields, can run once only, and
 * throws if called again.
 */
package com.weltevik.writing.ui.mine.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltevik.writing.R;

public class MyWalletActivity_ViewBinding implements Unbinder {
    private MyWalletActivity target;

    private View viewRecharge;
    private View viewCash;
    private View viewTips;

    @UiThread
    public MyWalletActivity_ViewBinding(final MyWalletActivity target, View source) {
        this.target = target;

        View view;
        // The two amount views must exist and be TextViews, or the lookup throws with the field
        // name in its message.
        target.mTvRmb = Utils.findRequiredViewAsType(source, R.id.tv_amount_rmb, "field 'mTvRmb'", TextView.class);
        target.mTvYsb = Utils.findRequiredViewAsType(source, R.id.tv_amount_ysb, "field 'mTvYsb'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_recharge, "method 'recharge'");
        viewRecharge = view;
        // The clicked view is not passed on, because recharge, cash and tips take no arguments.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.recharge();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_cash, "method 'cash'");
        viewCash = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.cash();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_wallet_tips, "method 'tips'");
        viewTips = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.tips();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyWalletActivity target = this.target;
        // The target is cleared first, so a second unbind throws here instead of touching views
        // that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvRmb = null;
        target.mTvYsb = null;

        // The listeners capture the activity, so they are removed as well as the field references.
        viewRecharge.setOnClickListener(null);
        viewRecharge = null;
        viewCash.setOnClickListener(null);
        viewCash = null;
        viewTips.setOnClickListener(null);
        viewTips = null;
    }
}
