/*
 * Copies the seven views of Discover1Fragment's layout into its fields and clears them again. The
 * constructor looks up each id in the source view through ButterKnife's
 * Utils.findRequiredViewAsType, which throws when a required view is absent or has another type.
 * unbind nulls every field it set, and it may run only once per binding.
 */
package com.weltevik.writing.ui.home.original;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltevik.writing.R;
import com.weltevik.writing.widgets.CommonRefreshLayout;
import com.weltevik.writing.widgets.EmptyRecyclerView;
import com.weltevik.writing.widgets.EmptyView;
import com.weltevik.writing.widgets.OriginalClassificationLayout;

public class Discover1Fragment_ViewBinding implements Unbinder {

    /**
     * Kept until unbind so the bound fields can be reached for clearing. A null value marks the
     * binding as released.
     */
    private Discover1Fragment target;

    @UiThread
    public Discover1Fragment_ViewBinding(Discover1Fragment target, View source) {
        this.target = target;

        target.mClassificationLayout = Utils.findRequiredViewAsType(source, R.id.ocl_discover, "field 'mClassificationLayout'", OriginalClassificationLayout.class);
        target.mSlCls = Utils.findRequiredViewAsType(source, R.id.sl_discover_cls, "field 'mSlCls'", ScrollView.class);
        target.mRvMaleCls = Utils.findRequiredViewAsType(source, R.id.rv_discover_male_cls, "field 'mRvMaleCls'", RecyclerView.class);
        target.mRvFemaleCls = Utils.findRequiredViewAsType(source, R.id.rv_discover_female_cls, "field 'mRvFemaleCls'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.common_crl, "field 'mRefreshLayout'", CommonRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.common_rv, "field 'mRecyclerView'", EmptyRecyclerView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        Discover1Fragment target = this.target;
        if (target == null) {
            // A second unbind lands here, because the first one set target to null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target before the fields is what makes any later unbind fail the check above.
        this.target = null;

        target.mClassificationLayout = null;
        target.mSlCls = null;
        target.mRvMaleCls = null;
        target.mRvFemaleCls = null;
        target.mRefreshLayout = null;
        target.mRecyclerView = null;
        target.emptyView = null;
    }
}
