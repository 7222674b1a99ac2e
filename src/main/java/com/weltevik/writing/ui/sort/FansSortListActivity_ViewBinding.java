/*
 * Assigns FansSortListActivity's tab switcher and pager fields from the views with matching ids
 * under source, and sets them back to null in unbind.
 */
package com.weltevik.writing.ui.sort;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltevik.writing.R;
import com.weltevik.writing.widgets.SwitchMultiButton;
import com.weltevik.writing.widgets.viewpager.SViewPager;

public class FansSortListActivity_ViewBinding implements Unbinder {
    private FansSortListActivity target;

    @UiThread
    public FansSortListActivity_ViewBinding(FansSortListActivity target, View source) {
        this.target = target;

        // Each lookup fails if the id is missing or the view belongs to another class.
        target.mSmbSort = Utils.findRequiredViewAsType(source, R.id.smb_sort, "field 'mSmbSort'", SwitchMultiButton.class);
        target.mVpSort = Utils.findRequiredViewAsType(source, R.id.vp_sort, "field 'mVpSort'", SViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FansSortListActivity target = this.target;
        // target is cleared before the fields, so a second unbind throws IllegalStateException
        // rather than running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSmbSort = null;
        target.mVpSort = null;
    }
}
