package com.weltevik.writing.ui.write;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.weltevik.writing.R;
import com.weltevik.writing.base.BaseSwipeBackActivity;
import com.weltevik.writing.dao.BookDao;
import com.weltevik.writing.dao.annotation.BookStatus;
import com.weltevik.writing.dao.bean.Book;
import com.weltevik.writing.local.BookSaver;
import com.weltevik.writing.local.UserPrefs;
import com.weltevik.writing.util.HashUtil;
import com.weltevik.writing.util.ToastUtils;

/**
 * 新建书籍: a name is entered and the book is saved locally; the next sync uploads it.
 */
public class CreateBookActivity extends BaseSwipeBackActivity {

    @BindView(R.id.et_create_book_name)
    EditText mEtName;
    @BindView(R.id.tv_create_book_save)
    TextView mTvSave;

    public static void start(Context context) {
        Intent intent = new Intent(context, CreateBookActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_write_create_book;
    }

    @Override
    protected String getTitleText() {
        return "新建书籍";
    }

    @Override
    protected void initViews() {
        mTvSave.setOnClickListener(CreateBookClickListener.create(this));
        mEtName.setOnEditorActionListener(CreateBookEditorActionListener.create(this));
    }

    /**
     * The done key of the name field saves like the button; other actions are left to the field.
     */
    static boolean handleEditorAction(CreateBookActivity activity, TextView textView, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            activity.save(textView);
            return true;
        }
        return false;
    }

    /**
     * A name already used by this user is refused; an empty name is refused by BookSaver. On
     * success the screen closes and the list below shows the new book.
     */
    void save(View view) {
        String name = mEtName.getText().toString().trim();
        if (BookDao.isBookNameExists(name)) {
            ToastUtils.showShort("同名书籍已存在");
            return;
        }
        Book book = new Book();
        book.setBook_num(HashUtil.createId());
        book.setUid(UserPrefs.getUserId());
        book.setName(name);
        book.setStatus(BookStatus.SERIAL);
        // Times are stored in whole seconds, like the chapters'.
        book.setCreate_time(System.currentTimeMillis() / 1000);
        if (new BookSaver().saveBook(book)) {
            finish();
        }
    }
}
