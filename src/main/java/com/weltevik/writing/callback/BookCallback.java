package com.weltevik.writing.callback;

import com.weltevik.writing.dao.bean.Book;

import java.util.List;

public interface BookCallback {

    interface Callback {

        void showBooks(List<Book> books);

        void showEmpty();

        void showError(String msg);

        /**
         * Delivers one book and the list of books in a single call.
         */
        void showBookList(Book book, List<Book> books);

        void showBookDeleted(Book book);
    }

}
