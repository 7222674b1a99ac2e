package com.weltevik.writing.widgets.gallery;

import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Snaps a card list so one card rests in the middle, and lets a fling move on by at most one card.
 */
public class GallerySnapHelper extends LinearSnapHelper {

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        int target = super.findTargetSnapPosition(layoutManager, velocityX, velocityY);
        View centerView = findSnapView(layoutManager);
        if (target == RecyclerView.NO_POSITION || centerView == null) {
            return target;
        }
        int current = layoutManager.getPosition(centerView);
        // Whatever the fling speed, the next card at most.
        return Math.max(current - 1, Math.min(current + 1, target));
    }
}
