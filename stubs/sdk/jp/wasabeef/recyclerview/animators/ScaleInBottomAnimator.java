/* Stand-in for recyclerview-animators (jp.wasabeef.recyclerview): new rows grow from their bottom edge. */
package jp.wasabeef.recyclerview.animators;

import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.Interpolator;

/**
 * Removed rows fade here, as in DefaultItemAnimator; the library's ScaleInBottomAnimator shrinks
 * them to zero scale.
 */
public class ScaleInBottomAnimator extends BaseItemAnimator {

    public ScaleInBottomAnimator(Interpolator interpolator) {
        super(interpolator);
    }

    @Override
    protected void preAnimateAdd(View view) {
        view.setPivotX(view.getWidth() / 2f);
        view.setPivotY(view.getHeight());
        view.setScaleX(0f);
        view.setScaleY(0f);
    }

    @Override
    protected void animateAddImpl(ViewPropertyAnimator animator) {
        animator.scaleX(1f).scaleY(1f);
    }
}
