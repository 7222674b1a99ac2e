/*
 * Shows one book's cover, up to two of its newest chapter names and its last-read chapter, built
 * from a SimpleBookData stored in the fragment's arguments. newInstance sets those arguments, and
 * initLazyData inflates the layout, reads the book back and fills the views. A tap on the cover
 * opens that book's detail screen. With no book in the arguments the views keep their layout
 * defaults.
 */
package com.weltevik.writing.ui.bar;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.weltevik.writing.R;
import com.weltevik.writing.base.LazyFragment;
import com.weltevik.writing.bean.resp.SimpleBookData;
import com.weltevik.writing.ui.book.BookDetailActivity;
import com.weltevik.writing.util.ClickUtils;
import com.weltevik.writing.util.ImageLoader;

public class BarBooksFragment extends LazyFragment {

    @BindView(R.id.iv_bar_book_cover)
    ImageView mIvCover;
    @BindView(R.id.tv_bar_books_chapter_1)
    TextView mTvChapter1;
    @BindView(R.id.tv_bar_books_new_1)
    TextView mTvNew1;
    @BindView(R.id.tv_bar_books_chapter_2)
    TextView mTvChapter2;
    @BindView(R.id.tv_bar_books_new_2)
    TextView mTvNew2;
    @BindView(R.id.tv_bar_books_lately_read)
    TextView mTvLatelyRead;

    private SimpleBookData book;

    public static Fragment newInstance(SimpleBookData book) {
        Bundle args = new Bundle();
        // The key must match the one read back in initLazyData.
        args.putSerializable("book", book);
        args.putBoolean("INTENT_BOOLEAN_LAZY_LOAD", false);
        Fragment fragment = new BarBooksFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initLazyData(Bundle savedInstanceState) {
        super.initLazyData(savedInstanceState);
        // The layout is inflated before the book is read and before any view field is set.
        inflateView(R.layout.fragment_bar_books);
        book = (SimpleBookData) getArguments().getSerializable("book");
        if (book != null) {
            ImageLoader.loadCover(mIvCover, book.cover);
            // A null or empty newest list hides both chapter rows and both of their markers.
            if (book.newest == null || book.newest.isEmpty()) {
                hideViews(mTvChapter1, mTvChapter2, mTvNew1, mTvNew2);
            } else {
                mTvChapter1.setText(book.newest.get(0).name);
                // With exactly one entry, row 1 shows its name and row 2 with its marker is
                // hidden; with two or more, only the first two names are shown.
                if (book.newest.size() <= 1) {
                    hideViews(mTvChapter2, mTvNew2);
                } else {
                    mTvChapter2.setText(book.newest.get(1).name);
                }
            }
            // A null recorded chapter shows placeholder text in the format string instead.
            mTvLatelyRead.setText(String.format(getString(R.string.bar_books_lately_read), book.recordChapter == null ? "暂无" : book.recordChapter));
        }
    }

    @OnClick(R.id.iv_bar_book_cover)
    public void bookDetail() {
        // Needs a click that ClickUtils accepts and a loaded book; otherwise the tap does nothing.
        if (ClickUtils.isValidClick() && book != null) {
            BookDetailActivity.start(activity, book.bookNum);
        }
    }
}
