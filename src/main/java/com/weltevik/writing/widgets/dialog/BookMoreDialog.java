/*
 * Abstract drop-down menu offering create-book and delete-book entries, and subclasses decide what
 * each entry does. initViews wires both entries to onClick and wraps the content in a grey rounded
 * shadow. onClick routes by view id to the matching abstract hook and then dismisses. showDropDown
 * measures the content so the popup's right edge lines up with the anchor's right edge.
 */
package com.weltevik.writing.widgets.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.View;

import com.weltevik.writing.R;
import com.weltevik.writing.util.DensityUtils;
import com.weltevik.writing.widgets.dialog.base.BasePopup;

public abstract class BookMoreDialog extends BasePopup implements View.OnClickListener {
    public BookMoreDialog(Activity activity) {
        super(activity);
    }

    @Override
    protected int getLayout() {
        return R.layout.layout_dialog_book_manager_more;
    }

    @Override
    protected void initViews() {
        contentView.findViewById(R.id.tv_create_book).setOnClickListener(this);
        contentView.findViewById(R.id.tv_delete_book).setOnClickListener(this);
        new com.hitomi.cslibrary.CrazyShadow.Builder().setContext(activity)
                .setDirection(4096)
                .setShadowRadius(DensityUtils.dp2pxFloat(5))
                .setCorner(DensityUtils.dp2pxFloat(5))
                .setImpl("wrapper")
                .setBaseShadowColor(Color.parseColor("#C9C9C9"))
                .action(contentView.findViewById(R.id.ll_book_manager_more_content));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_create_book:
                onCreateBook();
                break;
            case R.id.tv_delete_book:
                onDeleteBook();
                break;
        }
        // Runs after either hook, and also for any other clicked id.
        dismiss();
    }

    public void showDropDown(View anchorView) {
        final int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        // Measuring with UNSPECIFIED gives the content's natural size before the popup has laid it
        // out, and the x offset needs that size.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        final int popupWidth = contentView.getMeasuredWidth();
        final int popupHeight = contentView.getMeasuredHeight();
        // The overload that takes a gravity is used only on SDK 21 and above.
        if (Build.VERSION.SDK_INT >= 21) {
            // With a 300px popup and a 100px anchor, the x offset is -300 + 100 = -200, so the
            // right edges match. The y offset cancels the anchor's bottom padding.
            popupWindow.showAsDropDown(anchorView, -popupWidth + anchorView.getWidth(),
                    -anchorView.getPaddingBottom(), Gravity.BOTTOM);
        } else {
            popupWindow.showAsDropDown(anchorView, -popupWidth + anchorView.getWidth(),
                    -anchorView.getPaddingBottom());
        }
    }

    protected abstract void onCreateBook();

    protected abstract void onDeleteBook();
}
