package com.weltevik.writing.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

/**
 * ScrollView whose top view (the first view inside its content) grows when the content is pulled
 * down at the top, and springs back to its height when the finger is lifted.
 */
public class DropZoomScrollView extends ScrollView {

  /** Half of the finger's travel goes into the extra height. */
  private static final float DAMPING = 0.5f;
  private static final long SPRING_BACK_DURATION = 300;

  private View zoomView;
  /** Height of the top view before the first pull; 0 until then. */
  private int zoomViewHeight;
  private float startY;
  private boolean pulling;

  public DropZoomScrollView(Context context) {
    this(context, null);
  }

  public DropZoomScrollView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setOverScrollMode(OVER_SCROLL_NEVER);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    if (getChildCount() > 0 && getChildAt(0) instanceof ViewGroup) {
      ViewGroup content = (ViewGroup) getChildAt(0);
      if (content.getChildCount() > 0) {
        zoomView = content.getChildAt(0);
      }
    }
  }

  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    if (zoomView == null) {
      return super.onTouchEvent(ev);
    }
    switch (ev.getActionMasked()) {
      case MotionEvent.ACTION_MOVE:
        if (!pulling) {
          if (getScrollY() != 0) {
            break;
          }
          pulling = true;
          startY = ev.getY();
          if (zoomViewHeight == 0) {
            zoomViewHeight = zoomView.getHeight();
          }
        }
        int distance = (int) ((ev.getY() - startY) * DAMPING);
        if (distance <= 0) {
          // Moving up: the content scrolls as usual.
          break;
        }
        setZoomHeight(zoomViewHeight + distance);
        return true;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        if (pulling) {
          pulling = false;
          springBack();
        }
        break;
      default:
        break;
    }
    return super.onTouchEvent(ev);
  }

  private void springBack() {
    if (zoomView.getHeight() <= zoomViewHeight) {
      return;
    }
    ValueAnimator animator = ValueAnimator.ofInt(zoomView.getHeight(), zoomViewHeight);
    animator.setDuration(SPRING_BACK_DURATION);
    animator.addUpdateListener(DropZoomScrollUpdateListener.create(this));
    animator.start();
  }

  void onZoomAnimatorUpdate(ValueAnimator animation) {
    setZoomHeight((int) animation.getAnimatedValue());
  }

  private void setZoomHeight(int height) {
    ViewGroup.LayoutParams params = zoomView.getLayoutParams();
    params.height = height;
    zoomView.setLayoutParams(params);
  }
}
