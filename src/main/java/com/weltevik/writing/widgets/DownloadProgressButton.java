/*
 * Draws a pill-shaped button whose fill, text colour and dots follow a state and a percentage.
 * setState switches the state and starts or stops the dot animators. setProgress clamps a value
 * and animates shownProgress toward it, and setCurrentText or setProgressText change the label and
 * request a new measure. Per-dot offsets and alphas are written by the two indexed callbacks, and
 * onDraw combines the state, shownProgress and those arrays on each frame. In STATE_NORMAL and
 * STATE_FINISH, onDraw ignores shownProgress and draws no fill or a full fill.
 */
package com.weltevik.writing.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.weltevik.writing.R;

import java.util.Arrays;

/**
 * Download button. State 0: outlined button with its text. State 1 (downloading): the button
 * fills from the left as the progress (0 to 100) grows, and three dots bounce after the text.
 * State 2 (paused) keeps the fill still. State 3 (finished): fully filled.
 */
public class DownloadProgressButton extends View {

    public static final int STATE_NORMAL = 0;
    public static final int STATE_DOWNLOADING = 1;
    public static final int STATE_PAUSE = 2;
    public static final int STATE_FINISH = 3;

    /**
     * Number of bouncing dots; it sizes all the per-dot arrays below.
     */
    private static final int DOT_COUNT = 3;
    private static final int BACKGROUND_COLOR = 0xFFFFFFFF;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final int color;
    private final float density;

    private int state = STATE_NORMAL;
    private String currentText = "";
    /**
     * Target percentage after clamping to 0..100; setProgressText prints it.
     */
    private float progress;
    // The fill drawn now; it follows progress through the progress animator.
    private float shownProgress;
    private ValueAnimator progressAnimator;
    /**
     * One bounce animator and one fade animator per dot, each null while the dots are stopped.
     */
    private final ValueAnimator[] bounceAnimators = new ValueAnimator[DOT_COUNT];
    private final ValueAnimator[] fadeAnimators = new ValueAnimator[DOT_COUNT];
    /**
     * Per-dot vertical offset in pixels (0 to -3dp) and opacity (0.3 to 1), read by drawText.
     */
    private final float[] dotOffsets = new float[DOT_COUNT];
    private final float[] dotAlphas = new float[DOT_COUNT];

    public DownloadProgressButton(Context context) {
        this(context, null);
    }

