/*
 * Confirm dialog with a title and an input field, using its own layout; its views are looked up
 * after the parent has wired the two buttons.
 */
package com.weltevik.writing.widgets.dialog.base;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.weltevik.writing.R;

public class EditDialog extends ConfirmDialog {

    protected TextView titleView;
    protected EditText editText;

    public EditDialog(Activity activity) {
        super(activity);
    }

    @Override
    protected int getLayout(){
        return R.layout.layout_dialog_edit;
    }

    @Override
    protected void initViews(){
        super.initViews();
        titleView = (TextView) findView(R.id.tv_dialog_title);
        editText = (EditText) findView(R.id.et_dialog_message);
    }

    public EditText getEditText() {
        return editText;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setHint(String hint) {
        editText.setHint(hint);
    }

    public String getInputText() {
        return editText.getText().toString();
    }

    /**
     * Null is ignored and leaves the current input; otherwise the caret moves to the end, so after
     * "abc" the selection is 3.
     */
    public void setInputText(String inputText){
        if (inputText != null) {
            editText.setText(inputText);
            editText.setSelection(editText.getText().length());
        }
    }

}
