/*
 * Adapts the adapter's item-click callback to ShelfFragment.onBookClick.
 */
package com.weltevik.writing.ui.shelf;

import android.view.View;

import com.weltevik.writing.bean.resp.SimpleBookData;
import com.weltevik.writing.support.OnItemClickListener;

final class ShelfItemClickListener implements OnItemClickListener {
    private final ShelfFragment fragment;

    private ShelfItemClickListener(ShelfFragment fragment) {
        this.fragment = fragment;
    }

    public static OnItemClickListener create(ShelfFragment fragment) {
        return new ShelfItemClickListener(fragment);
    }

    @Override
    public void onItemClick(View view, int position, Object data) {
        // The item arrives as Object and is cast to SimpleBookData, the element type of the shelf
        // list the adapter is built from.
        fragment.onBookClick(view, position, (SimpleBookData) data);
    }
}
