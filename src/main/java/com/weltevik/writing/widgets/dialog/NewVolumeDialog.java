/*
 * Prompts for a new volume name in a single-line field limited to 15 characters. Confirming posts
 * any non-empty text through EventBusHelper, then clears the field and closes the dialog. Empty
 * input shows a toast and leaves the dialog open.
 */
package com.weltevik.writing.widgets.dialog;

import android.app.Activity;
import android.text.InputFilter;

import com.weltevik.writing.data.EventBusHelper;
import com.weltevik.writing.util.ToastUtils;
import com.weltevik.writing.widgets.dialog.base.EditDialog;

public class NewVolumeDialog extends EditDialog {

    public NewVolumeDialog(Activity activity) {
        super(activity);
    }

    @Override
    protected void initViews() {
        // super.initViews runs first so that editText exists before it is configured.
        super.initViews();
        setTitle("创建新卷");
        setHint("请输入卷名");
        editText.setMaxLines(1);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
    }

    @Override
    protected void onConfirm() {
        if (getInputText() != null && getInputText().length() > 0) {
            EventBusHelper.postText(getInputText());
            // The field is cleared so that a later showing starts empty.
            setInputText("");
            dismissDelayed();
        } else {
            ToastUtils.showShort("请输入卷名，示例：第一卷 初露锋芒");
        }
    }
}
