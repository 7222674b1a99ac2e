/*
 * Draws the page turn as a cover effect, in which one page slides over a still one and a gradient
 * strip marks the moving edge. A forward turn slides the current page left, off the still next
 * page. A backward turn slides the previous page in from the left, over the still current page.
 * Positions come from mMoveOffsetX during a drag and from mDrawOffsetX with the pending flags
 * after lift. drawPage paints the strip last, over both pages.
 */
package com.weltevik.writing.widgets.read;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.drawable.GradientDrawable;
import android.view.ViewConfiguration;

public class SimulationPageAnim extends BasePageAnim {
    private Path mPath = new Path();
    private GradientDrawable mShadowDrawable;

    public SimulationPageAnim() {
        super();
        // Fades from translucent gray on the left to fully transparent, so the strip is darkest
        // right at the moving edge.
        mShadowDrawable = new GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{0xaa666666, 0x00666666});
        mShadowDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);// 设置渐变方式
    }

    /**
     * 绘制当前页
     */
    @Override
    void drawCurrentPage(Canvas canvas) {
        mPath.reset();
        canvas.save();
        if (mSwipeState == 1 && mStartDirection != 4) {
            // Supplies the velocity that onTouchEvent reads on lift, as in CoverPageAnim.
            mVelocityTracker.computeCurrentVelocity(1000, ViewConfiguration.getMaximumFlingVelocity());
            if (mStartDirection == 0) {//往后的
                // Forward drag: the current page is clipped to 0..W-offset and shifted left by the
                // offset, uncovering the next page.
                mPath.addRect(0, 0, mScreenWidth - mMoveOffsetX, mScreenHeight, Path.Direction.CW);
                canvas.clipPath(mPath);
                canvas.drawBitmap(mView.getCurPageBitmap(), -mMoveOffsetX, 0, null);
            } else if (mStartDirection == 1) {//往前一页
                mPath.addRect(-mMoveOffsetX, 0, mScreenWidth, mScreenHeight, Path.Direction.CW);
                canvas.clipPath(mPath);
                // Backward drag: the current page stays at 0 and loses only the part the previous
                // page covers; offset -300 leaves 300..1080.
                canvas.drawBitmap(mView.getCurPageBitmap(), 0, 0, null);
            }
        } else {
            if (mNextPending != 0) {//翻下一页
                mPath.addRect(0, 0, -mDrawOffsetX, mScreenHeight, Path.Direction.CW);
                canvas.clipPath(mPath);
                // -W - mDrawOffsetX continues the forward drag: a turn with offset 300 starts with
                // mDrawOffsetX at -780, so the page sits at -300.
                canvas.drawBitmap(mView.getCurPageBitmap(), -mScreenWidth - mDrawOffsetX, 0, null);
            } else if (mPrePending != 0) {//翻上一页
                mPath.addRect(-mDrawOffsetX, 0, mScreenWidth, mScreenHeight, Path.Direction.CW);
                canvas.clipPath(mPath);
                canvas.drawBitmap(mView.getCurPageBitmap(), 0, 0, null);
            } else {
                mPath.addRect(0, 0, mScreenWidth, mScreenHeight, Path.Direction.CW);
                canvas.clipPath(mPath);
                canvas.drawBitmap(mView.getCurPageBitmap(), 0, 0, null);
            }
        }
        canvas.restore();
    }

    @Override
    void drawShadow(Canvas canvas) {
        canvas.save();
        int shadowLeft;
        if (mStartDirection != 4) {
            if (mStartDirection == 0) {
                // The strip starts at the right edge of the sliding page: the current page's edge
                // W - offset going forward, the previous page's edge -offset going back.
                shadowLeft = mScreenWidth - mMoveOffsetX;
                mShadowDrawable.setBounds(shadowLeft, 0, shadowLeft + mShadowWidth, mScreenHeight);
            } else {
                shadowLeft = -mMoveOffsetX;
                mShadowDrawable.setBounds(shadowLeft, 0, shadowLeft + mShadowWidth, mScreenHeight);
            }
        } else {
            // After lift the strip follows -mDrawOffsetX, the edge the animation clips at.
            shadowLeft = -mDrawOffsetX;
            mShadowDrawable.setBounds(shadowLeft, 0, shadowLeft + mShadowWidth, mScreenHeight);
        }
        mShadowDrawable.draw(canvas);
        canvas.restore();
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
                // The next page is drawn whole at 0 and only revealed by the clip, so it never
                // moves.
                canvas.drawBitmap(mView.getNextPageBitmap(), 0, 0, null);
            } else if (mStartDirection == 1) {//往前一页
                mPath.addRect(-mScreenWidth - mMoveOffsetX, 0, -mMoveOffsetX, mScreenHeight, Path.Direction.CW);
                canvas.clipPath(mPath);
                // The previous page slides in from the left, with its right edge at -offset.
                canvas.drawBitmap(mView.getPrePageBitmap(), -mScreenWidth - mMoveOffsetX, 0, null);
            }
        } else {
            // Nothing is drawn when no animation is pending, so the idle frame is just the current
            // page.
            if (mNextPending != 0) {
                mPath.addRect(-mDrawOffsetX, 0, mScreenWidth, mScreenHeight, Path.Direction.CW);
                canvas.clipPath(mPath);
                canvas.drawBitmap(mView.getNextPageBitmap(), 0, 0, null);
            } else if (mPrePending != 0) {//翻前一页
                mPath.addRect(-mScreenWidth - mDrawOffsetX, 0, -mDrawOffsetX, mScreenHeight, Path.Direction.CW);
                canvas.clipPath(mPath);
                canvas.drawBitmap(mView.getPrePageBitmap(), -mScreenWidth - mDrawOffsetX, 0, null);
            }
        }
        canvas.restore();
    }
}
