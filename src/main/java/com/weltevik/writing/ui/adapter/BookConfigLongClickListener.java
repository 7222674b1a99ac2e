/*
 * Long-click handler for one settings row; it holds the adapter, the row position and the
 * BookConfig captured at bind time and returns whatever handleLongClick returns, which decides
 * whether the press is consumed.
 */
package com.weltevik.writing.ui.adapter;

import android.view.View;

import com.weltevik.writing.dao.bean.BookConfig;

final class BookConfigLongClickListener implements View.OnLongClickListener
{
    private final BookConfigAdapter adapter;
    private final int position;
    private final BookConfig config;

    private BookConfigLongClickListener(BookConfigAdapter adapter, int position, BookConfig config)
    {
        this.adapter = adapter;
        this.position = position;
        this.config = config;
    }

    public static View.OnLongClickListener create(BookConfigAdapter adapter, int position, BookConfig config)
    {
        return new BookConfigLongClickListener(adapter, position, config);
    }

    @Override
    public boolean onLongClick(View v)
    {
        return adapter.handleLongClick(position, config, v);
    }
}
