/*
 * Shows a strip of SimpleBookData cells, each a quarter of the screen width, where the final cell
 * is a "more" entry. Three places test for the last position and must stay in agreement.
 * layoutIndexOf gives that cell layout 1, bindBookItem skips cover and name for it, and the click
 * handler opens OriginalActivity for it instead of BookDetailActivity. As a result, whatever book
 * sits last in the list is never shown as a book.
 */
package com.weltevik.writing.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.weltevik.writing.R;
import com.weltevik.writing.bean.resp.SimpleBookData;
import com.weltevik.writing.support.DebouncedClickListener;
import com.weltevik.writing.ui.book.BookDetailActivity;
import com.weltevik.writing.ui.home.original.OriginalActivity;
import com.weltevik.writing.util.DensityUtils;
import com.weltevik.writing.util.ImageLoader;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.List;

public class BookListAdapter extends EasyRVAdapter {

    public BookListAdapter(Context context, List<SimpleBookData> list) {
        super(context, list, R.layout.item_common_book, R.layout.item_common_book_more);
    }

    @Override
    public int getLayoutIndex(int position, Object item) {
        return layoutIndexOf(position, (SimpleBookData) item);
    }

    @Override
    protected void onBindData(EasyRVHolder holder, int position, Object item) {
        bindBookItem(holder, position, (SimpleBookData) item);
    }

    protected void bindBookItem(EasyRVHolder holder, final int position, final SimpleBookData book) {
        View itemView = holder.getItemView();
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        // The width is forced on every bind, ignoring the layout's own width. For example, a 1080
        // px screen gives 270 px cells.
        params.width = DensityUtils.getScreenWidth() / 4;
        itemView.requestLayout();

        // The more layout is not given a cover or name here; only the other rows are.
        if (position < getItemCount() - 1) {
            ImageView ivCover = (ImageView) holder.getView(R.id.iv_common_book);
            ImageLoader.loadCover(ivCover, book.cover);
            holder.setText(R.id.tv_common_book_name, book.name);
        }
        holder.getItemView().setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // The position is the one captured at bind time, and the test is compared against
                // the current item count.
                if (position < getItemCount() - 1) {
                    BookDetailActivity.start(mContext, book.bookNum);
                } else {
                    OriginalActivity.start(mContext);
                }
            }
        });
    }

    // The last item uses the "more" layout
    public int layoutIndexOf(int position, SimpleBookData item) {
        // Example: with 5 items, position 4 returns 1 (the more layout) and positions 0 to 3
        // return 0.
        return position == getItemCount() - 1 ? 1 : 0;
    }

}
