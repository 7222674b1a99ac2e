/*
 * Assigns WalletRecordActivity's indicator and view pager fields from the inflated layout, and
 * unbind sets both back to null.
 */
package com.weltevik.writing.ui.mine.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltevik.writing.R;
import com.weltevik.writing.widgets.viewpager.SViewPager;
import com.weltevik.writing.widgets.viewpager.indicator.ScrollIndicatorView;

public class WalletRecordActivity_ViewBinding implements Unbinder {
    private WalletRecordActivity target;

    @UiThread
    public WalletRecordActivity_ViewBinding(WalletRecordActivity target, View source) {
        this.target = target;

        // Each lookup throws if the layout lacks the id or the view is not of the requested type;
        // the quoted text names the field in that error.
        target.mSivOriginal = Utils.findRequiredViewAsType(source, R.id.siv_mine_wallet, "field 'mSivOriginal'", ScrollIndicatorView.class);
        target.mViewpager = Utils.findRequiredViewAsType(source, R.id.vp_mine_wallet, "field 'mViewpager'", SViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WalletRecordActivity target = this.target;
        // A second unbind throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSivOriginal = null;
        target.mViewpager = null;
    }
}
