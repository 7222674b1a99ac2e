package com.weltevik.writing.callback;

import com.weltevik.writing.bean.resp.SimpleBookListData;

public interface BookListCallback {

    interface Callback {

        /**
         * start and limit come with the data, so the listener can place the page.
         */
        void showBookList(SimpleBookListData resp, int start, int limit);

        void showError(String error);

    }

}
