/*
 * Looks up the refresh layout, recycler view and empty view in the source view. Each one is
 * required and checked against its expected class, then stored in the fragment's fields. unbind
 * nulls those fields, can run once only, and throws if called again.
 */
package com.weltevik.writing.ui.mine.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltevik.writing.R;
import com.weltevik.writing.widgets.CommonRefreshLayout;
import com.weltevik.writing.widgets.EmptyRecyclerView;
import com.weltevik.writing.widgets.EmptyView;

public class ConsumeRecordFragment_ViewBinding implements Unbinder {
    private ConsumeRecordFragment target;

    @UiThread
    public ConsumeRecordFragment_ViewBinding(ConsumeRecordFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another class; the
        // string names the field for that error.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.common_crl, "field 'mRefreshLayout'", CommonRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.common_rv, "field 'mRecyclerView'", EmptyRecyclerView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ConsumeRecordFragment target = this.target;
        // The target is cleared before the fields, so a repeated unbind reaches this check and
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.mRecyclerView = null;
        target.emptyView = null;
    }
}
