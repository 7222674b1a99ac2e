/*
 * Two-button dialog: the left text view acts as confirm and the right as cancel, both routed
 * through one onClick. Subclasses change the labels through getConfirmText and getCancelText and
 * act in onConfirm, which does nothing by default, while cancel closes the dialog after a short
 * delay.
 */
package com.weltevik.writing.widgets.dialog.base;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.weltevik.writing.R;

/**
 * Description: 确认Dialog
 */
public class ConfirmDialog extends BaseDialog implements View.OnClickListener{

    protected TextView confirmButton;
    protected TextView cancelButton;

    public ConfirmDialog(Activity activity) {
        super(activity);
    }

    @Override
    protected int getLayout(){
        return R.layout.layout_dialog_confirm;
    }

    @Override
    protected void initData(){

    }

    @Override
    protected void initViews(){
        confirmButton = (TextView) findView(R.id.tv_button_left);
        cancelButton = (TextView) findView(R.id.tv_button_right);

        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        // The label getters are called from the base constructor, so overrides must not rely on
        // subclass fields set in a constructor.
        confirmButton.setText(getConfirmText());
        cancelButton.setText(getCancelText());
    }

    @Override
    public void onClick(View v){
        switch (v.getId()){
            case R.id.tv_button_left:
                onConfirm();
                break;

            case R.id.tv_button_right:
                onCancel();
                break;
        }
    }

    protected String getConfirmText() {
        return "确认";
    }

    protected String getCancelText() {
        return "取消";
    }

    protected void onConfirm() {

    }

    protected void onCancel() {
        dismissDelayed();
    }
}
