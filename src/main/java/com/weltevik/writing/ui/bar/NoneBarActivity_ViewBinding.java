/*
 * Connects NoneBarActivity to its layout. The constructor finds the required view by id, stores it
 * as a TextView in the activity's field and installs a debouncing click listener that calls
 * expedite. unbind undoes these steps and may run only once; a second call throws.
 */
package com.weltevik.writing.ui.bar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltevik.writing.R;

public class NoneBarActivity_ViewBinding implements Unbinder {
    private NoneBarActivity target;

    /**
     * Kept so unbind can still remove the listener after the activity's field is cleared.
     */
    private View viewExpedite;

    @UiThread
    public NoneBarActivity_ViewBinding(final NoneBarActivity target, View source) {
        this.target = target;

        View view;
        // Fails with this description if the layout lacks the id.
        view = Utils.findRequiredView(source, R.id.tv_bar_none_expedite, "field 'mTvExpedite' and method 'expedite'");
        target.mTvExpedite = Utils.castView(view, R.id.tv_bar_none_expedite, "field 'mTvExpedite'", TextView.class);
        viewExpedite = view;
        // The debouncing listener ignores clicks that arrive right after an accepted one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.expedite(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NoneBarActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind hit the check above.
        this.target = null;

        target.mTvExpedite = null;

        viewExpedite.setOnClickListener(null);
        viewExpedite = null;
    }
}
