/*
 * Bounce easing curve for EasingEvaluator: elapsed time is scaled to 0..1 and mapped through four
 * parabolic pieces, giving b at time 0 and exactly b + c at time d.
 */
package com.weltevik.writing.widgets.edit;

public class BounceEvaluator extends EasingEvaluator {

    public BounceEvaluator(float duration) {
        super(duration);
    }

    @Override
    public Float ease(float time, float b, float c, float d) {
        // Example: when time equals d, the last branch is taken, and 0.015625 + 0.984375 gives c +
        // b.
        if ((time /= d) < (1 / 2.75f)) {
            return c * (7.5625f * time * time) + b;
        } else if (time < (2 / 2.75f)) {
            return c * (7.5625f * (time -= (1.5f / 2.75f)) * time + .75f) + b;
        } else if (time < (2.5 / 2.75)) {
            return c * (7.5625f * (time -= (2.25f / 2.75f)) * time + .9375f) + b;
        } else {
            return c * (7.5625f * (time -= (2.625f / 2.75f)) * time + .984375f) + b;
        }
    }
}
