/*
 * Click handler bound to one book card; it keeps the adapter and the book given at bind time and
 * forwards each click to the adapter's openBook.
 */
package com.weltevik.writing.ui.adapter;

import android.view.View;

import com.weltevik.writing.bean.resp.SimpleBookData;

final class BookCardClickListener implements View.OnClickListener
{
    private final BookCardAdapter adapter;
    private final SimpleBookData book;

    private BookCardClickListener(BookCardAdapter adapter, SimpleBookData book)
    {
        this.adapter = adapter;
        this.book = book;
    }

    public static View.OnClickListener create(BookCardAdapter adapter, SimpleBookData book)
    {
        return new BookCardClickListener(adapter, book);
    }

    @Override
    public void onClick(View v)
    {
        adapter.openBook(book, v);
    }
}
