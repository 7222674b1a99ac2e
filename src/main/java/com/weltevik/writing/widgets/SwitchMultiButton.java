/*
 * Draws a segmented tab control from a list of labels and one selected index. setTabTexts replaces
 * the labels and resets the selection. onMeasure sizes every tab to fit the widest label. onDraw
 * divides the padded width into equal slots. onTouchEvent maps the x of a lifted finger back to a
 * slot, and only a change of selection redraws the view and calls the listener.
 */
package com.weltevik.writing.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.weltevik.writing.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of equal tabs in a rounded outline; the selected tab is filled. Tapping another tab
 * selects it and tells the switch listener.
 */
public class SwitchMultiButton extends View {

    private static final int SELECTED_TEXT_COLOR = 0xFFFFFFFF;

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final int color;
    private final float density;

    /**
     * Filled only through setTabTexts, which copies the caller's elements, so later changes to the
     * caller's list do not reach the view.
     */
    private final List<String> tabTexts = new ArrayList<>();
    private int selected;
    private OnSwitchListener onSwitchListener;

    public SwitchMultiButton(Context context) {
        this(context, null);
    }

    public SwitchMultiButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        color = ContextCompat.getColor(context, R.color.colorPrimary);
        fillPaint.setColor(color);
        strokePaint.setColor(color);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(density);
        textPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Replaces the tabs; the first one is selected.
     */
    public SwitchMultiButton setTabTexts(List<String> texts) {
        tabTexts.clear();
        if (texts != null) {
            tabTexts.addAll(texts);
        }
        selected = 0;
        // The measured width depends on the labels, so a layout pass is needed as well as a
        // redraw.
        requestLayout();
        invalidate();
        return this;
    }

    public void setOnSwitchListener(OnSwitchListener onSwitchListener) {
        this.onSwitchListener = onSwitchListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float textWidth = 0;
        for (String text : tabTexts) {
            textWidth = Math.max(textWidth, textPaint.measureText(text));
        }
        // Every tab gets the widest label plus 24 dp. For example, a widest label of 60 px, 3 tabs
        // and density 2 give (60 + 48) * 3 = 324 px plus padding. With no tabs the width is still
        // one 24 dp slot.
        int width = (int) ((textWidth + 24 * density) * Math.max(1, tabTexts.size()))
                + getPaddingLeft() + getPaddingRight();
        int height = (int) (30 * density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = tabTexts.size();
        if (count == 0) {
            return;
        }
        // A stroke is centred on its path, so the outline is pulled in by half its width to keep
        // it inside the view.
        float half = strokePaint.getStrokeWidth() / 2;
        float left = getPaddingLeft() + half;
        float top = getPaddingTop() + half;
        float right = getWidth() - getPaddingRight() - half;
        float bottom = getHeight() - getPaddingBottom() - half;
        float radius = (bottom - top) / 2;
        float tabWidth = (right - left) / count;

        // The selected tab is filled: the whole rounded shape clipped to its slot.
        int saved = canvas.save();
        // Only the first and last slots meet the rounded ends, so only they get a rounded fill.
        canvas.clipRect(left + tabWidth * selected, top, left + tabWidth * (selected + 1), bottom);
        rect.set(left, top, right, bottom);
        canvas.drawRoundRect(rect, radius, radius, fillPaint);
        canvas.restoreToCount(saved);

        canvas.drawRoundRect(rect, radius, radius, strokePaint);
        // One divider between each pair of neighbouring slots, so count - 1 lines.
        for (int i = 1; i < count; i++) {
            float x = left + tabWidth * i;
            canvas.drawLine(x, top, x, bottom, strokePaint);
        }

        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Ascent is negative and descent positive, so this centres the glyphs vertically. For
        // example, ascent -26 and descent 7 put the baseline 9.5 px below the middle.
        float baseline = (top + bottom) / 2 - (fm.ascent + fm.descent) / 2;
        for (int i = 0; i < count; i++) {
            textPaint.setColor(i == selected ? SELECTED_TEXT_COLOR : color);
            canvas.drawText(tabTexts.get(i), left + tabWidth * (i + 0.5f), baseline, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true for the other actions, ACTION_DOWN among them, keeps the events coming
        // until ACTION_UP arrives.
        if (!isEnabled() || tabTexts.isEmpty()) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            float contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
            // Slot index is the x inside the padding divided by one slot width. For example, with
            // 300 px of content and 3 tabs, x = 210 gives 2.
            int index = (int) ((event.getX() - getPaddingLeft()) / (contentWidth / tabTexts.size()));
            if (index >= 0 && index < tabTexts.size() && index != selected) {
                selected = index;
                invalidate();
                if (onSwitchListener != null) {
                    onSwitchListener.onSwitch(index, tabTexts.get(index));
                }
            }
        }
        return true;
    }

    /**
     * Called only when a tap changes the selection, never from setTabTexts.
     */
    public interface OnSwitchListener {
        void onSwitch(int position, String tabText);
    }
}
