/*
 * Shows a dialog with a five-step countdown that closes it when finished, and a backup view that
 * closes it early. show() cancels any earlier countdown, sizes the window, then subscribes a new
 * countdown. Each tick writes the remaining count into the countdown label, and completion calls
 * dismissDelayed(). The dismiss listener set in initViews unsubscribes, so a dismissed dialog
 * stops receiving ticks.
 */
package com.weltevik.writing.widgets.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.weltevik.writing.R;
import com.weltevik.writing.support.CountdownObservables;
import com.weltevik.writing.util.DensityUtils;
import com.weltevik.writing.widgets.dialog.base.BaseDialog;

import rx.Subscriber;
import rx.Subscription;

public class BindPhoneDialog extends BaseDialog {
    public BindPhoneDialog(Activity activity) {
        super(activity);
    }

    @Override
    protected int getLayout() {
        return R.layout.layout_dialog_bind_phone;
    }

    @Override
    protected void initData() {
    }

    private TextView countdownView;

    @Override
    protected void initViews() {
        countdownView = (TextView) contentView.findViewById(R.id.tv_dialog_cut_down);
        contentView.findViewById(R.id.tv_backup).setOnClickListener(v -> onBackupClicked(v));
        // Touches outside do not close it, so it closes through the backup view, the countdown
        // finishing, or other dismiss calls.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnDismissListener(dialog -> onDialogDismissed(dialog));
    }

    private void onBackupClicked(View v) {
        dismissDelayed();
    }

    private void onDialogDismissed(DialogInterface dialog) {
        cancelCountdown();
    }

    @Override
    public void show() {
        super.show();
        // Unsubscribes any countdown left from an earlier show() before a new one is assigned, so
        // two countdowns never write to the label at once.
        cancelCountdown();
        if (dialog.getWindow() != null) {
            WindowManager.LayoutParams attrs = dialog.getWindow().getAttributes();
            // Width is the screen width minus 70dp, for example 1080px at density 3 gives 1080 -
            // 210 = 870px.
            attrs.width = DensityUtils.getScreenWidth() - DensityUtils.dp2px(70);
            dialog.getWindow().setAttributes(attrs);
        }
        // Each emitted item is cast to Integer and shown as the remaining count with a suffix
        // appended.
        countdownSubscription = CountdownObservables.countdown(5).subscribe(new Subscriber() {
            @Override
            public void onNext(Object o) {
                updateCountdown((Integer) o);
            }

            @Override
            public void onCompleted() {
                dismissDelayed();
            }

            @Override
            public void onError(Throwable e) {

            }

            public void updateCountdown(Integer seconds) {
                countdownView.setText(seconds + "秒");
            }
        });
    }

    /**
     * Does nothing before the first show(), because the field is still null then.
     */
    protected void cancelCountdown() {
        if (countdownSubscription != null) {
            countdownSubscription.unsubscribe();
        }
    }

    private Subscription countdownSubscription;
}
