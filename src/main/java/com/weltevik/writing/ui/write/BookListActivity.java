package com.weltevik.writing.ui.write;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.weltevik.writing.R;
import com.weltevik.writing.base.BaseSwipeBackActivity;
import com.weltevik.writing.callback.BookCallback;
import com.weltevik.writing.dao.bean.Book;
import com.weltevik.writing.data.EventBusHelper;
import com.weltevik.writing.event.message.KeyTextEvent;
import com.weltevik.writing.ui.adapter.WriteBookListAdapter;
import com.weltevik.writing.util.ToastUtils;
import com.weltevik.writing.widgets.EmptyRecyclerView;
import com.weltevik.writing.widgets.dialog.BookMoreDialog;
import com.weltevik.writing.widgets.dialog.SyncDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的作品: the user's local books as a gallery. Tap opens a book; the more menu creates a book or
 * deletes the centred one; sync exchanges books, chapters and settings with the cloud.
 */
public class BookListActivity extends BaseSwipeBackActivity implements BookCallback.Callback {

    @BindView(R.id.rv_write_book_list)
    EmptyRecyclerView mRvBooks;

    private final List<Book> books = new ArrayList<>();
    private WriteBookListAdapter bookAdapter;
    private LinearSnapHelper snapHelper;
    private BookSyncPresenter presenter;
    private BookMoreDialog moreDialog;
    private SyncDialog syncDialog;

    /**
     * write is true from the write button: the new-book form opens over the list.
     */
    public static void start(Context context, boolean write) {
        Intent intent = new Intent(context, BookListActivity.class);
        intent.putExtra("write", write);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusHelper.register(this);
        // Only on the first start, not when the activity is recreated.
        if (savedInstanceState == null && getIntent().getBooleanExtra("write", false)) {
            CreateBookActivity.start(this);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_write_book_list;
    }

    @Override
    protected String getTitleText() {
        return "我的作品";
    }

    @Override
    protected void initViews() {
        presenter = new BookSyncPresenter(this, this);
        mRvBooks.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        bookAdapter = new WriteBookListAdapter(this, books, 100, 30);
        bookAdapter.setItemClickListener(BookListItemClickListener.create(this));
        mRvBooks.setAdapter(bookAdapter);
        // The book snapped to the centre is the one the more menu deletes.
        snapHelper = new LinearSnapHelper();
        snapHelper.attachToRecyclerView(mRvBooks);
        mRvBooks.setEmptyView(findViewById(R.id.empty_view));
    }

    /**
     * Reloads on every return, so a book created, edited or synced elsewhere shows up.
     */
    @Override
    protected void onResume() {
        super.onResume();
        presenter.loadBooks();
    }

    static void handleBookItemClick(BookListActivity activity, View view, int position, Book book) {
        BookInfoActivity.start(activity, book.getBook_num());
    }

    @OnClick(R.id.tv_book_list_sync)
    void sync() {
        syncDialog = new SyncDialog(this);
        syncDialog.show();
        presenter.syncBooks(null);
    }

    @OnClick(R.id.tv_book_list_recycle)
    void openRecycleBin() {
        RecycleBinActivity.start(this);
    }

    @OnClick(R.id.tv_book_list_more)
    void showMore(View view) {
        if (moreDialog == null) {
            moreDialog = new BookMoreDialog(this) {
                @Override
                protected void onCreateBook() {
                    CreateBookActivity.start(activity);
                }

                @Override
                protected void onDeleteBook() {
                    Book book = getCurrentBook();
                    if (book != null) {
                        presenter.deleteBook(book);
                    }
                }
            };
        }
        moreDialog.showDropDown(view);
    }

    /**
     * The book snapped to the centre of the gallery, or null when the list is empty.
     */
    private Book getCurrentBook() {
        View view = snapHelper.findSnapView(mRvBooks.getLayoutManager());
        if (view == null) {
            return null;
        }
        int position = mRvBooks.getChildAdapterPosition(view);
        return position >= 0 && position < books.size() ? books.get(position) : null;
    }

    private void setBooks(List<Book> list) {
        books.clear();
        if (list != null) {
            books.addAll(list);
        }
        bookAdapter.notifyDataSetChanged();
    }

    @Override
    public void showBooks(List<Book> list) {
        setBooks(list);
    }

    /**
     * The presenter reports here when a sync ends: every queued book done, or nothing to sync.
     */
    @Override
    public void showEmpty() {
        if (syncDialog != null && syncDialog.isShowing()) {
            syncDialog.setMessage("同步完成");
            syncDialog.showSuccess();
        }
        presenter.loadBooks();
    }

    @Override
    public void showError(String msg) {
        if (syncDialog != null && syncDialog.isShowing()) {
            syncDialog.setMessage(msg);
            syncDialog.showError();
        } else {
            ToastUtils.showShort(msg);
        }
    }

    /**
     * The list after the cloud books were stored; book, when given, is scrolled into view.
     */
    @Override
    public void showBookList(Book book, List<Book> list) {
        setBooks(list);
        if (book != null) {
            for (int i = 0; i < books.size(); i++) {
                if (books.get(i).getBook_num().equals(book.getBook_num())) {
                    mRvBooks.scrollToPosition(i);
                    break;
                }
            }
        }
    }

    @Override
    public void showBookDeleted(Book book) {
        for (int i = 0; i < books.size(); i++) {
            if (books.get(i).getBook_num().equals(book.getBook_num())) {
                books.remove(i);
                bookAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSyncProgress(KeyTextEvent event) {
        if (syncDialog != null && syncDialog.isShowing()) {
            syncDialog.setMessage(event.value);
        }
    }

    @Override
    protected void onDestroy() {
        EventBusHelper.unregister(this);
        super.onDestroy();
    }
}
