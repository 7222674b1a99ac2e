/*
 * Binds simple book tiles showing a cover and a name, and opens BookDetailActivity for the tile's
 * bookNum on a debounced tap.
 */
package com.weltevik.writing.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.weltevik.writing.R;
import com.weltevik.writing.bean.resp.SimpleBookData;
import com.weltevik.writing.support.DebouncedClickListener;
import com.weltevik.writing.ui.book.BookDetailActivity;
import com.weltevik.writing.util.ImageLoader;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.List;

public class CommonBookAdapter extends EasyRVAdapter
{
    public CommonBookAdapter(Context context, List<SimpleBookData> list)
    {
        super(context, list, R.layout.item_common_book);
    }

    @Override
    protected void onBindData(EasyRVHolder viewHolder, int position, Object item)
    {
        bindBook(viewHolder, position, (SimpleBookData) item);
    }

    protected void bindBook(EasyRVHolder holder, final int position, final SimpleBookData book)
    {
        ImageLoader.loadCover((ImageView) holder.getView(R.id.iv_common_book), book.cover);
        holder.setText(R.id.tv_common_book_name, book.name);

        // A new listener is built on each bind so it captures the book now in this row; a recycled
        // view drops the listener of its previous book.
        holder.getItemView().setOnClickListener(new DebouncedClickListener()
        {
            @Override
            protected void onSafeClick(View v)
            {
                BookDetailActivity.start(mContext, book.bookNum);
            }
        });
    }
}
