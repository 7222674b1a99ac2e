/*
 * Copies DiscoverFragment's four RecyclerViews from the source view into its fields and nulls them
 * again on unbind. Each lookup throws if the view is absent or has another type. unbind may run
 * only once per binding.
 */
package com.weltevik.writing.ui.home.original;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltevik.writing.R;

public class DiscoverFragment_ViewBinding implements Unbinder {

    private DiscoverFragment target;

    @UiThread
    public DiscoverFragment_ViewBinding(DiscoverFragment target, View source) {
        this.target = target;

        target.mRvMale = Utils.findRequiredViewAsType(source, R.id.rv_discover_male, "field 'mRvMale'", RecyclerView.class);
        target.mRvFemale = Utils.findRequiredViewAsType(source, R.id.rv_discover_female, "field 'mRvFemale'", RecyclerView.class);
        target.mRvMaleHot = Utils.findRequiredViewAsType(source, R.id.rv_discover_male_hot, "field 'mRvMaleHot'", RecyclerView.class);
        target.mRvFemaleHot = Utils.findRequiredViewAsType(source, R.id.rv_discover_female_hot, "field 'mRvFemaleHot'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        DiscoverFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first is what makes a repeated unbind throw above.
        this.target = null;

        target.mRvMale = null;
        target.mRvFemale = null;
        target.mRvMaleHot = null;
        target.mRvFemaleHot = null;
    }
}
