/*
 * Draws a 50dp status icon and animates it between three states. loadLoading, loadSuccess and
 * loadFailure each cancel any running animator through stopAnimators, set status and start a new
 * ValueAnimator whose listener comes from a create factory. The three package-level update
 * callbacks store the animated value in startAngle or markProgress and invalidate. onDraw reads
 * status to choose between the turning arc and a ring with a tick or cross, and drawPart draws a
 * share of the shared path field. The attach and detach hooks cancel running animators and start
 * again those left unstarted.
 */
package com.weltevik.writing.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.weltevik.writing.R;

/**
 * Status icon with three states: loading (a turning arc), success (a ring, then a tick drawn
 * stroke by stroke) and failure (a red ring, then a cross drawn the same way).
 */
public class CustomStatusView extends View {

    private static final int STATUS_LOADING = 0;
    private static final int STATUS_SUCCESS = 1;
    private static final int STATUS_FAILURE = 2;

    /**
     * Used for the ring and the cross only when status is STATUS_FAILURE; the other states use the
     * primary colour read in the constructor.
     */
    private static final int FAILURE_COLOR = 0xFFE64A19;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    /**
     * path holds the mark being drawn and segment receives the part of it cut out by pathMeasure;
     * these and oval are reused on every frame instead of being created in onDraw.
     */
    private final Path path = new Path();
    private final Path segment = new Path();
    private final PathMeasure pathMeasure = new PathMeasure();
    private final int color;
    private final float density;

    private int status = STATUS_LOADING;
    // Start angle of the loading arc.
    private float startAngle;
    // Drawn share of the tick or the cross, 0 to 1.
    private float markProgress;
    private ValueAnimator loadingAnimator;
    private ValueAnimator markAnimator;

    public CustomStatusView(Context context) {
        this(context, null);
    }

