/*
 * Swipe-layout click listener built for one shelf row. It keeps the adapter, the bound position
 * and the book, and forwards them with the clicked view to ShelfAdapter.onSwipeClicked, which
 * passes them on to the item listener when one is set.
 */
package com.weltevik.writing.ui.adapter;

import android.view.View;

import com.weltevik.writing.bean.resp.SimpleBookData;
import com.weltevik.writing.widgets.SwipeLayout;

final class ShelfSwipeListener implements SwipeLayout.SwipeClickListener {

    private final ShelfAdapter adapter;
    private final int position;
    private final SimpleBookData book;

    private ShelfSwipeListener(ShelfAdapter adapter, int position, SimpleBookData book) {
        this.adapter = adapter;
        this.position = position;
        this.book = book;
    }

    public static SwipeLayout.SwipeClickListener create(ShelfAdapter adapter, int position, SimpleBookData book) {
        return new ShelfSwipeListener(adapter, position, book);
    }

    @Override
    public void onSwipeClick(View view) {
        adapter.onSwipeClicked(position, book, view);
    }
}
