/*
 * Ties a dialog button press to the deletion of one particular setting. The BookConfig is captured
 * when the listener is created, and each click passes it, along with the dialog and the pressed
 * button, to the fragment's deleteSetting.
 */
package com.weltevik.writing.ui.write;

import android.content.DialogInterface;

import com.weltevik.writing.dao.bean.BookConfig;

final class OtherSettingDialogClickListener implements DialogInterface.OnClickListener {
    private final OtherSettingFragment fragment;
    private final BookConfig config;

    private OtherSettingDialogClickListener(OtherSettingFragment fragment, BookConfig config) {
        this.fragment = fragment;
        this.config = config;
    }

    public static DialogInterface.OnClickListener create(OtherSettingFragment fragment, BookConfig config) {
        return new OtherSettingDialogClickListener(fragment, config);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        fragment.deleteSetting(config, dialogInterface, which);
    }
}
