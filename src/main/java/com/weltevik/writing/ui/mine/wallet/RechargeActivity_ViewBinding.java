/*
 * Binds RechargeActivity's two annotated view fields and its tips click handler from the inflated
 * layout, and unbind clears them again.
 */
package com.weltevik.writing.ui.mine.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltevik.writing.R;

public class RechargeActivity_ViewBinding implements Unbinder {
    private RechargeActivity target;

    private View tipsView;

    @UiThread
    public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the layout lacks the id or the view has another type,
        // and the quoted text names the field in that error.
        target.mTvYsbCount = Utils.findRequiredViewAsType(source, R.id.tv_ysb_count, "field 'mTvYsbCount'", TextView.class);
        target.mRvAmounts = Utils.findRequiredViewAsType(source, R.id.rv_recharge_amount, "field 'mRvAmounts'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_recharge_tips, "method 'tips'");
        tipsView = view;
        // DebouncingOnClickListener collapses taps made in quick succession before tips() runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tips();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RechargeActivity target = this.target;
        // unbind may run only once, and a second call throws. Nulling target and the fields and
        // removing the listener drops this binding's references to the activity and its views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvYsbCount = null;
        target.mRvAmounts = null;

        tipsView.setOnClickListener(null);
        tipsView = null;
    }
}
