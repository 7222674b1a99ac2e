package com.weltevik.writing.callback;

import com.weltevik.writing.dao.bean.Book;

import java.util.List;

public interface BookCallback {

    interface Callback {

        void onEmpty();

        void onBook(Book book);

        void onError(String msg);

        void onBooks(List<Book> books);

        /**
         * Delivers one book and a list of books in a single call.
         */
        void onBookWithList(Book book, List<Book> books);
    }

}
