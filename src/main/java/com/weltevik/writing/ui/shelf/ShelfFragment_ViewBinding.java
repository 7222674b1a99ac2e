/*
 * Connects ShelfFragment's four view fields to the views with matching ids under the source view,
 * and clears them again in unbind.
 */
package com.weltevik.writing.ui.shelf;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltevik.writing.R;
import com.weltevik.writing.widgets.CommonRefreshLayout;
import com.weltevik.writing.widgets.EmptyRecyclerView;
import com.weltevik.writing.widgets.EmptyView;

public class ShelfFragment_ViewBinding implements Unbinder {
    private ShelfFragment target;

    @UiThread
    public ShelfFragment_ViewBinding(ShelfFragment target, View source) {
        this.target = target;

        // Each lookup requires the view to exist with the given class. The quoted field name only
        // appears in the error raised when it does not.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mTvTitle'", TextView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.crl_shelf, "field 'mRefreshLayout'", CommonRefreshLayout.class);
        target.mRvShelf = Utils.findRequiredViewAsType(source, R.id.rv_shelf, "field 'mRvShelf'", EmptyRecyclerView.class);
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", EmptyView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShelfFragment target = this.target;
        // unbind works once: target is nulled before the fields are cleared, so a second call
        // throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mRefreshLayout = null;
        target.mRvShelf = null;
        target.mEmptyView = null;
    }
}
