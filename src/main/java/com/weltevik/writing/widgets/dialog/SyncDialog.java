/*
 * Non-cancelable progress dialog for a sync. It opens in the loading state, callers update the
 * message and switch it to success or error, and either outcome closes it two seconds later
 * through a posted DismissTask.
 */
package com.weltevik.writing.widgets.dialog;

import android.app.Activity;
import android.view.WindowManager;
import android.widget.TextView;

import com.weltevik.writing.R;
import com.weltevik.writing.util.DensityUtils;
import com.weltevik.writing.widgets.CustomStatusView;
import com.weltevik.writing.widgets.dialog.base.BaseDialog;

public class SyncDialog extends BaseDialog {
    private TextView messageView;
    private CustomStatusView statusView;

    public SyncDialog(Activity activity) {
        super(activity);
    }

    @Override
    protected int getLayout() {
        return R.layout.layout_dialog_sync;
    }

    @Override
    protected void initViews() {
        statusView = (CustomStatusView) findView(R.id.csv_sync);
        statusView.loadLoading();
        messageView = (TextView) findView(R.id.tv_sync_msg);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void show() {
        super.show();
        // Back presses and outside taps cannot close it; only the delayed dismiss does.
        dialog.setCancelable(false);

        if (dialog.getWindow() != null) {
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            // Width is the screen width less 70 dp; at density 3 on a 1080 px screen that is 1080
            // - 210 = 870 px.
            lp.width = DensityUtils.getScreenWidth() - DensityUtils.dp2px(70.0F);
            dialog.getWindow().setAttributes(lp);
        }
    }

    public void showLoading() {
        statusView.loadLoading();
    }

    public void showSuccess() {
        statusView.loadSuccess();
        dismissDelayed();
    }

    public void showError() {
        statusView.loadFailure();
        dismissDelayed();
    }

    public void setMessage(String msg) {
        messageView.setText(msg);
    }

    @Override
    public void dismissDelayed() {
        contentView.postDelayed(DismissTask.create(this), 2000);
    }

    final void dismissDialog() {
        // Guards against a dialog that was already closed, or never shown, by the time the delayed
        // task runs.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
