/*
 * Holds one shared long-click listener that hands each press to PostCommentAdapter.consume, which
 * always returns true, so every press it gets counts as consumed.
 */
package com.weltevik.writing.ui.adapter;

import android.view.View;

final class ConsumeLongClickListener implements View.OnLongClickListener {
    private static final ConsumeLongClickListener INSTANCE = new ConsumeLongClickListener();

    private ConsumeLongClickListener() {
    }

    public static View.OnLongClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public boolean onLongClick(View v) {
        return PostCommentAdapter.consume(v);
    }
}
