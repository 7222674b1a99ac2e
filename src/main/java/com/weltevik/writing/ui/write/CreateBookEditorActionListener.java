/*
 * Forwards keyboard editor actions from a TextView to CreateBookActivity's static handler,
 * together with the captured activity.
 */
package com.weltevik.writing.ui.write;

import android.view.KeyEvent;
import android.widget.TextView;

final class CreateBookEditorActionListener implements TextView.OnEditorActionListener {
    private final CreateBookActivity activity;

    private CreateBookEditorActionListener(CreateBookActivity activity) {
        this.activity = activity;
    }

    public static TextView.OnEditorActionListener create(CreateBookActivity activity) {
        return new CreateBookEditorActionListener(activity);
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // The handler's boolean is returned as is; under the Android contract, true consumes the
        // action.
        return CreateBookActivity.handleEditorAction(activity, textView, i, keyEvent);
    }
}
