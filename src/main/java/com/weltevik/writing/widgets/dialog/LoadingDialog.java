/*
 * A plain Dialog showing the loading layout in the centre of the screen. The one-argument
 * constructor applies the ProgressDialog style, and the other accepts any theme.
 */
package com.weltevik.writing.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.animation.Animation;

import com.weltevik.writing.R;

public class LoadingDialog extends Dialog {

    public Animation animation;

    public LoadingDialog(Context context) {
        this(context, R.style.ProgressDialog);
    }

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
        this.setContentView(R.layout.layout_dialog_loading);
        // Centre gravity is set on the window's existing attributes right after the content is
        // set.
        this.getWindow().getAttributes().gravity = Gravity.CENTER;
    }
}
