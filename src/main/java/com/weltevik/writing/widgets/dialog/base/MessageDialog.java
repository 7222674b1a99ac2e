/*
 * Confirm dialog with a title and message text; unlike EditDialog it keeps the parent layout, so
 * that layout must hold both text views.
 */
package com.weltevik.writing.widgets.dialog.base;

import android.app.Activity;
import android.widget.TextView;

import com.weltevik.writing.R;

public class MessageDialog extends ConfirmDialog {

    protected TextView titleView;
    protected TextView messageView;

    public MessageDialog(Activity activity) {
        super(activity);
    }

    @Override
    protected void initViews(){
        super.initViews();

        titleView = (TextView) findView(R.id.tv_dialog_title);
        messageView = (TextView) findView(R.id.tv_dialog_message);
        // getMessage returns an empty string unless overridden; setMessage can replace the text
        // later.
        messageView.setText(getMessage());
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    public String getMessage(){
        return "";
    }

    public void setConfirmTextColor(int color) {
        confirmButton.setTextColor(color);
    }
}
