/*
 * Copies OriginalActivity's tab indicator and pager from the source view into its fields and nulls
 * them on unbind. Each lookup throws if the view is absent or has another type. A second unbind
 * throws IllegalStateException, because target is already null.
 */
package com.weltevik.writing.ui.home.original;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltevik.writing.R;
import com.weltevik.writing.widgets.viewpager.SViewPager;
import com.weltevik.writing.widgets.viewpager.indicator.ScrollIndicatorView;

public class OriginalActivity_ViewBinding implements Unbinder {

    private OriginalActivity target;

    @UiThread
    public OriginalActivity_ViewBinding(OriginalActivity target, View source) {
        this.target = target;

        target.mSivOriginal = Utils.findRequiredViewAsType(source, R.id.siv_home_original, "field 'mSivOriginal'", ScrollIndicatorView.class);
        target.mViewpager = Utils.findRequiredViewAsType(source, R.id.vp_home_original, "field 'mViewpager'", SViewPager.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        OriginalActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first is what makes any later unbind fail the check above.
        this.target = null;

        target.mSivOriginal = null;
        target.mViewpager = null;
    }
}
