/*
 * Binds RankFragment's recycler view field by its id and checks its type. unbind clears that field
 * and the stored target.
 */
package com.weltevik.writing.ui.home.rank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltevik.writing.R;
import com.weltevik.writing.widgets.EmptyRecyclerView;

public class RankFragment_ViewBinding implements Unbinder {
    private RankFragment target;

    @UiThread
    public RankFragment_ViewBinding(RankFragment rankFragment, View view) {
        this.target = rankFragment;
        rankFragment.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.common_rv, "field 'mRecyclerView'", EmptyRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RankFragment rankFragment = this.target;
        // A null target means the bindings were already cleared, and a repeated unbind throws.
        if (rankFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            rankFragment.mRecyclerView = null;
        }
    }
}
