/*
 * Shows books in a cover-flow style RecyclerView. A CoverFlowHelper built with the given depth and
 * rotate values adjusts each item view when it is created, and again on each bind before
 * EasyRVAdapter fills it. bindItem sets the click, fills in name, status and word count, loads the
 * cover and picks a release badge from isopen and isrelease.
 */
package com.weltevik.writing.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.weltevik.writing.R;
import com.weltevik.writing.dao.ChapterDao;
import com.weltevik.writing.dao.bean.Book;
import com.weltevik.writing.support.DebouncedClickListener;
import com.weltevik.writing.support.OnItemClickListener;
import com.weltevik.writing.util.ImageLoader;
import com.weltevik.writing.util.NumberUtils;
import com.weltevik.writing.widgets.gallery.CoverFlowHelper;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.List;

public class WriteBookListAdapter extends EasyRVAdapter {

    /**
     * Shared by all rows; on each bind it is given the row position and the total item count.
     */
    private CoverFlowHelper galleryHelper;
    private OnItemClickListener<Book> itemClickListener;

    public WriteBookListAdapter(Context context, List<Book> list, int depth, int rote) {
        super(context, list, R.layout.item_write_book_list);
        this.galleryHelper = new CoverFlowHelper();
        this.galleryHelper.setDepth(depth);
        this.galleryHelper.setRotate(rote);
    }

    @Override
    public EasyRVHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        EasyRVHolder holder = super.onCreateViewHolder(parent, viewType);
        this.galleryHelper.onCreateViewHolder(parent, holder.getItemView());
        return holder;
    }

    @Override
    public void onBindViewHolder(EasyRVHolder holder, int position) {
        this.galleryHelper.onBindViewHolder(holder.itemView, position, getItemCount());
        super.onBindViewHolder(holder, position);
    }

    @Override
    protected void onBindData(EasyRVHolder holder, int position, Object item) {
        bindItem(holder, position, (Book) item);
    }

    protected void bindItem(EasyRVHolder holder, final int position, final Book book) {
        // Rebuilt on every bind so the click reports this row's current position and book; taps do
        // nothing until setItemClickListener is called.
        holder.getItemView().setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onSafeClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, position, book);
                }
            }
        });

        // A word count below 1 is filled in from the book's chapters through ChapterDao and stored
        // on the Book, so later binds skip the lookup unless the total is still 0.
        if (book.getWordCount() < 1) {
            book.setWordCount(ChapterDao.getBookWordCount(book.getBook_num()));
        }

        // A status of 0 picks the first label, and any other value the second.
        holder.setText(R.id.tv_book_name, book.getName())
                .setText(R.id.tv_book_status, String.format(mContext.getString(R.string.write_book_status), book.getStatus() == 0 ? "完结" : "连载"))
                .setText(R.id.tv_book_word_count, String.format(mContext.getString(R.string.write_book_word_count), NumberUtils.formatCount(book.getWordCount())));

        ImageLoader.loadCover((ImageView) holder.getView(R.id.iv_book_cover), book.getCover());
        ImageView ivBookRelease = (ImageView) holder.getView(R.id.iv_book_is_release);
        // Only open books get a badge: isrelease values 1, 2 and 0 each choose their own icon,
        // while any other isrelease value, or isopen not being 1, hides it.
        if (book.getIsopen() == 1 && book.getIsrelease() == 1) {
            ivBookRelease.setVisibility(View.VISIBLE);
            ivBookRelease.setImageResource(R.mipmap.ic_write_book_release);
        } else if (book.getIsopen() == 1 && book.getIsrelease() == 2) {
            ivBookRelease.setImageResource(R.mipmap.ic_write_book_examine);
            ivBookRelease.setVisibility(View.VISIBLE);
        } else if (book.getIsopen() == 1 && book.getIsrelease() == 0) {
            ivBookRelease.setImageResource(R.mipmap.ic_write_book_refuse);
            ivBookRelease.setVisibility(View.VISIBLE);
        } else {
            ivBookRelease.setVisibility(View.GONE);
        }
    }

    public void setItemClickListener(OnItemClickListener<Book> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
