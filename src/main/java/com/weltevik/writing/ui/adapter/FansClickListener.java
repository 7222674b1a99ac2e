/*
 * Forwards each tap on a SwipeLayout row to the owning FansAdapter's openFriendCenter, which opens
 * the user whose id is in the row's tag; create is the only way to build one.
 */
package com.weltevik.writing.ui.adapter;

import android.view.View;

import com.weltevik.writing.widgets.SwipeLayout;

final class FansClickListener implements SwipeLayout.SwipeClickListener {
    private final FansAdapter adapter;

    private FansClickListener(FansAdapter adapter) {
        this.adapter = adapter;
    }

    public static SwipeLayout.SwipeClickListener create(FansAdapter adapter) {
        return new FansClickListener(adapter);
    }

    @Override
    public void onSwipeClick(View v) {
        adapter.openFriendCenter(v);
    }
}
