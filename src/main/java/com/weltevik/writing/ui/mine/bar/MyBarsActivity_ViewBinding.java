/*
 * Connects the three view fields of MyBarsActivity to views in its inflated layout through
 * ButterKnife, and clears them again in unbind. The constructor looks up each view by id and
 * expected type.
 */
package com.weltevik.writing.ui.mine.bar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltevik.writing.R;
import com.weltevik.writing.widgets.CommonRefreshLayout;
import com.weltevik.writing.widgets.EmptyRecyclerView;
import com.weltevik.writing.widgets.EmptyView;

public class MyBarsActivity_ViewBinding implements Unbinder {

    private MyBarsActivity target;

    @UiThread
    public MyBarsActivity_ViewBinding(MyBarsActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view has another type,
        // and the quoted text names the field in that error.
        target.mCrlBars = Utils.findRequiredViewAsType(source, R.id.crl_mine_bars, "field 'mCrlBars'", CommonRefreshLayout.class);
        target.mRvBars = Utils.findRequiredViewAsType(source, R.id.rv_mine_bars, "field 'mRvBars'", EmptyRecyclerView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyBarsActivity target = this.target;
        // A second unbind throws here, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCrlBars = null;
        target.mRvBars = null;
        target.emptyView = null;
    }
}
