/*
 * Full-screen transparent popup whose two menu entries slide up from below on show and slide back
 * down before it closes. showMenu sets menuShown, animates the write entry at once and the manage
 * entry 150ms later. The overridden dismiss treats menuShown as a two-phase switch. The first call
 * clears it, plays the exit animations and posts a second dismiss 500ms later, which really closes
 * the window. Each entry dismisses the menu and opens the book list 500ms later, and the two
 * differ only in the boolean they pass.
 */
package com.weltevik.writing.widgets.dialog;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.weltevik.writing.R;
import com.weltevik.writing.ui.write.BookListActivity;
import com.weltevik.writing.util.DensityUtils;
import com.weltevik.writing.widgets.dialog.base.BasePopup;

public class WriteMenuDialog2 extends BasePopup {

    TextView manageView, writeView;

    public WriteMenuDialog2(Activity activity) {
        super(activity);
    }

    @Override
    protected int getLayout() {
        return R.layout.layout_dialog_write;
    }

    @Override
    protected void initViews() {
        manageView = (TextView) contentView.findViewById(R.id.tv_center_manager);
        writeView = (TextView) contentView.findViewById(R.id.tv_center_write);
        writeView.setOnClickListener(v -> onWriteClicked(v));
        manageView.setOnClickListener((v) -> onManagerClicked(v));
    }

    final void onWriteClicked(View v) {
        dismiss();
        // The 500ms delay equals the exit animation's duration, so the list opens after the menu
        // has slid away.
        writeView.postDelayed(() -> openWriteBookList(), 500);
    }

    final void openWriteBookList() {
        BookListActivity.start(activity, true);
    }

    final void onManagerClicked(View v) {
        dismiss();
        manageView.postDelayed(() -> openManagerBookList(), 500);
    }

    final void openManagerBookList() {
        BookListActivity.start(activity, false);
    }

    @Override
    protected void initPopup() {
        // An anonymous subclass sends every dismiss through the exit animation, including the
        // window's own dismiss on back press while it is focusable.
        popupWindow = new PopupWindow(activity) {
            @Override
            public void dismiss() {
                // Play the exit animations first, then dismiss for real once they are done
                if (menuShown) {
                    // Cleared before anything is posted, so the delayed dismiss() takes the else
                    // branch and closes the window instead of starting the animation again.
                    menuShown = false;
                    // Hidden before the animation starts: the parent still draws a view while its
                    // animation runs, and afterwards it stays hidden instead of jumping back into
                    // place.
                    manageView.setVisibility(View.INVISIBLE);
                    manageView.startAnimation(createExitAnimation());
                    // The write entry leaves 150ms after the manage entry, the reverse of the
                    // enter order.
                    activity.getWindow().getDecorView().postDelayed(() -> hideWriteView(), 150);
                    activity.getWindow().getDecorView().postDelayed(() -> dismiss(), 500);
                } else {
                    super.dismiss();
                }
            }

            final void hideWriteView() {
                writeView.setVisibility(View.INVISIBLE);
                writeView.startAnimation(createExitAnimation());
            }
        };
        // Match-parent size and disabled clipping let the window extend past the screen edges,
        // which the negative y offset in showMenu needs.
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setClippingEnabled(false);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The background is fully transparent, so the activity shows through around the entries.
        ColorDrawable cd = new ColorDrawable(0x00000000);
        popupWindow.setBackgroundDrawable(cd);
        popupWindow.setContentView(contentView);
        popupWindow.setAnimationStyle(R.style.FadePopupWindow);
    }

    public void showMenu(View parent) {
        menuShown = true;
        final int[] location = new int[2];
        parent.getLocationOnScreen(location);
        // Placed at x 0 with y raised by 50dp plus the navigation bar height. At density 3 with a
        // 144px bar, y is -150 - 144 = -294.
        popupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, 0, -DensityUtils.dp2px(50)
                - DensityUtils.getNavigationBarSize(activity).y);
        writeView.setVisibility(View.VISIBLE);
        writeView.startAnimation(createEnterAnimation());
        // The 150ms stagger makes the manage entry follow the write entry.
        manageView.postDelayed(() -> showManagerView(), 150);
    }

    final void showManagerView() {
        manageView.setVisibility(View.VISIBLE);
        manageView.startAnimation(createEnterAnimation());
    }

    private Animation createEnterAnimation() {
        // Starts two parent heights below its resting place and moves up to rest, overshooting
        // with tension 1.5 over 500ms.
        final TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 2f, Animation.RELATIVE_TO_PARENT, 0f
        );
        animation.setInterpolator(new OvershootInterpolator(1.5f));
        animation.setDuration(500);
        return animation;
    }

    final Animation createExitAnimation() {
        // The reverse of the enter animation: from rest down to two parent heights below, pulling
        // back slightly before leaving.
        final TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 2f
        );
        animation.setInterpolator(new AnticipateOvershootInterpolator());
        animation.setDuration(500);
        return animation;
    }

    /**
     * True between showMenu and the first dismiss call.
     */
    boolean menuShown = false;

}
