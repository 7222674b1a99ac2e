/*
 * Binds MyPostsReplyFragment's refresh layout, recycler view and empty view by id when
 * constructed, and nulls them in unbind. A missing view, or one of the wrong type, fails the
 * lookup with a message naming the field. Because unbind clears the target reference first, a
 * second call throws IllegalStateException.
 */
package com.weltevik.writing.ui.mine.post;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltevik.writing.R;
import com.weltevik.writing.widgets.CommonRefreshLayout;
import com.weltevik.writing.widgets.EmptyRecyclerView;
import com.weltevik.writing.widgets.EmptyView;

public class MyPostsReplyFragment_ViewBinding implements Unbinder {
    private MyPostsReplyFragment target;

    @UiThread
    public MyPostsReplyFragment_ViewBinding(MyPostsReplyFragment target, View source) {
        this.target = target;

        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.common_crl,
                "field 'mRefreshLayout'", CommonRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.common_rv,
                "field 'mRecyclerView'", EmptyRecyclerView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view,
                "field 'emptyView'", EmptyView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyPostsReplyFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Cleared ahead of the fields, so a repeat call fails at the null check instead of running
        // again.
        this.target = null;

        target.mRefreshLayout = null;
        target.mRecyclerView = null;
        target.emptyView = null;
    }
}
