/*
 * A MessageDialog with a post checkbox that is shown only when postChecked is true; callers read
 * the box's state through isPostChecked after the user answers.
 */
package com.weltevik.writing.widgets.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;

import com.weltevik.writing.R;
import com.weltevik.writing.widgets.dialog.base.MessageDialog;

public class PublishChapterDialog extends MessageDialog {

    private CheckBox postCheckBox;

    public PublishChapterDialog(Activity activity, boolean postChecked) {
        super(activity);

        this.postCheckBox = (CheckBox) findView(R.id.tv_dialog_chapter_2_post);
        postCheckBox.setVisibility(postChecked ? View.VISIBLE : View.GONE);
    }

    @Override
    protected int getLayout() {
        return R.layout.layout_dialog_publish_chapter;
    }

    /**
     * Reports the checked state even while the box is hidden; a hidden box cannot be toggled, so
     * it then keeps the layout's initial state.
     */
    public boolean isPostChecked() {
        return postCheckBox.isChecked();
    }
}
