/*
 * Base for app dialogs: the constructor inflates the subclass layout, wraps it in an AlertDialog
 * with the app dialog theme and scale window animation, then calls initData and initViews in that
 * order. Subclasses supply the three hooks and callers use show, dismiss or dismissDelayed.
 */
package com.weltevik.writing.widgets.dialog.base;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;

import com.weltevik.writing.R;

/**
 * Description: DialogBase
 */
public abstract class BaseDialog {

    protected Activity activity;
    protected AlertDialog dialog;
    protected View contentView;

    /**
     * The three hooks run inside this super constructor, so subclass constructor bodies and field
     * initializers have not run yet when they are called.
     */
    public BaseDialog(Activity activity) {
        this.activity = activity;

        contentView = LayoutInflater.from(activity).inflate(getLayout(), null);
        dialog = new AlertDialog.Builder(activity, R.style.AlertDialog)
                .setView(contentView).create();

        if (dialog.getWindow() != null)
            dialog.getWindow().setWindowAnimations(R.style.ScaleAlertDialog);

        initData();
        initViews();
    }

    protected abstract int getLayout();

    protected abstract void initData();

    protected abstract void initViews();

    public void show() {
        dialog.show();
    }

    public void dismissDelayed() {
        // Posting on contentView closes the dialog 150 ms later through DismissRunnable, which
        // checks again that it is still showing.
        contentView.postDelayed(DismissRunnable.create(this), 150);
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    protected <V extends View> V findView(int id) {
        return (V) contentView.findViewById(id);
    }

}
