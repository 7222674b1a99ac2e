/*
 * A RecyclerView that shows or hides a separate empty view from its adapter's item count, and that
 * limits upward scrolling. setAdapter moves one shared data observer from the old adapter to the
 * new one. Each observed change, each adapter swap and each setEmptyView call runs
 * updateEmptyView, so the empty view follows the count without callers refreshing it.
 */
package com.weltevik.writing.widgets;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class EmptyRecyclerView extends RecyclerView {
    private View emptyView;

    public EmptyRecyclerView(Context context) {
        super(context);
    }

    public EmptyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmptyRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Does nothing until both an empty view and an adapter are set. A count of 0 makes the empty
     * view VISIBLE and any other count makes it GONE.
     */
    private void updateEmptyView() {
        if (emptyView != null && getAdapter() != null) {
            boolean emptyViewVisible = getAdapter().getItemCount() == 0;
            emptyView.setVisibility(emptyViewVisible ? VISIBLE : GONE);
        }
    }

    /**
     * Only the changed, inserted and removed callbacks are overridden, so item-range-changed and
     * move notifications do not refresh the empty view.
     */
    final private AdapterDataObserver adapterObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateEmptyView();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateEmptyView();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateEmptyView();
        }
    };

    @Override
    public void setAdapter(Adapter adapter) {
        // The observer is unregistered from the previous adapter before the swap, so it stays
        // attached to one adapter at a time.
        final Adapter oldAdapter = getAdapter();
        if (oldAdapter != null) {
            oldAdapter.unregisterAdapterDataObserver(adapterObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(adapterObserver);
        }
        updateEmptyView();
    }

    @Override
    public boolean canScrollVertically(int direction) {
        boolean result = true;
        // Directions below 1 are upward checks and are narrowed further. With no child the
        // parent's answer stands. With the first child's top at -10 the result is true if the
        // parent allows it, and with top 0 it is false.
        if (direction < 1) {
            boolean original = super.canScrollVertically(direction);
            // upward scrolling is only allowed while the first child is partly scrolled out
            result = original && (getChildAt(0) == null || getChildAt(0).getTop() < 0);
        } else {
            result = super.canScrollVertically(direction);
        }
        return result;
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        updateEmptyView();
    }
}
