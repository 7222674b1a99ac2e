/*
 * Fills FeedbackActivity's two input fields from the given root view and sends clicks on the
 * submit view to submit(View). unbind clears the fields and the listener, and it may be called
 * once.
 */
package com.weltevik.writing.ui.mine.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltevik.writing.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
    private FeedbackActivity target;

    private View submitView;

    @UiThread
    public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
        this.target = target;

        View view;
        target.mEtFeedback = Utils.findRequiredViewAsType(source, R.id.et_feedback_content, "field 'mEtFeedback'", EditText.class);
        target.mEtEmail = Utils.findRequiredViewAsType(source, R.id.et_feedback_mail, "field 'mEtEmail'", EditText.class);
        // The submit view is only a click target, with no matching field, so it is kept in
        // submitView so its listener can be removed in unbind.
        view = Utils.findRequiredView(source, R.id.tv_feedback_submit, "method 'submit'");
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed straight through as submit's View argument.
                target.submit(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FeedbackActivity target = this.target;
        // A second unbind throws because target was cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtFeedback = null;
        target.mEtEmail = null;

        submitView.setOnClickListener(null);
        submitView = null;
    }
}
