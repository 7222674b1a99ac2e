package com.weltevik.writing.support;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Half-turn flip in 3D about the pivot: around the horizontal axis (the view turns upside down)
 * or the vertical one (it turns left to right). setReversed(true) turns from 0 to 180 degrees,
 * setReversed(false) from 180 on to 360, so with fill-after the view ends flipped or upright.
 */
public class Flip3DAnimation extends Animation {

    private final boolean aroundXAxis;
    private boolean reversed = false;
    private float pivotX;
    private float pivotY;
    private Camera camera;

    public Flip3DAnimation(boolean aroundXAxis) {
        this.aroundXAxis = aroundXAxis;
        setDuration(300);
        setInterpolator(new AccelerateDecelerateInterpolator());
    }

    public void setReversed(boolean reversed) {
        this.reversed = reversed;
    }

    public void setPivot(float pivotX, float pivotY) {
        this.pivotX = pivotX;
        this.pivotY = pivotY;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        camera = new Camera();
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        float from = reversed ? 0f : 180f;
        float degrees = from + 180f * interpolatedTime;

        Matrix matrix = t.getMatrix();
        camera.save();
        if (aroundXAxis) {
            camera.rotateX(degrees);
        } else {
            camera.rotateY(degrees);
        }
        camera.getMatrix(matrix);
        camera.restore();

        // Turn about the pivot instead of the top-left corner.
        matrix.preTranslate(-pivotX, -pivotY);
        matrix.postTranslate(pivotX, pivotY);
    }
}
