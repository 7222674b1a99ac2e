/*
 * Shows a short text with an optional left icon in a PopupWindow above an anchor view, then lifts
 * and fades it and dismisses the popup. The constructor builds one TextView inside a FrameLayout
 * and one popup, and every show call reuses them. setIcon and setText change the TextView, while
 * show sizes the popup, places it and runs the animation.
 */
package com.weltevik.writing.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A small "+1"/"-1" with an icon that rises from above a view and fades out, like a toast.
 */
public class LikeCountToast {

    private static final long DURATION = 800;

    private final TextView textView;
    private final FrameLayout frame;
    private final PopupWindow popup;
    private final float density;

    public LikeCountToast(Context context) {
        density = context.getResources().getDisplayMetrics().density;
        textView = new TextView(context);
        textView.setTextColor(0xFFE64A19);
        textView.setTextSize(14);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        // The text starts at the bottom of a frame that leaves room above it for the rise.
        frame = new FrameLayout(context);
        // Bottom gravity puts the text at the frame's lower edge; show adds the rise to the popup
        // height, which leaves the space above it.
        frame.addView(textView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        popup = new PopupWindow(frame, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, false);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The popup is not focusable and not touchable, so it does not take focus or touches from
        // the screen under it. Clipping is off, so it may be placed partly off screen, for example
        // above a view at the very top.
        popup.setTouchable(false);
        popup.setClippingEnabled(false);
    }

    public void setIcon(int resId) {
        textView.setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(textView.getContext(), resId), null, null, null);
    }

    public void setText(String text) {
        textView.setText(text);
    }

    /**
     * Shows the toast centred above the anchor; it rises by 30dp while fading, then closes.
     */
    public void show(View anchor) {
        // Returns while the anchor is not attached to a window, because showAtLocation needs its
        // window token.
        if (anchor.getWindowToken() == null) {
            return;
        }
        // Passing UNSPECIFIED as the spec lets the text take its natural size.
        textView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int rise = (int) (30 * density);
        int width = textView.getMeasuredWidth();
        int height = textView.getMeasuredHeight() + rise;
        popup.setWidth(width);
        popup.setHeight(height);
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        // Centres the popup over the anchor: an anchor width of 100 and a text width of 40 give x
        // = anchor left + 30. y puts the popup's bottom at the anchor's top.
        int x = location[0] + (anchor.getWidth() - width) / 2;
        int y = location[1] - height;
        popup.showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);

        // Alpha and translation are reset because the same TextView ends each show faded and
        // raised by 30dp.
        textView.setAlpha(1f);
        textView.setTranslationY(0);
        textView.animate()
                .translationY(-rise)
                .alpha(0f)
                .setDuration(DURATION)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        if (popup.isShowing()) {
                            popup.dismiss();
                        }
                    }
                })
                .start();
    }
}
