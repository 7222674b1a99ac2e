/*
 * Dialog holding a vertical RecyclerView; callers set the adapter, and each show pins the window
 * to the bottom of the screen at full width with the BottomDialogAnim animation.
 */
package com.weltevik.writing.widgets.dialog.base;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.weltevik.writing.R;
import com.weltevik.writing.support.DividerItemDecoration2;

/***
 * 列表Dialog
 */
public class ListDialog extends BaseDialog {

    private RecyclerView recyclerView;

    public ListDialog(Activity activity) {
        super(activity);
    }

    @Override
    protected int getLayout() {
        return R.layout.layout_dialog_base_list;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        recyclerView = (RecyclerView)contentView.findViewById(R.id.rv_base_dialog);
        // The divider decoration is added once here, because initViews runs only from the
        // constructor.
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(new DividerItemDecoration2(activity, 1));
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    /**
     * Window attributes are set after super.show(), replacing the scale animation chosen in the
     * base constructor; MATCH_PARENT width and WRAP_CONTENT height make the window span the screen
     * width and fit its content.
     */
    @Override
    public void show() {
        super.show();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.BottomDialogAnim);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
    }
}
