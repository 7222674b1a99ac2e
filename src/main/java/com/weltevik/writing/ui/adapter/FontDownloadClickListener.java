/*
 * Click listener bound to one row's download button. On a click it hands that button and the
 * clicked view to ReadFontAdapter.startFontDownload, which switches the button into its progress
 * display.
 */
package com.weltevik.writing.ui.adapter;

import android.view.View;

import com.weltevik.writing.widgets.DownloadProgressButton;

final class FontDownloadClickListener implements View.OnClickListener {

    private final DownloadProgressButton button;

    private FontDownloadClickListener(DownloadProgressButton button) {
        this.button = button;
    }

    public static View.OnClickListener create(DownloadProgressButton button) {
        return new FontDownloadClickListener(button);
    }

    @Override
    public void onClick(View v) {
        ReadFontAdapter.startFontDownload(button, v);
    }
}
