/*
 * A bottom-aligned dialog offering camera or album. Either choice starts the matching activity
 * with the same ImageOptions listener and selection limit. Any tap, including cancel, then closes
 * the dialog through dismissDelayed.
 */
package com.weltevik.writing.widgets.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.weltevik.writing.R;
import com.weltevik.writing.ui.image.CameraActivity;
import com.weltevik.writing.ui.image.ImageListActivity;
import com.weltevik.writing.ui.image.ImageOptions;
import com.weltevik.writing.widgets.dialog.base.BaseDialog;

public class SelectPhotoDialog extends BaseDialog implements View.OnClickListener {
    private ImageOptions listener;
    /**
     * Assigned after super returns, so initViews cannot use it; it is read only when a choice is
     * tapped.
     */
    private final int limit;

    public SelectPhotoDialog(Activity activity, ImageOptions listener, int limit) {
        super(activity);
        this.listener = listener;
        this.limit = limit;
    }

    @Override
    protected int getLayout() {
        return R.layout.layout_dialog_select_photo;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        findView(R.id.tv_take_photo).setOnClickListener(this);
        findView(R.id.tv_select_from_album).setOnClickListener(this);
        findView(R.id.tv_cancel).setOnClickListener(this);
    }

    @Override
    public void show() {
        super.show();
        Window win = dialog.getWindow();
        if (win != null) {
            // 获取对应窗口的属性，可以设置弹出框的大小，位置等信息
            win.setGravity(Gravity.BOTTOM);
            win.setWindowAnimations(R.style.BottomDialogAnim);
            WindowManager.LayoutParams lp = win.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            win.setAttributes(lp);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_take_photo:
                CameraActivity.start(activity, listener, limit);
                break;
            case R.id.tv_select_from_album:
                ImageListActivity.start(activity, listener, limit);
                break;
        }
        // Runs for every click, so tv_cancel, which has no case, just closes the dialog.
        dismissDelayed();
    }
}
