/*
 * Shows an interview's books as a horizontal strip of covers; tapping a cover opens
 * BookDetailActivity with that book's bookNum.
 */
package com.weltevik.writing.ui.home.author;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.weltevik.writing.R;
import com.weltevik.writing.bean.resp.SimpleBookData;
import com.weltevik.writing.support.DebouncedClickListener;
import com.weltevik.writing.ui.book.BookDetailActivity;
import com.weltevik.writing.util.DensityUtils;
import com.weltevik.writing.util.ImageLoader;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.List;

public class InterviewBookAdapter extends EasyRVAdapter{

    public InterviewBookAdapter(Context context, List<SimpleBookData> list) {
        super(context, list, R.layout.item_author_interview_book);
    }

    @Override
    protected void onBindData(EasyRVHolder holder, int position, Object item) {
        SimpleBookData book = (SimpleBookData) item;
        bindBook(holder, position, book);
    }

    protected void bindBook(EasyRVHolder holder, int position, final SimpleBookData book) {
        // Each item is one seventh of the screen width, overriding the layout's width: 1080 / 7 =
        // 154 px on a 1080 px screen.
        holder.getItemView().getLayoutParams().width = DensityUtils.getScreenWidth() / 7;
        holder.getItemView().requestLayout();
        ImageLoader.loadCover((ImageView) holder.getView(R.id.iv_interview_book), book.cover);
        // A new listener is set on every bind, so a recycled view always opens the book it
        // currently shows.
        holder.getItemView().setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onSafeClick(View v) {
                BookDetailActivity.start(mContext, book.bookNum);
            }
        });
    }
}
