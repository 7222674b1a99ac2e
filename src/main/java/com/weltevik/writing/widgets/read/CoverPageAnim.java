/*
 * Draws the page turn as a slide in which the current page and its neighbour move together, with
 * no shadow. During a drag both bitmaps are placed from mMoveOffsetX. After lift they follow
 * mDrawOffsetX and the pending flags, so each clip rectangle and bitmap position come from one
 * offset. Both draw methods share mPath and reset it first.
 */
package com.weltevik.writing.widgets.read;

import android.graphics.Canvas;
import android.graphics.Path;
import android.view.ViewConfiguration;

public class CoverPageAnim extends BasePageAnim {
    private Path mPath = new Path();

    public CoverPageAnim() {
        super();
    }

    @Override
    void drawCurrentPage(Canvas canvas) {
        mPath.reset();
        canvas.save();
        if (mSwipeState == 1 && mStartDirection != 4) {
            // Computes the velocity that onTouchEvent reads on lift, in pixels per second capped
            // at the maximum fling velocity. The tracker exists whenever mSwipeState is 1, because
            // resetTouchState clears both together.
            mVelocityTracker.computeCurrentVelocity(1000, ViewConfiguration.getMaximumFlingVelocity());
            if (mStartDirection == 0) {//往后的
                // Forward drag with offset 300 on width 1080: the page is clipped to 0..780 and
                // drawn at -300, sliding left.
                mPath.addRect(0, 0, mScreenWidth - mMoveOffsetX, mScreenHeight, Path.Direction.CW);
                canvas.clipPath(mPath);
                canvas.drawBitmap(mView.getCurPageBitmap(), -mMoveOffsetX, 0, null);
            } else if (mStartDirection == 1) {//往前一页
                // Backward drag with offset -300: the page is clipped to 300..1080 and drawn at
                // 300, sliding right.
                mPath.addRect(-mMoveOffsetX, 0, mScreenWidth, mScreenHeight, Path.Direction.CW);
                canvas.clipPath(mPath);
                canvas.drawBitmap(mView.getCurPageBitmap(), -mMoveOffsetX, 0, null);
            }
        } else {
            if (mNextPending != 0) {
                // mDrawOffsetX runs toward 0 for a turn and toward -W for a snap-back, and -W -
                // mDrawOffsetX resumes where the drag stopped: -780 gives -300.
                mPath.addRect(0, 0, -mDrawOffsetX, mScreenHeight, Path.Direction.CW);
                canvas.clipPath(mPath);
                canvas.drawBitmap(mView.getCurPageBitmap(), -mScreenWidth - mDrawOffsetX, 0, null);
            } else if (mPrePending != 0) {
                mPath.addRect(-mDrawOffsetX, 0, mScreenWidth, mScreenHeight, Path.Direction.CW);
                canvas.clipPath(mPath);
                canvas.drawBitmap(mView.getCurPageBitmap(), -mDrawOffsetX, 0, null);
            } else {
                mPath.addRect(0, 0, mScreenWidth, mScreenHeight, Path.Direction.CW);
                canvas.clipPath(mPath);
                canvas.drawBitmap(mView.getCurPageBitmap(), 0, 0, null);
            }
        }
        canvas.restore();
    }

    /**
     * No shadow is drawn for this animation.
     */
    @Override
    void drawShadow(Canvas canvas) {
    }

    @Override
    void drawNextPage(Canvas canvas) {
        mPath.reset();
        canvas.save();
        if (mSwipeState == 1 && mStartDirection != 4) {
            mVelocityTracker.computeCurrentVelocity(1000, ViewConfiguration.getMaximumFlingVelocity());
            if (mStartDirection == 0) {//往后的
                mPath.addRect(mScreenWidth - mMoveOffsetX, 0, mScreenWidth, mScreenHeight, Path.Direction.CW);
                canvas.clipPath(mPath);
                // The next page is drawn right beside the current one, with its left edge at W -
                // offset.
                canvas.drawBitmap(mView.getNextPageBitmap(), mScreenWidth - mMoveOffsetX, 0, null);
            } else if (mStartDirection == 1) {//往前一页
                mPath.addRect(-mScreenWidth - mMoveOffsetX, 0, -mMoveOffsetX, mScreenHeight, Path.Direction.CW);
                canvas.clipPath(mPath);
                // The previous page sits just left of the current one and ends at -offset.
                canvas.drawBitmap(mView.getPrePageBitmap(), -mScreenWidth - mMoveOffsetX, 0, null);
            }
        } else {
            // With nothing pending nothing is drawn here, so idle frames show only the current
            // page.
            if (mNextPending != 0) {
                mPath.addRect(-mDrawOffsetX, 0, mScreenWidth, mScreenHeight, Path.Direction.CW);
                canvas.clipPath(mPath);
                canvas.drawBitmap(mView.getNextPageBitmap(), -mDrawOffsetX, 0, null);
            } else if (mPrePending != 0) {//翻前一页
                mPath.addRect(-mScreenWidth - mDrawOffsetX, 0, -mDrawOffsetX, mScreenHeight, Path.Direction.CW);
                canvas.clipPath(mPath);
                canvas.drawBitmap(mView.getPrePageBitmap(), -mScreenWidth - mDrawOffsetX, 0, null);
            }
        }
        canvas.restore();
    }
}
