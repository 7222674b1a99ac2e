/*
 * Base for popup windows: the constructor inflates the subclass layout, runs initViews on it, then
 * initPopup builds a wrap-content, focusable PopupWindow around that view. Because initViews runs
 * before initPopup, popupWindow is still null inside initViews.
 */
package com.weltevik.writing.widgets.dialog.base;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

public abstract class BasePopup {

    public Activity activity;
    protected PopupWindow popupWindow;
    protected View contentView;

    public BasePopup(Activity activity) {
        this.activity = activity;

        contentView = LayoutInflater.from(activity).inflate(getLayout(), null);

        initViews();

        initPopup();
    }

    protected abstract int getLayout();

    protected abstract void initViews();

    /**
     * Outside touches do not dismiss the popup, clipping is off so it may be placed partly past
     * the screen edge, and a transparent background drawable is set explicitly.
     */
    protected void initPopup(){
        popupWindow = new PopupWindow(activity);
        popupWindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setClippingEnabled(false);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        popupWindow.setBackgroundDrawable(dw);

        popupWindow.setContentView(contentView);
    }

    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
