package com.weltevik.writing.widgets.edit;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatEditText;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

/**
 * EditText that gives short edits a "biu": text just typed flies up from the caret and fades,
 * text just deleted drops down from it and fades. Subclasses report each edit through
 * markRecentInput.
 */
public class BiuEditText extends AppCompatEditText {

    private static final long DURATION = 600;

    private final TextPaint flyPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final List<Flying> flyings = new ArrayList<>();

    public BiuEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Starts the flight of text at the caret. removed true: the text was deleted and drops;
     * false: the text was typed and flies up. Blank text shows nothing.
     */
    protected void markRecentInput(String text, boolean removed) {
        if (text == null || text.trim().length() == 0) {
            return;
        }
        final Flying flying = new Flying(text.trim(), Math.max(getSelectionEnd(), 0), removed);
        flyings.add(flying);
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION);
        animator.addUpdateListener(animation -> {
            flying.progress = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                flyings.remove(flying);
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Layout layout = getLayout();
        if (layout == null || flyings.isEmpty()) {
            return;
        }
        flyPaint.set(getPaint());
        flyPaint.setColor(getCurrentTextColor());
        float distance = getLineHeight() * 2;
        for (Flying flying : flyings) {
            // The layout may not hold the latest edit yet, so the offset is clamped to it.
            int offset = Math.min(flying.offset, layout.getText().length());
            int line = layout.getLineForOffset(offset);
            float x = getCompoundPaddingLeft() + layout.getPrimaryHorizontal(offset);
            float y = getExtendedPaddingTop() + layout.getLineBaseline(line);
            y += (flying.removed ? distance : -distance) * flying.progress;
            flyPaint.setAlpha((int) (255 * (1 - flying.progress)));
            canvas.drawText(flying.text, x, y, flyPaint);
        }
    }

    private static class Flying {
        final String text;
        final int offset;
        final boolean removed;
        float progress;

        Flying(String text, int offset, boolean removed) {
            this.text = text;
            this.offset = offset;
            this.removed = removed;
        }
    }
}
