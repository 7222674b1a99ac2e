/*
 * Draws an on/off switch by hand from one value, thumbPosition. onDraw paints the track colour and
 * the knob place from it. setChecked moves it, either at once or through a ValueAnimator whose
 * updates redraw the view. The constructor seeds it from the checked state the superclass already
 * read.
 */
package com.weltevik.writing.widgets;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import com.weltevik.writing.R;

/**
 * On/off switch: a rounded track with a white knob that slides right when checked. A tap
 * toggles it (CompoundButton), and the knob slides in 200 ms.
 */
public class SwitchButton extends CompoundButton {

    private static final int OFF_COLOR = 0xFFCCCCCC;
    private static final int THUMB_COLOR = 0xFFFFFFFF;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final ArgbEvaluator colorBlend = new ArgbEvaluator();
    private final int onColor;
    private final float density;
    // 0 is the knob at the left (off), 1 at the right (on).
    private float thumbPosition;
    private ValueAnimator animator;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        onColor = ContextCompat.getColor(context, R.color.colorPrimary);
        // The superclass may have set the checked state from attributes before these fields
        // existed, so the knob is synced to it here.
        thumbPosition = isChecked() ? 1 : 0;
        setClickable(true);
    }

    @Override
    public void setChecked(boolean checked) {
        // Read before super.setChecked changes the state, so setting the same value again starts
        // no slide.
        boolean changed = checked != isChecked();
        super.setChecked(checked);
        // Called from the super constructor too, before the fields exist.
        if (paint == null || !changed) {
            return;
        }
        float target = checked ? 1 : 0;
        if (animator != null) {
            animator.cancel();
        }
        // A view with no window token is not attached, so no slide could be seen and the knob
        // jumps to its end.
        if (getWindowToken() == null) {
            thumbPosition = target;
            invalidate();
            return;
        }
        // Starting from the current position lets a second tap mid-slide turn back from wherever
        // the knob is, for example from 0.4 back to 0.
        animator = ValueAnimator.ofFloat(thumbPosition, target);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                thumbPosition = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (44 * density) + getPaddingLeft() + getPaddingRight();
        int height = (int) (24 * density) + getPaddingTop() + getPaddingBottom();
        // At density 2 the wish is 88 by 48 px plus padding; resolveSize lets an exact spec
        // override it and an at-most spec cap it.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        float height = bottom - top;
        if (right <= left || height <= 0) {
            return;
        }
        float radius = height / 2;

        // The track colour blends from grey to the on colour as the knob moves.
        paint.setColor((int) colorBlend.evaluate(thumbPosition, OFF_COLOR, onColor));
        rect.set(left, top, right, bottom);
        canvas.drawRoundRect(rect, radius, radius, paint);

        float inset = 2 * density;
        float thumbRadius = radius - inset;
        // The knob centre runs from startX to endX so the knob stays inside the track. For an 88
        // by 48 px track at density 2, radius is 24, knob radius 20 and the centre moves from 24
        // to 64, so 44 at position 0.5.
        float startX = left + radius;
        float endX = right - radius;
        paint.setColor(THUMB_COLOR);
        canvas.drawCircle(startX + (endX - startX) * thumbPosition, top + radius, thumbRadius, paint);
    }
}