    public DownloadProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        color = ContextCompat.getColor(context, R.color.colorPrimary);
        paint.setStrokeWidth(density);
        textPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Dots start fully opaque, and stopDots puts them back to this.
        Arrays.fill(dotAlphas, 1f);
        // Clickable, so the view takes taps and reports them to a click listener.
        setClickable(true);
    }

    public void setState(int state) {
        // Repeating the current state does nothing, so running dot animators are not restarted.
        if (this.state == state) {
            return;
        }
        this.state = state;
        // Only STATE_DOWNLOADING has dots; every other state stops them and resets their offsets
        // and alphas.
        if (state == STATE_DOWNLOADING) {
            startDots();
        } else {
            stopDots();
        }
        // NORMAL and FINISH jump to 0 and 100 at once, cancelling any fill animation. PAUSE and
        // DOWNLOADING keep progress and shownProgress as they are.
        if (state == STATE_NORMAL) {
            progress = 0;
            setShownProgress(0);
        } else if (state == STATE_FINISH) {
            progress = 100;
            setShownProgress(100);
        }
        invalidate();
    }

    public void setCurrentText(String text) {
        // Null becomes the empty string, so measureText and drawText always get text.
        currentText = text == null ? "" : text;
        // The measured width follows the text.
        requestLayout();
        invalidate();
    }

    /**
     * Moves the fill to the given percentage, 0 to 100.
     */
    public void setProgress(float progress) {
        // NaN would pass through max and min unchanged, so it is turned into 0 first. After that,
        // 120 becomes 100 and -5 becomes 0.
        if (Float.isNaN(progress)) {
            progress = 0;
        }
        this.progress = Math.max(0, Math.min(100, progress));
        // A running animation is cancelled and a new one starts from the fill shown now, so quick
        // updates glide on without jumping back.
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
        // Animates over 300ms from shownProgress to the clamped target; the state is not changed
        // here.
        progressAnimator = ValueAnimator.ofFloat(shownProgress, this.progress);
        progressAnimator.setDuration(300);
        progressAnimator.addUpdateListener(DownloadProgressUpdateListener.create(this));
        progressAnimator.start();
    }

    /**
     * Sets the progress and shows it after the text, e.g. "进度 20%".
     */
    public void setProgressText(String text, float progress) {
        setProgress(progress);
        // Uses the clamped value cut to an int: text x with progress 20.7 shows "x 20%", and with
        // 150 it shows "x 100%".
        setCurrentText(text + " " + (int) this.progress + "%");
    }

    /**
     * Sets the fill at once; the animator is cancelled first so a pending animation cannot move it
     * afterwards.
     */
    private void setShownProgress(float value) {
        if (progressAnimator != null) {
            progressAnimator.cancel();
            progressAnimator = null;
        }
        shownProgress = value;
    }

    void onProgressAnimatorUpdate(ValueAnimator animation) {
        shownProgress = (float) animation.getAnimatedValue();
        invalidate();
    }

    // Vertical bounce of dot index.
    void onIndexAnimatorUpdate(int index, ValueAnimator animation) {
        dotOffsets[index] = (float) animation.getAnimatedValue();
        invalidate();
    }

    // Fading of dot index.
    void onStepAnimatorUpdate(int index, ValueAnimator animation) {
        dotAlphas[index] = (float) animation.getAnimatedValue();
        invalidate();
    }

    private void startDots() {
        // Any earlier set is stopped first, so no dot has two animators writing its values.
        stopDots();
        for (int i = 0; i < DOT_COUNT; i++) {
            // Each dot starts a little later than the one before, so they bounce in a wave.
            ValueAnimator bounce = ValueAnimator.ofFloat(0, -3 * density, 0);
            // Both animators run 600ms per cycle with the same delay (0, 150 and 300ms for the
            // three dots), so each dot reaches its 3dp top at the moment it is faintest.
            bounce.setDuration(600);
            bounce.setStartDelay(i * 150L);
            bounce.setRepeatCount(ValueAnimator.INFINITE);
            bounce.addUpdateListener(DownloadProgressIndexListener.create(this, i));
            bounce.start();
            bounceAnimators[i] = bounce;

            ValueAnimator fade = ValueAnimator.ofFloat(1f, 0.3f, 1f);
            fade.setDuration(600);
            fade.setStartDelay(i * 150L);
            fade.setRepeatCount(ValueAnimator.INFINITE);
            fade.addUpdateListener(DownloadProgressStepListener.create(this, i));
            fade.start();
            fadeAnimators[i] = fade;
        }
    }

    /**
     * Besides cancelling, this puts each dot back at rest, with no offset and full opacity.
     */
    private void stopDots() {
        for (int i = 0; i < DOT_COUNT; i++) {
            if (bounceAnimators[i] != null) {
                bounceAnimators[i].cancel();
                bounceAnimators[i] = null;
            }
            if (fadeAnimators[i] != null) {
                fadeAnimators[i].cancel();
                fadeAnimators[i] = null;
            }
            dotOffsets[i] = 0;
            dotAlphas[i] = 1;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Dots are stopped on detach, so they are started again only if the view is still
        // downloading.
        if (state == STATE_DOWNLOADING) {
            startDots();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopDots();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width fits the label plus 40dp and padding; for example, 100px of text at density 2
        // asks for 180px plus padding. The height is a fixed 36dp plus padding.
        int width = (int) (textPaint.measureText(currentText) + 40 * density) + getPaddingLeft() + getPaddingRight();
        int height = (int) (36 * density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The edges are inset by half the 1dp stroke so the outline is not cut off at the view
        // bounds.
        float half = paint.getStrokeWidth() / 2;
        float left = getPaddingLeft() + half;
        float top = getPaddingTop() + half;
        float right = getWidth() - getPaddingRight() - half;
        float bottom = getHeight() - getPaddingBottom() - half;
        if (right <= left || bottom <= top) {
            return;
        }
        // A corner radius of half the height gives round ends.
        float radius = (bottom - top) / 2;
        rect.set(left, top, right, bottom);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(BACKGROUND_COLOR);
        canvas.drawRoundRect(rect, radius, radius, paint);

        // Fill edge in pixels: with left 1, right 201 and shownProgress 25, it is 1 + 200 * 25 /
        // 100 = 51.
        float fillRight = left + (right - left) * shownProgress / 100f;
        if (state == STATE_FINISH) {
            fillRight = right;
        } else if (state == STATE_NORMAL) {
            fillRight = left;
        }
        if (fillRight > left) {
            int saved = canvas.save();
            // Clipping the full rounded rect, instead of drawing a shorter one, keeps the left end
            // round and the right edge of the fill straight.
            canvas.clipRect(left, top, fillRight, bottom);
            paint.setColor(color);
            canvas.drawRoundRect(rect, radius, radius, paint);
            canvas.restoreToCount(saved);
        }

        // The outline is drawn after both shapes so it sits over the white base and the fill.
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(color);
        canvas.drawRoundRect(rect, radius, radius, paint);

        // The text is white over the fill and coloured over the rest.
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float cx = (left + right) / 2;
        // Moving the baseline by half of ascent plus descent centres the text vertically in the
        // pill.
        float baseline = (top + bottom) / 2 - (fm.ascent + fm.descent) / 2;
        drawText(canvas, cx, baseline, left, fillRight, top, bottom, 0xFFFFFFFF);
        drawText(canvas, cx, baseline, fillRight, right, top, bottom, color);
    }

    private void drawText(Canvas canvas, float cx, float baseline, float from, float to,
                          float top, float bottom, int textColor) {
        // An empty side, such as the filled side at 0%, is skipped.
        if (to <= from) {
            return;
        }
        int saved = canvas.save();
        canvas.clipRect(from, top, to, bottom);
        textPaint.setColor(textColor);
        canvas.drawText(currentText, cx, baseline, textPaint);
        // The dots are drawn inside the same clip, so they change colour with the text where the
        // fill passes under them.
        if (state == STATE_DOWNLOADING) {
            float dotRadius = 1.5f * density;
            // The dots start 4dp after the right end of the centred text, are 4 radii (6dp) apart,
            // and sit one radius above the baseline before their bounce offset.
            float x = cx + textPaint.measureText(currentText) / 2 + 4 * density;
            float y = baseline - dotRadius;
            for (int i = 0; i < DOT_COUNT; i++) {
                textPaint.setAlpha((int) (255 * dotAlphas[i]));
                canvas.drawCircle(x + i * 4 * dotRadius, y + dotOffsets[i], dotRadius, textPaint);
            }
            // The paint goes back to full opacity after the dots.
            textPaint.setAlpha(255);
        }
        canvas.restoreToCount(saved);
    }
}
