/* Stand-in for recyclerview-animators (jp.wasabeef.recyclerview): shared part of the item animators, a DefaultItemAnimator whose add animation is set by the subclass. */
package jp.wasabeef.recyclerview.animators;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.List;

/** Removes, moves and changes animate as in DefaultItemAnimator; adds run after them. */
abstract class BaseItemAnimator extends DefaultItemAnimator {

    private final Interpolator interpolator;
    private final List<RecyclerView.ViewHolder> pendingAdds = new ArrayList<>();
    private final List<RecyclerView.ViewHolder> runningAdds = new ArrayList<>();

    BaseItemAnimator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    /** Puts the new row in its starting state. */
    protected abstract void preAnimateAdd(View view);

    /** Sets the end values of the add animation. */
    protected abstract void animateAddImpl(ViewPropertyAnimator animator);

    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        endAnimation(holder);
        reset(holder.itemView);
        preAnimateAdd(holder.itemView);
        pendingAdds.add(holder);
        return true;
    }

    /**
     * Adds start as soon as this runs, with no start delay. The library instead holds adds back
     * until removes, moves and changes have run. It also staggers each row by a quarter of the add
     * duration per adapter position: at 120 ms, the row at position 2 waits 60 ms.
     */
    @Override
    public void runPendingAnimations() {
        super.runPendingAnimations();
        List<RecyclerView.ViewHolder> adds = new ArrayList<>(pendingAdds);
        pendingAdds.clear();
        for (RecyclerView.ViewHolder holder : adds) {
            startAdd(holder);
        }
    }

    private void startAdd(final RecyclerView.ViewHolder holder) {
        final View view = holder.itemView;
        final ViewPropertyAnimator animator = view.animate();
        runningAdds.add(holder);
        animateAddImpl(animator);
        animator.setDuration(getAddDuration())
                .setInterpolator(interpolator)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        dispatchAddStarting(holder);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        animator.setListener(null);
                        reset(view);
                        if (runningAdds.remove(holder)) {
                            dispatchAddFinished(holder);
                            if (!isRunning()) dispatchAnimationsFinished();
                        }
                    }
                })
                .start();
    }

    @Override
    public void endAnimation(RecyclerView.ViewHolder holder) {
        holder.itemView.animate().cancel();
        if (pendingAdds.remove(holder)) {
            reset(holder.itemView);
            dispatchAddFinished(holder);
        }
        super.endAnimation(holder);
    }

    @Override
    public void endAnimations() {
        for (RecyclerView.ViewHolder holder : pendingAdds) {
            reset(holder.itemView);
            dispatchAddFinished(holder);
        }
        pendingAdds.clear();
        for (RecyclerView.ViewHolder holder : new ArrayList<>(runningAdds)) {
            holder.itemView.animate().cancel();
        }
        super.endAnimations();
    }

    @Override
    public boolean isRunning() {
        return super.isRunning() || !pendingAdds.isEmpty() || !runningAdds.isEmpty();
    }

    private static void reset(View view) {
        view.setAlpha(1f);
        view.setScaleX(1f);
        view.setScaleY(1f);
        view.setTranslationX(0f);
        view.setTranslationY(0f);
    }
}
