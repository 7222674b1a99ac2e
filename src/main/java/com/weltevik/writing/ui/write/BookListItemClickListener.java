/*
 * Forwards list item clicks to BookListActivity's static handler, together with the activity
 * captured when the listener was created.
 */
package com.weltevik.writing.ui.write;

import android.view.View;

import com.weltevik.writing.dao.bean.Book;
import com.weltevik.writing.support.OnItemClickListener;

final class BookListItemClickListener implements OnItemClickListener {
    private final BookListActivity activity;

    private BookListItemClickListener(BookListActivity activity) {
        this.activity = activity;
    }

    public static OnItemClickListener create(BookListActivity activity) {
        return new BookListItemClickListener(activity);
    }

    @Override
    public void onItemClick(View view, int position, Object o) {
        // The item is cast to Book, so the adapter that uses this listener must supply Book items
        // or the cast throws ClassCastException.
        BookListActivity.handleBookItemClick(activity, view, position, (Book) o);
    }
}
