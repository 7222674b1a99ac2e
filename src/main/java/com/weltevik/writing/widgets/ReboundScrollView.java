/*
 * A ScrollView whose single content child can be dragged past the top or bottom edge and springs
 * back on release. onFinishInflate captures the child and onLayout records its resting bounds.
 * While an edge pull is armed, dispatchTouchEvent shifts the child's layout by half the drag, and
 * on ACTION_UP it animates the child back to those bounds. Every event is still passed to the
 * normal ScrollView handling, so regular scrolling keeps working. setPullDownEnable and
 * setPullUpEnable switch each edge off.
 */
package com.weltevik.writing.widgets;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

public class ReboundScrollView extends ScrollView {
    // 按下时的Y坐标
    private float downY;
    // 用于记录正常的布局位置
    private Rect originalRect = new Rect();
    // 下拉滑动标志
    private boolean pullDownReady = false;
    // 上提滑动标志
    private boolean pullUpReady = false;
    // 是否发生滑动
    private boolean isPulling = false;
    private boolean pullDownEnabled = true;
    private boolean pullUpEnabled = true;
    private View contentView;

    public ReboundScrollView(Context context) {
        super(context);
    }

    public ReboundScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        //scrollview的子view
        if (getChildCount() > 0) {
            // Only the first child present after inflation is used. With no child at that point,
            // contentView stays null and touches get plain ScrollView handling.
            contentView = getChildAt(0);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // 如果子view存在则记录其原始位置
        if (contentView != null) {
            // Refreshed on every layout pass, so the rebound target follows size changes of the
            // child.
            originalRect.set(contentView.getLeft(), contentView.getTop(),
                    contentView.getRight(), contentView.getBottom());
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 不含有子view则不处理
        if (contentView == null) {
            return super.dispatchTouchEvent(ev);
        }
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Edge state is sampled at touch-down. A drag that starts mid-content is armed
                // later, in ACTION_MOVE.
                pullDownReady = canPullDown();
                pullUpReady = canPullUp();
                // 记录按下时的Y坐标值
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                if (isPulling) {
                    // 回滚动画
                    TranslateAnimation anim = new TranslateAnimation(0, 0,
                            contentView.getTop(), originalRect.top);
                    anim.setDuration(300);
                    contentView.startAnimation(anim);
                    // 恢复到原位置
                    contentView.layout(originalRect.left, originalRect.top,
                            originalRect.right, originalRect.bottom);
                    // The flags are reset only after a pull. After a plain tap they keep their
                    // touch-down values until the next ACTION_DOWN samples them again.
                    pullDownReady = false;
                    pullUpReady = false;
                    isPulling = false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                int pullDistance = (int) (ev.getY() - downY);
                // While no edge is armed, the reference Y follows the finger. Once scrolling
                // reaches an edge, the pull distance then counts from that point, not from the
                // first touch.
                if (!pullDownReady && !pullUpReady) {
                    downY = ev.getY();
                    pullDownReady = canPullDown();
                    pullUpReady = canPullUp();
                } else {
                    // 判断是否需要移动布局
                    boolean disableDown = (pullDownReady && pullDistance > 0);
                    boolean disableUp = (pullUpReady && pullDistance < 0);
                    boolean disableMove = (pullUpReady && pullDownReady);
                    if (disableDown || disableUp || disableMove) {
                        // Half the finger travel is applied, e.g. a 120 px drag down moves the
                        // child 60 px from its resting bounds.
                        int offset = (int) (pullDistance * 0.5f);
                        contentView.layout(originalRect.left,
                                originalRect.top + offset, originalRect.right,
                                originalRect.bottom + offset);
                        isPulling = true;
                    }
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 判断是否可以下拉
     **/
    private boolean canPullDown() {
        // True at scroll 0, or when the content height is less than the visible height plus the
        // scroll offset. It is false whenever pull-down is disabled.
        return pullDownEnabled && (getScrollY() == 0 || contentView.getHeight() < getHeight() + getScrollY());
    }

    /**
     * 判断是否可以上提
     **/
    private boolean canPullUp() {
        // Requires pullUpEnabled, and true once the visible bottom reaches the content's end,
        // including content shorter than the view.
        return pullUpEnabled && (contentView.getHeight() <= getHeight() + getScrollY());
    }

    /**
     * Takes effect the next time edge state is sampled, either on touch-down or during a move
     * while no edge is armed.
     */
    public void setPullDownEnable(boolean state) {
        pullDownEnabled = state;
    }

    public void setPullUpEnable(boolean state) {
        pullUpEnabled = state;
    }

}
