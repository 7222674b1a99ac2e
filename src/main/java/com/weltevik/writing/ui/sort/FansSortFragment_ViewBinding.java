/*
 * Binds FansSortFragment's list and bottom-bar fields by id and makes a click on the bottom bar
 * call location. unbind clears the fields and the click listener.
 */
package com.weltevik.writing.ui.sort;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltevik.writing.R;

public class FansSortFragment_ViewBinding implements Unbinder {
    private FansSortFragment target;

    private View bottomView;

    @UiThread
    public FansSortFragment_ViewBinding(final FansSortFragment target, View source) {
        this.target = target;

        View view;
        target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_sort_list, "field 'mRvList'", RecyclerView.class);
        // The bottom bar is looked up once and serves both the field and the click handler, which
        // is why the description names both for the error raised if it is missing.
        view = Utils.findRequiredView(source, R.id.rl_sort_list_bottom, "field 'mRlBottom' and method 'location'");
        target.mRlBottom = Utils.castView(view, R.id.rl_sort_list_bottom, "field 'mRlBottom'", RelativeLayout.class);
        bottomView = view;
        // The debouncing listener drops a click that follows too closely on an earlier one before
        // it calls doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.location();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FansSortFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvList = null;
        target.mRlBottom = null;

        bottomView.setOnClickListener(null);
        bottomView = null;
    }
}
