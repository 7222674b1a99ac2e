/*
 * Shows a dialog of chapter-download choices whose five buttons ButterKnife wires to download. The
 * constructor builds and binds it once, show sizes the window, and release unbinds it. A click
 * posts a task built from this dialog onto the clicked view, to run 200 ms later.
 */
package com.weltevik.writing.widgets.dialog;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.weltevik.writing.R;
import com.weltevik.writing.util.DensityUtils;

public class ChapterDownloadDialog {
    private AlertDialog dialog;
    private Unbinder unbinder;
    private Context context;

    public ChapterDownloadDialog(final Context context) {
        this.context = context;
        initDialog();
    }

    private void initDialog() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_dialog_download_chapter, null);
        // ButterKnife.bind finds ChapterDownloadDialog_ViewBinding, which attaches the click
        // listeners; the returned Unbinder is kept for release.
        unbinder = ButterKnife.bind(this, contentView);

        dialog = new AlertDialog.Builder(context, R.style.AlertDialog)
                .setView(contentView)
                .create();
        dialog.setCanceledOnTouchOutside(false);

    }

    public void show() {
        dialog.show();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // The width is the screen width less dp2px(70); for example, 1080 minus 210 gives 870
        // pixels.
        lp.width = DensityUtils.getScreenWidth() - DensityUtils.dp2px(70);
        dialog.getWindow().setAttributes(lp);
    }

    @OnClick({R.id.tv_download_20, R.id.tv_download_50, R.id.tv_download_100, R.id.tv_download_200, R.id.tv_download_all})
    public void download(View view) {
        switch (view.getId()) {
        }
        view.postDelayed(ChapterDownloadRunnable.create(this), 200);
    }

    final void dismiss() {
        dialog.dismiss();
    }

    public void release() {
        // A second release makes unbind throw IllegalStateException, because the binding clears
        // its target on the first call.
        unbinder.unbind();
        dialog = null;
    }


}
