/* Stand-in for recyclerview-animators (jp.wasabeef.recyclerview): new rows slide in from the left. */
package jp.wasabeef.recyclerview.animators;

import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.Interpolator;

/**
 * Removed rows fade here; the library's SlideInLeftAnimator slides them out to the left.
 */
public class SlideInLeftAnimator extends BaseItemAnimator {

    public SlideInLeftAnimator(Interpolator interpolator) {
        super(interpolator);
    }

    @Override
    protected void preAnimateAdd(View view) {
        view.setTranslationX(-view.getRootView().getWidth());
    }

    @Override
    protected void animateAddImpl(ViewPropertyAnimator animator) {
        animator.translationX(0f);
    }
}
