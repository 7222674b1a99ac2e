/*
 * Turns touch events into horizontal page turns for a reading view and drives the turn animation
 * with a Scroller. onTouchEvent follows a drag, and on lift finishScroll chooses to turn, snap
 * back or treat the touch as a tap. computeScroll then advances the animation and calls nextPage
 * or prevPage once it ends. Subclasses draw from the shared drag offset, animation offset and
 * pending flags. attachView must run before any touch, because it creates the Scroller.
 */
package com.weltevik.writing.widgets.read;

import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.widget.Scroller;

import com.weltevik.writing.util.DensityUtils;
import com.weltevik.writing.util.ToastUtils;

public abstract class BasePageAnim {
    //公共变量
    ReadView mView;
    boolean mIsScrolling = false;
    boolean mIsTouching = false;
    protected int mScreenWidth;
    protected int mScreenHeight;
    //初始坐标
    protected int mDownX = 0;
    protected int mDownY = 0;
    /**
     * mDownX minus the current x: positive when the finger moves left (toward the next page),
     * negative when it moves right.
     */
    protected int mMoveOffsetX = 0;
    /**
     * Scroller x while an animation runs; after lift the subclasses draw from this instead of
     * mMoveOffsetX.
     */
    protected int mDrawOffsetX = 0;
    //速度追踪器
    protected VelocityTracker mVelocityTracker;
    //x轴速度
    protected int mVelocityX;
    protected long mDownTime = 0;
    /**
     * On lift, a drag longer than this commits the turn even when the fling is slow.
     */
    protected final int mMinMoveDistance = DensityUtils.dp2px(50.0F);
    protected final int mShadowWidth = DensityUtils.dp2px(7.0F);
    //Scroller
    private Scroller mScroller;
    /**
     * 1 means the animation ends with a page change in computeScroll, -1 means a snap-back with no
     * change, and 0 means nothing pending; mPrePending works the same way for the previous page.
     */
    protected int mNextPending = 0;
    protected int mPrePending = 0;

    //方向：0 下一页，1 上一页，4 无
    protected int mScrollDirection = 4;
    protected int mStartDirection = 4;
    //状态：0 未拖动，1 拖动中
    protected int mSwipeState = 0;

    private PageTurnListener mPageTurnListener;

    public BasePageAnim() {
        onCenterClick();

    }

    public void onCenterClick() {
        mScreenWidth = DensityUtils.getScreenWidth();
        mScreenHeight = DensityUtils.getScreenHeight();
    }

    public void attachView(ReadView readView) {
        this.mView = readView;
        // The Scroller is created only here, so onTouchEvent and computeScroll need attachView
        // first.
        mScroller = new Scroller(mView.getContext());
    }


    public void setPageTurnListener(PageTurnListener pageTurnListener) {
        this.mPageTurnListener = pageTurnListener;
    }