    public CustomStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        color = ContextCompat.getColor(context, R.color.colorPrimary);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // The stroke is 3dp, and onDraw pulls the radius in by this width.
        paint.setStrokeWidth(3 * density);
    }

    public void loadLoading() {
        stopAnimators();
        status = STATUS_LOADING;
        // One full turn per second, linear and repeating forever, so the 100-degree arc in onDraw
        // spins at a steady rate.
        loadingAnimator = ValueAnimator.ofFloat(0, 360);
        loadingAnimator.setDuration(1000);
        loadingAnimator.setInterpolator(new LinearInterpolator());
        loadingAnimator.setRepeatCount(ValueAnimator.INFINITE);
        loadingAnimator.addUpdateListener(StatusViewAUpdateListener.create(this));
        loadingAnimator.start();
        invalidate();
    }

    public void loadSuccess() {
        startMark(STATUS_SUCCESS, StatusViewBUpdateListener.create(this));
    }

    public void loadFailure() {
        startMark(STATUS_FAILURE, StatusViewCUpdateListener.create(this));
    }

    /**
     * markProgress is reset to 0 before the animator runs, so the first frame shows only the ring;
     * the value then climbs from 0 to 1 over 500ms.
     */
    private void startMark(int newStatus, ValueAnimator.AnimatorUpdateListener listener) {
        stopAnimators();
        status = newStatus;
        markProgress = 0;
        markAnimator = ValueAnimator.ofFloat(0, 1);
        markAnimator.setDuration(500);
        markAnimator.addUpdateListener(listener);
        markAnimator.start();
        invalidate();
    }

    /**
     * Called before every state change so an old animator's updates cannot overwrite the new
     * state's values.
     */
    private void stopAnimators() {
        if (loadingAnimator != null) {
            loadingAnimator.cancel();
            loadingAnimator = null;
        }
        if (markAnimator != null) {
            markAnimator.cancel();
            markAnimator = null;
        }
    }

    /**
     * Stores the loading angle, 0 to 360, and redraws.
     */
    void onFirstAnimatorUpdate(ValueAnimator animation) {
        startAngle = (float) animation.getAnimatedValue();
        invalidate();
    }

    /**
     * Copies the animated value, 0 to 1, into markProgress and redraws; onThirdAnimatorUpdate does
     * the same.
     */
    void onSecondAnimatorUpdate(ValueAnimator animation) {
        markProgress = (float) animation.getAnimatedValue();
        invalidate();
    }

    void onThirdAnimatorUpdate(ValueAnimator animation) {
        markProgress = (float) animation.getAnimatedValue();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for a 50dp square of content plus padding, and resolveSize lets an exact or smaller
        // parent limit override it. At density 2 that is 100px, so 8px of padding on each side
        // asks for 116px.
        int size = (int) (50 * density);
        setMeasuredDimension(resolveSize(size + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDetachedFromWindow() {
        // A mark animator that was created but never started is dropped here, so
        // onAttachedToWindow will not start it.
        if (markAnimator != null && !markAnimator.isStarted()) {
            markAnimator = null;
        }
        // Cancelling leaves an animator not started, which is what lets onAttachedToWindow start
        // it again from its first value.
        if (loadingAnimator != null) {
            loadingAnimator.cancel();
        }
        if (markAnimator != null) {
            markAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (loadingAnimator != null && !loadingAnimator.isStarted()) {
            loadingAnimator.start();
        }
        // A restarted mark runs again from 0, so the tick or cross is drawn anew.
        if (markAnimator != null && !markAnimator.isStarted()) {
            markAnimator.start();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        float cx = getPaddingLeft() + contentWidth / 2;
        float cy = getPaddingTop() + contentHeight / 2;
        // The radius is half the smaller side of the content box, pulled in by the full stroke
        // width. For example, a 100px square with a 6px stroke gives r = 50 - 6 = 44. Zero or less
        // means there is no room to draw.
        float r = Math.min(contentWidth, contentHeight) / 2 - paint.getStrokeWidth();
        if (r <= 0) {
            return;
        }
        oval.set(cx - r, cy - r, cx + r, cy + r);
        paint.setColor(status == STATUS_FAILURE ? FAILURE_COLOR : color);

        if (status == STATUS_LOADING) {
            // The loading state draws only a 100-degree arc from startAngle, with no ring behind
            // it.
            canvas.drawArc(oval, startAngle, 100, false, paint);
            return;
        }
        canvas.drawCircle(cx, cy, r, paint);

        path.reset();
        if (status == STATUS_SUCCESS) {
            // The tick points are fractions of r around the centre, so the mark scales with the
            // view. With r = 44 it runs from (cx-19.8, cy) down to (cx-4.4, cy+15.4) and up to
            // (cx+19.8, cy-13.2).
            path.moveTo(cx - r * 0.45f, cy);
            path.lineTo(cx - r * 0.1f, cy + r * 0.35f);
            path.lineTo(cx + r * 0.45f, cy - r * 0.3f);
            drawPart(canvas, markProgress);
        } else {
            // The cross is drawn one stroke after the other.
            float d = r * 0.4f;
            path.moveTo(cx - d, cy - d);
            path.lineTo(cx + d, cy + d);
            // The first stroke uses the first half of markProgress, doubled: at 0.25 it is half
            // drawn, and from 0.5 on it is whole. The second stroke takes the other half, so at
            // 0.75 it is half drawn.
            drawPart(canvas, Math.min(1, markProgress * 2));
            if (markProgress > 0.5f) {
                // path is reset so that pathMeasure measures only the second diagonal.
                path.reset();
                path.moveTo(cx + d, cy - d);
                path.lineTo(cx - d, cy + d);
                drawPart(canvas, (markProgress - 0.5f) * 2);
            }
        }
    }

    // Draws the given share of the current path (one stroke or a connected line).
    private void drawPart(Canvas canvas, float share) {
        // getSegment copies the stretch from 0 to share of the full length into segment, starting
        // with a moveTo; a share of 0 yields an empty segment.
        pathMeasure.setPath(path, false);
        segment.reset();
        pathMeasure.getSegment(0, pathMeasure.getLength() * share, segment, true);
        canvas.drawPath(segment, paint);
    }
}
