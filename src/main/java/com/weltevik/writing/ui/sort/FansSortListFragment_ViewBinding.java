/*
 * Fills FansSortListFragment's indicator and pager fields from the views with matching ids under
 * source, and nulls them in unbind.
 */
package com.weltevik.writing.ui.sort;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltevik.writing.R;
import com.weltevik.writing.widgets.viewpager.SViewPager;
import com.weltevik.writing.widgets.viewpager.indicator.ScrollIndicatorView;

public class FansSortListFragment_ViewBinding implements Unbinder {
    private FansSortListFragment target;

    @UiThread
    public FansSortListFragment_ViewBinding(FansSortListFragment target, View source) {
        this.target = target;

        // A missing view, or one of another class, makes the lookup fail with the field named in
        // the message.
        target.mSivSort = Utils.findRequiredViewAsType(source, R.id.siv_sort_honor, "field 'mSivSort'", ScrollIndicatorView.class);
        target.mVpSort = Utils.findRequiredViewAsType(source, R.id.vp_sort_honor, "field 'mVpSort'", SViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FansSortListFragment target = this.target;
        // Calling unbind twice throws, since target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSivSort = null;
        target.mVpSort = null;
    }
}