    private void trackVelocity(MotionEvent event) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
    }


    private void recycleVelocityTracker() {
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    public boolean onTouchEvent(MotionEvent event) {
        // Every event, the down included, feeds the tracker, which is created lazily and freed in
        // resetTouchState.
        trackVelocity(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (!mScroller.isFinished()) {
                    mScroller.abortAnimation();
                }
                mDownTime = System.currentTimeMillis();
                mDownX = (int) event.getX();
                mDownY = (int) event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (mScroller.isFinished()) {
                    // resetTouchState sets mDownX to 0, so a move with no fresh down re-anchors
                    // the drag at the current x.
                    if (mDownX == 0) { //点击还未消除
                        mDownX = (int) event.getX();
                    }
                    mMoveOffsetX = mDownX - (int) event.getX();
                    // The direction is fixed once per touch from the sign of the offset, and only
                    // if that page exists; otherwise a toast shows and the next move tries again.
                    // Example: down at 800 and a move to 650 give offset 150, so the direction
                    // becomes 0 (next).
                    if (mStartDirection == 4) {
                        if (mMoveOffsetX > 0) {
                            if (mView.getPageFactory().hasNextPage()) {
                                mStartDirection = 0;
                            } else {
                                ToastUtils.showShort("没有下一页了");
                            }
                        } else if (mMoveOffsetX < 0) {
                            if (mView.getPageFactory().hasPrePage()) {
                                mStartDirection = 1;
                            } else {
                                ToastUtils.showShort("没有上一页了");
                            }
                        }
                    }
                    //开始拖动
                    if (mSwipeState == 0 &&
                            (mStartDirection == 0 && mView.getPageFactory().hasNextPage() ||
                                    mStartDirection == 1 && mView.getPageFactory().hasPrePage())) {
                        mSwipeState = 1;
                    }
                    //拖回起点则取消拖动
                    if (mSwipeState == 1
                            && ((mStartDirection == 0 && mMoveOffsetX <= 0)
                            || (mStartDirection == 1 && mMoveOffsetX >= 0))) {
                        mSwipeState = 0;
                    }
                    refreshView();
                }
                break;
            case MotionEvent.ACTION_UP:
                // getXVelocity returns the value from the last computeCurrentVelocity call, which
                // the subclasses make while drawing a drag, in pixels per second; a negative value
                // means leftward.
                mVelocityX = (int) mVelocityTracker.getXVelocity();
                //速度不够则根据mMoveOffsetX判断移动方向
                finishScroll();
                break;
            default:
                break;
        }
        return false;
    }

    //手指抬起时
    private void finishScroll() {
        // Longer drags leave shorter animations: width 1080 and offset 300 give 780 ms.
        final int duration = mScreenWidth - Math.abs(mMoveOffsetX);
        if (mSwipeState == 1 && mStartDirection == 0) {
            if (Math.abs(mMoveOffsetX) > mMinMoveDistance || mVelocityX < -500) {//翻到下一页
                mScrollDirection = 0;
                // Runs from -(W - offset) to 0. With W 1080 and offset 300 that is -780 to 0, and
                // at -780 the subclasses place the current page at -300, where the finger left it.
                mScroller.startScroll(-(mScreenWidth - mMoveOffsetX), 0, mScreenWidth - mMoveOffsetX, 0, duration);
                mNextPending = 1;
            } else {//小于想滑动的距离则回弹
                mScrollDirection = 1;
                // Same start, but moves by -offset to end at -W (-780 to -1080), which brings the
                // current page back to x 0.
                mScroller.startScroll(-(mScreenWidth - mMoveOffsetX), 0, -mMoveOffsetX, 0, duration);
                mNextPending = -1;
            }
        } else if (mSwipeState == 1 && mStartDirection == 1) {
            if (Math.abs(mMoveOffsetX) > mMinMoveDistance || mVelocityX > 500) {//翻到上一页
                //切换动画
                mScrollDirection = 1;
                // Runs from offset to -W: with offset -300 that is -300 to -1080, so the previous
                // page's left edge moves from -780 to 0.
                mScroller.startScroll(mMoveOffsetX, 0, -(mScreenWidth + mMoveOffsetX), 0, duration);
                mPrePending = 1;
            } else {//小于想滑动的距离则回弹
                mScrollDirection = 0;
                mScroller.startScroll(mMoveOffsetX, 0, -mMoveOffsetX, 0, duration);
                mPrePending = -1;
            }
        } else if (System.currentTimeMillis() - mDownTime < 500) {
            // 没有按住触摸事件 没有滑动或翻页  点击事件
            if (mDownX > DensityUtils.getScreenWidth() / 3 && mDownX < DensityUtils.getScreenWidth() / 1.5f) { // 中间区域
                if (mPageTurnListener != null) {
                    mPageTurnListener.onCenterClick(); // 点击中间屏幕事件
                }
            } else { //点击屏幕左半部的时候
                // Taps outside the middle third turn a page, left half back and right half
                // forward, over half the width in milliseconds (540 ms for 1080). A tap toward a
                // missing page does nothing.
                if (mDownX < mScreenWidth >> 1 && mView.getPageFactory().hasPrePage()) {
                    mScroller.startScroll(0, 0, -mScreenWidth, 0, mScreenWidth >> 1);
                    mPrePending = 1;
                    mScrollDirection = 1;
                } else if (mDownX >= mScreenWidth >> 1 && mView.getPageFactory().hasNextPage()) {//点击屏幕右半部的时候
                    mScroller.startScroll(-mScreenWidth, 0, mScreenWidth, 0, mScreenWidth >> 1);
                    mNextPending = 1;
                    mScrollDirection = 0;
                }
            }
        } else {
            mIsScrolling = false;
            mIsTouching = false;
        }
        // The reset runs after every branch, so drawing during the animation relies on the pending
        // flags and mDrawOffsetX, not on mStartDirection or mSwipeState.
        resetTouchState();
        refreshView();
    }

    private void resetTouchState() {
        mStartDirection = 4;
        mSwipeState = 0;
        mDownX = 0;
        recycleVelocityTracker();
    }

    private void refreshView() {
        mView.invalidate();
    }

    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            // Each step copies the Scroller x and invalidates, which keeps the animation stepping
            // while the view redraws.
            mDrawOffsetX = (int) (float) mScroller.getCurrX();
            refreshView();
        } else {
            // On the first call after the end, a pending value of 1 turns the page; the -1 of a
            // snap-back is cleared without a turn.
            if (mNextPending == 1) {
                mView.nextPage();
            }
            mNextPending = 0;
            if (mPrePending == 1) {
                mView.prevPage();
            }
            mPrePending = 0;
            //动画结束后重置状态
            if (mScroller.isFinished() && mScrollDirection != 4) {
                mIsScrolling = false;
                mIsTouching = false;
                mScrollDirection = 4;
                refreshView();
            }
        }
    }

    public void drawPage(Canvas canvas) {
        // The page drawn later lands on top: current then previous for backward drags and
        // animations, otherwise next then current, which covers forward turns and the idle state.
        if (mStartDirection != 0 && (mStartDirection != 4 || mNextPending != 0 || mPrePending != 0)
                && mNextPending == 0) {
            drawCurrentPage(canvas);
            drawNextPage(canvas);
        } else {
            drawNextPage(canvas);
            drawCurrentPage(canvas);
        }
        drawShadow(canvas);
    }

    abstract void drawCurrentPage(Canvas canvas);

    abstract void drawShadow(Canvas canvas);

    abstract void drawNextPage(Canvas canvas);


}
