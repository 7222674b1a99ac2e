/*
 * Forwards every key event from the loading dialog to the activity's loading-key handler and
 * returns its result. That handler always returns true, so every key is consumed.
 */
package com.weltevik.writing.base;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class BackKeyListener implements DialogInterface.OnKeyListener {
    private final BaseAppCompatActivity activity;
    private BackKeyListener(BaseAppCompatActivity activity){
        this.activity = activity;
    }
    public static DialogInterface.OnKeyListener create(BaseAppCompatActivity activity){
        return new BackKeyListener(activity);
    }

    @Override
    public boolean onKey(DialogInterface currentDialog, int keyCode, KeyEvent event) {
        return activity.onLoadingKey(currentDialog, keyCode, event);
    }
}
