/*
 * Adapts Android's TypeEvaluator to time-based easing. evaluate casts the animated start and end
 * values to Number. interpolate turns the animator's fraction into an elapsed time and a change in
 * value. A subclass's ease maps those to the current value, which is returned as a Float.
 */
package com.weltevik.writing.widgets.edit;

import android.animation.TypeEvaluator;

import java.util.ArrayList;

public abstract class EasingEvaluator implements TypeEvaluator {
    private ArrayList<OnEvaluateListener> listeners;
    protected float duration;

    public EasingEvaluator(float duration) {
        listeners = new ArrayList<>();
        this.duration = duration;
    }

    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        // Start and end must be Numbers; anything else fails here with a ClassCastException.
        return interpolate(fraction, (Number) startValue, (Number) endValue);
    }

    public final Float interpolate(float fraction, Number startValue, Number endValue) {
        float startFloat = startValue.floatValue();

        // Example: fraction 0.5 with duration 400 gives elapsed time 200, and start 10 with end 30
        // gives a change of 20.
        float elapsedTime = duration * fraction;
        float changeInValue = endValue.floatValue() - startValue.floatValue();
        float result = ease(elapsedTime, startFloat, changeInValue, duration);

        for (OnEvaluateListener animatorEvaluateInterface : listeners) {
            animatorEvaluateInterface.onEvaluate(elapsedTime, result, startFloat, changeInValue, duration);
        }

        return result;
    }

    public abstract Float ease(float elapsedTime, float startValue, float changeInValue, float endValue);

    public interface OnEvaluateListener {
        void onEvaluate(float elapsedTime, float result, float startFloat, float changeInValue, float duration);
    }
}
